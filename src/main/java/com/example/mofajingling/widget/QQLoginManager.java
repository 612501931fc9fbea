/*
 * Runs a QQ sign-in through static state shared by all callers. init must come first: it creates
 * the Tencent client and keeps the application context. setQQLoginListener must be called before
 * login, because every outcome goes to that one listener. The host activity must pass its results
 * to onActivityResultData so the SDK can deliver them to loginListener. That listener stores the
 * credentials, then either reports at once or chains a second request whose reply goes to
 * userInfoListener.
 */
package com.example.mofajingling.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ sign-in over the Tencent SDK. On success the access token and openid are stored under "token"
 * and "openid" in SharedPreferencesUtil before the listener gets the result; with getUserInfo the
 * result is QQ's user-info reply (nickname, gender, figureurl_qq_2), otherwise the login reply.
 */
public class QQLoginManager {
    private static Tencent mTencent;
    private static Context mContext;
    private static QQLoginListener mListener;
    /**
     * Set on each login call and read when the login reply arrives, to decide whether a user-info
     * request follows.
     */
    private static boolean mGetUserInfo;

    public static void init(Context context, String appId) {
        mContext = context.getApplicationContext();
        mTencent = Tencent.createInstance(appId, mContext);
    }

    public static void setQQLoginListener(QQLoginListener listener) {
        mListener = listener;
    }

    public static void login(Activity activity, boolean getUserInfo) {
        mGetUserInfo = getUserInfo;
        mTencent.login(activity, "all", loginListener);
    }

    /**
     * Forwards every activity result to the SDK; results that are not a QQ login are ignored there.
     */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }

    private static final IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            JSONObject json = (JSONObject) response;
            try {
                String openId = json.getString("openid");
                String token = json.getString("access_token");
                String expires = json.getString("expires_in");
                // The client must carry the openid and token before getQQToken is used for the
                // user-info request below.
                mTencent.setOpenId(openId);
                mTencent.setAccessToken(token, expires);
                SharedPreferencesUtil.getInstance(mContext).putSP("token", token);
                SharedPreferencesUtil.getInstance(mContext).putSP("openid", openId);
            } catch (JSONException e) {
                e.printStackTrace();
                // All three getString calls run before any setter, so a reply missing a key stores
                // nothing. It reaches the listener as error code -1, carrying the raw reply.
                mListener.onQQLoginError(new UiError(-1, e.getMessage(), json.toString()));
                return;
            }
            if (mGetUserInfo) {
                // Success is reported later, from userInfoListener, once this second request
                // answers; its errors and cancels reach the same listener.
                new UserInfo(mContext, mTencent.getQQToken()).getUserInfo(userInfoListener);
            } else {
                mListener.onQQLoginSuccess(json);
            }
        }

        @Override
        public void onError(UiError error) {
            mListener.onQQLoginError(error);
        }

        @Override
        public void onCancel() {
            mListener.onQQLoginCancel();
        }
    };

    private static final IUiListener userInfoListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            mListener.onQQLoginSuccess((JSONObject) response);
        }

        @Override
        public void onError(UiError error) {
            mListener.onQQLoginError(error);
        }

        @Override
        public void onCancel() {
            mListener.onQQLoginCancel();
        }
    };

    public interface QQLoginListener {
        void onQQLoginSuccess(JSONObject user);

        void onQQLoginCancel();

        void onQQLoginError(UiError error);
    }
}
