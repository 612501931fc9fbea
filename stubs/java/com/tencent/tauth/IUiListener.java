// Stand-in for com.tencent.tauth.IUiListener of the QQ Open SDK (QQ sign-in), which is not served.
// Receives the answer of a QQ call (login, user info) on the main thread.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
