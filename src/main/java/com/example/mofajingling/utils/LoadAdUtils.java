package com.example.mofajingling.utils;

/**
 * Ad bookkeeping after an ad request. Every caller runs it only when Constants.isShow is true, and
 * nothing in the app sets that flag, so ads stay off.
 */
public class LoadAdUtils {

    /**
     * Called right after an ad was requested. The ad configuration it would refresh
     * (Constants.LoadAdBean) has no endpoint or fields in the app, so there is nothing to update.
     */
    public static void updateloadAd() {
    }
}
