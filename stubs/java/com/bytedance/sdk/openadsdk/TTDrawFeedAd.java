// Stand-in for com.bytedance.sdk.openadsdk.TTDrawFeedAd of the Pangle ad SDK, which is not served.
// A native ad of the full-screen video feed (never made here: loads answer "no ad").
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTDrawFeedAd extends TTNativeAd {
    String getTitle();

    String getDescription();

    String getButtonText();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);
}
