// Stand-in for com.tencent.bugly.beta.Beta, the upgrade part of the crash-reporting SDK (see Bugly).
// No upgrade is published on this host, so there is never upgrade information.
package com.tencent.bugly.beta;

import android.content.Context;

public class Beta {

    public static void init(Context context, boolean isDebug) {
    }

    /** The published upgrade, or null when there is none (always, here). */
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }
}
