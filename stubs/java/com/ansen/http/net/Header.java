package com.ansen.http.net;

/**
 * Stand-in for com.ansen.http.net.Header of the ansen OkHttp wrapper library
 * (okhttpencapsulation, not served by any registry): the request-header type that HTTPCaller.post
 * takes; the app always passes null for it.
 */
public class Header {
}
