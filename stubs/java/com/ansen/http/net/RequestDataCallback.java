package com.ansen.http.net;

/**
 * Stand-in for com.ansen.http.net.RequestDataCallback of the ansen OkHttp wrapper library
 * (okhttpencapsulation, not served by any registry): receives the parsed answer of
 * HTTPCaller.post on the main thread, or null when the request failed.
 */
public abstract class RequestDataCallback<T> {
    public abstract void dataCallback(T obj);
}
