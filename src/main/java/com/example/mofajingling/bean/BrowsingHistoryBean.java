package com.example.mofajingling.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One viewed (isDowm false) or downloaded (isDowm true) item (greenDAO entity, table
 * BROWSING_HISTORY_BEAN). type: 1 video wallpaper, 2 wallpaper, 3 group, 4 avatar, 5 emoji.
 */
@Entity
public class BrowsingHistoryBean {

    @Id(autoincrement = true)
    private Long id;
    private String url;
    private int type;
    private boolean isDowm;
    private int pid;
    private int num;

    @Generated
    public BrowsingHistoryBean(Long id, String url, int type, boolean isDowm, int pid, int num) {
        this.id = id;
        this.url = url;
        this.type = type;
        this.isDowm = isDowm;
        this.pid = pid;
        this.num = num;
    }

    @Generated
    public BrowsingHistoryBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean getIsDowm() {
        return this.isDowm;
    }

    public void setIsDowm(boolean isDowm) {
        this.isDowm = isDowm;
    }

    public int getPid() {
        return this.pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getNum() {
        return this.num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
