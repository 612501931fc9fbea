// Stand-in for com.bytedance.sdk.openadsdk.TTAdManager of the Pangle ad SDK, which is not served.
// Asks for nothing (the stand-in needs no permission) and makes the ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
