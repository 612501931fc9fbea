package com.ansen.http.net;

/**
 * Stand-in for com.ansen.http.net.Header of the ansen OkHttp wrapper library
 * (okhttpencapsulation, not served by any registry): one request header given to HTTPCaller.post.
 */
public class Header {
    private String name;
    private String value;

    public Header(String name, String value) {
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
