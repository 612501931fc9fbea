// Stand-in for com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener of the GDT ad SDK, which is
// not served. The video events of a video interstitial (never sent here: no ad is loaded).
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady(long videoDuration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(AdError adError);

    void onVideoPageOpen();

    void onVideoPageClose();
}
