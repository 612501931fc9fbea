// Stand-in for com.bytedance.sdk.openadsdk.TTNativeAd of the Pangle ad SDK, which is not served.
// A loaded native ad (never made here: loads answer "no ad").
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTNativeAd {
    void setExpressRenderListener(ExpressRenderListener listener);

    void render();

    void showInteractionExpressAd(Activity activity);

    Bitmap getAdLogo();

    List<TTImage> getImageList();

    void registerViewForInteraction(ViewGroup container, List<View> imageViews, List<View> clickViews,
                                    List<View> creativeViews, View dislikeView, AdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    TTAdDislike getDislikeDialog(Activity activity);

    interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isExpressAd);
    }

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
