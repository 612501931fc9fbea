// Stand-in for com.tencent.bugly.Bugly (crash reporting with the upgrade service). The served SDK
// connects to its own server at every start, which this closed host must not do; crash reporting
// is a remote service and is not rebuilt: init does nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
