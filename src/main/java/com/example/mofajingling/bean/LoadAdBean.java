package com.example.mofajingling.bean;

/**
 * Ad settings answer; only the type of its data part is referenced (Constants.LoadAdBean), and
 * none of its members is used by the code.
 */
public class LoadAdBean {

    public static class DataBean {
    }
}
