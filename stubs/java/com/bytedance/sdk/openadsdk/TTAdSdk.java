// Stand-in for com.bytedance.sdk.openadsdk.TTAdSdk of the Pangle (Chuanshanjia) ad SDK, which is not
// served and not rebuilt: ads are not shown here. Initialisation succeeds; every ad load answers
// "no ad" through its listener's onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static TTAdManager init(Context context, TTAdConfig config) {
        return AD_MANAGER;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
