package com.ansen.http.net;

/**
 * Stand-in for com.ansen.http.net.NameValuePair of the ansen OkHttp wrapper library
 * (okhttpencapsulation, not served by any registry): one form field sent by HTTPCaller.
 */
public class NameValuePair {
    private String name;
    private String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
