// Stand-in for com.qq.e.comm.managers.GDTADManager of the GDT (Tencent Youlianghui) ad SDK, which is
// not served and not rebuilt: ads are not shown here. Initialisation succeeds.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        return true;
    }
}
