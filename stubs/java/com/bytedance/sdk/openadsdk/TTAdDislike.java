// Stand-in for com.bytedance.sdk.openadsdk.TTAdDislike of the Pangle ad SDK, which is not served.
// The "not interested" dialog of an ad (never made here: there are no ads).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    void setDislikeInteractionCallback(DislikeInteractionCallback callback);

    void showDislikeDialog();

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
