/*
 * Login screen offering QQ, WeChat and guest sign-in, where the two social options require an
 * agreement checkbox. initEventData loads the saved user id and numeric id from shared
 * preferences, then registers the WeChat API and the QQ login manager with a success listener. A
 * QQ success reads the profile JSON and calls LoginIn, while the guest button calls LoginIn
 * directly with an empty token and openid. LoginIn posts a form to login/login with OkHttp. On
 * success it stores the returned identity in shared preferences and opens HomeActivity; otherwise
 * it shows a failure toast. onActivityResult must pass results on to QQLoginManager for the QQ
 * flow to complete.
 */
package com.example.mofajingling.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mofajingling.R;
import com.example.mofajingling.app.Constants;
import com.example.mofajingling.base.BaseActivtiy;
import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.example.mofajingling.utils.SystemUtils;
import com.example.mofajingling.widget.QQLoginManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.UiError;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivtiy {
    @BindView(R.id.img_qq)
    ImageView imgQq;
    @BindView(R.id.qq_text)
    TextView qqText;
    @BindView(R.id.re_qq)
    RelativeLayout reQq;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.wx_text)
    TextView wxText;
    @BindView(R.id.re_wx)
    RelativeLayout reWx;
    @BindView(R.id.user)
    TextView user;
    @BindView(R.id.privacy)
    TextView privacy;
    @BindView(R.id.img_you)
    ImageView imgYou;
    @BindView(R.id.you_text)
    TextView youText;
    @BindView(R.id.re_you)
    RelativeLayout reYou;
    @BindView(R.id.login_img)
    ImageView loginImg;
    @BindView(R.id.welcome)
    TextView welcome;
    private String device_id;
    //选择登录类型 1为QQ 2为微信
    private int selectType = 1;
    private IWXAPI api;//微信api
    /**
     * Sent as userId on every LoginIn call; a successful login stores the server's value under the
     * same key for the next launch.
     */
    private String user_id;//用户id
    /**
     * Sent as the id form field, as a decimal string.
     */
    private int id;


    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getActivtiyLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initialization() {

    }

    @Override
    protected void initView() {
        device_id = SharedPreferencesUtil.getInstance(LoginActivity.this).getSP("deviceid");
        user_id = SharedPreferencesUtil.getInstance(LoginActivity.this).getSP("user_id");
        // The agreement toasts in onViewClicked use this field as their Context, so it has to be
        // set before either social button is tapped.
        loginActivity = this;
        // On API 23 and above, the layout extends under a transparent status bar; on older
        // versions the window keeps its default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initEventData() {
        // Reread here because LoginIn sends user_id and id with each request. They come from
        // whatever the last successful login stored.
        device_id = SharedPreferencesUtil.getInstance(LoginActivity.this).getSP("deviceid");
        user_id = SharedPreferencesUtil.getInstance(LoginActivity.this).getSP("user_id");
        id = SharedPreferencesUtil.getInstance(LoginActivity.this).getIntSP("id");
        //微信api
        regToWx();
        //qqapi
        regQQ();
    }


    //注册微信
    private void regToWx() {

        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

        //将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");
    }



    /**
     * Assigned in initView and used only as the toast Context for the agreement checks.
     */
    public LoginActivity loginActivity;

    /**
     * QQ登录
     */
    public void regQQ() {
        // Setting up init and the listener here lets a later QQLoginManager.login from selectQQ or
        // selectYou report to this listener.
        QQLoginManager.init(this, "YOUR_QQ_APP_ID");
        QQLoginManager.setQQLoginListener(new QQLoginManager.QQLoginListener() {
            @Override
            public void onQQLoginSuccess(JSONObject user) {

                try {
                    // getString throws JSONException when a key is absent. The catch only logs it,
                    // so no login request is sent in that case.
                    String nickname = user.getString("nickname");
                    String sex = user.getString("gender");
                    String headimg = user.getString("figureurl_qq_2");
                    // The token and openid come from preferences, not from the profile JSON. They
                    // are whatever was last stored under these keys.
                    String token = SharedPreferencesUtil.getInstance(LoginActivity.this).getSP("token");
                    String openid = SharedPreferencesUtil.getInstance(LoginActivity.this).getSP("openid");
                    // Maps to 2 only when QQ reports "女". Any other value, including an empty one,
                    // becomes 1, and the guest path sends 0 instead.
                    int qq_sex = sex.equals("女") ? 2 : 1;
                    LoginIn(token, openid, nickname, headimg, qq_sex);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onQQLoginCancel() {
                // 用户取消qq授权回调
            }

            @Override
            public void onQQLoginError(UiError error) {
                // 失败回调
            }
        });
    }
    public void LoginIn(String token, String openid, String nickName, String avater, int gender) {
        // The device id sent to the server is a fresh SystemUtils UUID, not the device_id read
        // from preferences.
        final String deviceNo = SystemUtils.getUUID();
        // loginType is always "2" for both the QQ and guest paths. gender and id are sent as
        // decimal strings, for example gender 2 becomes "2".
        FormBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("openid", openid)
                .add("nickName", nickName)
                .add("avatar", avater)
                .add("gender", gender + "")
                .add("deviceid", deviceNo)
                .add("loginType", "2")
                .add("userId", user_id)
                .add("id", id + "")
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Constants.BASEURL + "login/login")
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the request off the main thread and calls back on an OkHttp worker thread,
        // which is why every UI change below goes through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.d("fan12", "onFailure: ");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginActivity.this, "登录失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read in full once. A non-JSON body makes the JSONObject constructor
                // throw, which lands in the catch and shows the failure toast.
                final String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Success means a data object that contains nickName. A data object without it
                    // reaches neither the navigation nor a toast.
                    if (jsonObject.has("data")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        if (object != null && object.has("nickName")) {

                            String nickname = object.getString("nickName");
                            String avaterurl = object.getString("avatar");
                            String token = object.getString("token");
                            String openid = object.getString("openid");
                            // These locals shadow the id and user_id fields. Only the preferences
                            // are updated here, so the fields keep their old values.
                            int id = object.getInt("id");
                            String user_id = object.getString("userId");
                            String openidQq = object.getString("openidQq");
                            SharedPreferencesUtil.getInstance(LoginActivity.this).putSP("id", id);
                            SharedPreferencesUtil.getInstance(LoginActivity.this).putSP("user_id", user_id);
                            SharedPreferencesUtil.getInstance(LoginActivity.this).putSP("nickname", nickname);
                            SharedPreferencesUtil.getInstance(LoginActivity.this).putSP("headimgurl", avaterurl);
                            SharedPreferencesUtil.getInstance(LoginActivity.this).putSP("token", token);
                            // Only one openid key is stored. For example, an empty openid with a
                            // filled openidQq stores the openidQq value.
                            if (!TextUtils.isEmpty(openid)) {
                                SharedPreferencesUtil.getInstance(LoginActivity.this).putSP("openid", openid);
                            } else {
                                SharedPreferencesUtil.getInstance(LoginActivity.this).putSP("openid", openidQq);
                            }
                            // Navigation happens on the UI thread. finish removes this screen, so
                            // going back from HomeActivity does not return to login.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });

                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed data, such as a missing avatar or token next to nickName, also
                    // ends here with the same failure toast.
                    runOnUiThread(() -> Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show());
                }

            }
        });

    }


    /**
     * Both social buttons check the agreement box first, while the guest button skips it and goes
     * straight to LoginIn.
     */
    @OnClick({R.id.re_qq, R.id.re_wx, R.id.re_you, R.id.user, R.id.privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_qq:
                if (check.isChecked()) {
                    selectQQ();
                } else {
                    Toast.makeText(loginActivity, "同意用户协议，隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.re_wx:
                if (check.isChecked()) {
                    selectWx();
                } else {
                    Toast.makeText(loginActivity, "同意用户协议，隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.re_you:
                String token = "";
                String openid = "";
                String nickName = "游客";
                // The guest login sends the name "游客", an empty avatar and gender 0, together with
                // the stored user_id and id.
                LoginIn(token, openid, nickName, "", 0);
                break;
            case R.id.user:
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                // WebViewActivity gets type 2 from the user link and type 1 from the privacy link.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.privacy:
                Intent intent1 = new Intent(LoginActivity.this, WebViewActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
        }
    }

    /**
     * 选择游客
     */
    public void selectYou() {
        // Highlights the guest option and resets the QQ and WeChat styles. Like selectQQ, it sets
        // selectType to 1 and starts a QQ login.
        reQq.setBackground(getResources().getDrawable(R.drawable.login_normal));
        imgQq.setBackground(getResources().getDrawable(R.mipmap.login_qq_pre));
        qqText.setTextColor(getResources().getColor(R.color.colorWhite));

        reWx.setBackground(getResources().getDrawable(R.drawable.login_normal));
        imgWx.setBackground(getResources().getDrawable(R.mipmap.login_icon_wx));
        wxText.setTextColor(getResources().getColor(R.color.tab_static_select));

        imgYou.setBackground(getResources().getDrawable(R.drawable.login_selector));
        youText.setTextColor(getResources().getColor(R.color.colorWhite));
        selectType = 1;
        QQLoginManager.login(this, true);
    }

    /**
     * 选择qq
     */
    public void selectQQ() {
        // Highlights QQ, resets the other two options and starts the QQ authorization. The result
        // comes back through the listener set in regQQ.
        reQq.setBackground(getResources().getDrawable(R.drawable.login_selector));
        imgQq.setBackground(getResources().getDrawable(R.mipmap.login_icon_qq));
        qqText.setTextColor(getResources().getColor(R.color.colorWhite));

        reWx.setBackground(getResources().getDrawable(R.drawable.login_normal));
        imgWx.setBackground(getResources().getDrawable(R.mipmap.login_icon_wx));
        wxText.setTextColor(getResources().getColor(R.color.tab_static_select));

        imgYou.setBackground(getResources().getDrawable(R.drawable.login_normal));
        youText.setTextColor(getResources().getColor(R.color.tab_static_select));
        selectType = 1;
        QQLoginManager.login(this, true);
    }


    /**
     * 选择微信
     */
    public void selectWx() {
        // Highlights WeChat, resets the other two options and sets selectType to 2 before checking
        // that the WeChat client is present.
        reQq.setBackground(getResources().getDrawable(R.drawable.login_normal));
        imgQq.setBackground(getResources().getDrawable(R.mipmap.login_qq_pre));
        qqText.setTextColor(getResources().getColor(R.color.tab_static_select));

        reWx.setBackground(getResources().getDrawable(R.drawable.login_selector));
        imgWx.setBackground(getResources().getDrawable(R.mipmap.login_wx_pre));
        wxText.setTextColor(getResources().getColor(R.color.colorWhite));

        imgYou.setBackground(getResources().getDrawable(R.drawable.login_normal));
        youText.setTextColor(getResources().getColor(R.color.tab_static_select));
        selectType = 2;

        // Without the WeChat client installed, only a toast is shown and no authorization request
        // is sent.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(LoginActivity.this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            /**
             * 先获取授权,才可以拿到用户的信息
             * 发送一个消息给微信
             */
            SendAuth.Req wxReq = new SendAuth.Req();
            // snsapi_userinfo asks for access to the user's profile, and WeChat returns the state
            // string with its response so the reply can be matched to this request.
            wxReq.scope = "snsapi_userinfo";
            wxReq.state = "wechat_sdk_demo_test";
            api.sendReq(wxReq);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        // Passes the QQ authorization screen's result to QQLoginManager, which the QQ flow needs
        // before the regQQ listener can fire.
        QQLoginManager.onActivityResultData(i, i1, intent);
    }


}
