// Stand-in for com.qq.e.ads.interstitial2.UnifiedInterstitialADListener of the GDT ad SDK, which is
// not served. The events of an interstitial ad; here only onNoAD ever comes.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError adError);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();
}
