package com.ansen.http.entity;

import com.ansen.http.net.NameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.ansen.http.entity.HttpConfig of the ansen OkHttp wrapper library
 * (okhttpencapsulation, not served by any registry): settings handed to HTTPCaller.setHttpConfig,
 * including the common fields added to every form it posts.
 */
public class HttpConfig {
    private boolean agent;
    private boolean debug;
    private String tagName;
    private List<NameValuePair> commonField = new ArrayList<>();

    /** Whether requests may go through a system proxy; kept, as no proxy is set on this host. */
    public void setAgent(boolean agent) {
        this.agent = agent;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public List<NameValuePair> getCommonField() {
        return commonField;
    }

    public void addCommonField(String name, String value) {
        commonField.add(new NameValuePair(name, value));
    }
}
