package com.example.mofajingling.bean;

/**
 * Result of an operation (feedback, profile update, favourite, like, ...); callers compare
 * message with "SUCCESS".
 */
public class FeedBean {

    private String message;

    public String getMessage() {
        return message;
    }
}
