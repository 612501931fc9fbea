package com.example.mofajingling.bean;

import java.io.Serializable;

/**
 * One item of the list handed to SettingWallPagerActivity in the "imgUrl" extra.
 */
public class IntentBean implements Serializable {

    private String url;
    private int id;
    private int pid;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
