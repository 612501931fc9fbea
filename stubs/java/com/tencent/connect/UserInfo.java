// Stand-in for com.tencent.connect.UserInfo of the QQ Open SDK (QQ sign-in), which is not served.
// getUserInfo answers on the main thread with QQ's get_user_info reply for the account signed in
// with Tencent.login.
// The profile is a setting (JVM system properties, each with a default):
//   qq.nickname (default "QQ用户"), qq.gender ("男" or "女", default "男"),
//   qq.figureurl_qq_2 (avatar URL, default "").
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject reply = new JSONObject();
                try {
                    reply.put("ret", 0);
                    reply.put("msg", "");
                    reply.put("nickname", System.getProperty("qq.nickname", "QQ用户"));
                    reply.put("gender", System.getProperty("qq.gender", "男"));
                    reply.put("figureurl_qq_2", System.getProperty("qq.figureurl_qq_2", ""));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onComplete(reply);
            }
        });
    }
}
