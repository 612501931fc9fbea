/*
 * Runs the settings screen: a click on a row opens another screen, clears the cache, checks for an
 * app update, or logs the user out and back in as a guest. The update path runs from
 * loadUpgradeInfo, which reads the pending upgrade from Beta, to getPopupWindow, which shows a
 * dialog the user cannot cancel. From there it goes to downLoad, which streams the package to
 * external storage, checks its MD5 and hands it to IntentUtil for installation. LoginIn and
 * downLoad do their network work in OkHttp callbacks on background threads and return to the UI
 * thread through runOnUiThread for toasts, finishing and closing the dialog. SharedPreferencesUtil
 * holds the login state, which logout clears and LoginIn refills.
 */
package com.example.mofajingling.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mofajingling.R;
import com.example.mofajingling.app.Constants;
import com.example.mofajingling.base.BaseActivtiy;
import com.example.mofajingling.utils.DataCleanManager;
import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.example.mofajingling.utils.StatusBarUtil;
import com.example.mofajingling.utils.SystemUtils;
import com.example.mofajingling.widget.DBManager;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivtiy {
    /**
     * SettingActivity_ViewBinding fills these fields from the ids in the annotations; they are
     * null before binding and again after unbind.
     */
    @BindView(R.id.toolbar_view)
    View toolbarView;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.re_notification)
    RelativeLayout reNotification;
    @BindView(R.id.re_cache)
    RelativeLayout reCache;
    @BindView(R.id.re_update)
    RelativeLayout reUpdate;
    @BindView(R.id.re_feedback)
    RelativeLayout reFeedback;
    @BindView(R.id.re_about)
    RelativeLayout reAbout;
    @BindView(R.id.exit_login)
    TextView exitLogin;

    @Override
    protected int getActivtiyLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initEventData() {

    }

    @Override
    protected void initialization() {
        titleToolbar.setText("设置");
    }

    /**
     * Handles all seven clickable views and tells them apart by id; a listed id with no matching
     * case does nothing.
     */
    @OnClick({R.id.re_notification, R.id.re_update, R.id.re_cache, R.id.re_feedback, R.id.re_about, R.id.exit_login, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_notification:
                startActivity(new Intent(this, NotificationActivity.class));
                break;
            case R.id.re_cache:
                // The success toast is shown as soon as clearAllCache returns, without checking
                // any result.
                DataCleanManager.clearAllCache(this);
                Toast.makeText(mContext, "清除成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.re_update:
                // Beta is initialised before the check, so loadUpgradeInfo can read whatever
                // upgrade information it holds; if none is held, a no-new-version toast is shown
                // instead.
                Beta.init(this, true);
                //调用接口主动请求更新
                loadUpgradeInfo();
                break;
            case R.id.re_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.re_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.exit_login:
                //退出清空数据
                SharedPreferencesUtil.getInstance(this).clear();
                DBManager.getInstance(this).deleteSearchHistory();
                DBManager.getInstance(this).deleteBrowsingHistory();
                //记录第一次安装
                SharedPreferencesUtil.getInstance(this).putBooleanSP("isFirst", true);
                //变成游客登录
                LoginIn("", "", "游客", "", 0);
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * Posts a login form asynchronously with loginType 3 and the stored id, then returns at once;
     * the callback handles the server's reply.
     */
    public void LoginIn(String token, String openid, String nickName, String headimgurl, int gender) {
        String deviceid = SystemUtils.getUUID();
        // The device id is saved before the request is sent, so it stays stored even if the login
        // fails.
        SharedPreferencesUtil.getInstance(SettingActivity.this).putSP("deviceid", deviceid);
        int id = SharedPreferencesUtil.getInstance(this).getIntSP("id");
        FormBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("openid", openid)
                .add("nickName", nickName)
                .add("avatar", headimgurl)
                .add("gender", gender + "")
                .add("deviceid", deviceid)
                .add("loginType", "3")
                .add("id", id + "")
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Constants.BASEURL + "login/login")
                .post(requestBody)
                .build();
        // enqueue returns immediately and both callbacks run off the main thread, which is why
        // every UI step below goes through runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SettingActivity.this, "登录失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory, and the body can be read this way
                // only once.
                String string = response.body().string();
                JSONObject jsonObject = null;
                JSONObject data = null;
                try {
                    jsonObject = new JSONObject(string);
                    // User fields are saved only when data is present and has nickName; if either
                    // is absent nothing is stored, yet the activity still finishes below.
                    if (jsonObject.has("data")) {
                        data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            if (data.has("nickName")) {
                                // getString and getInt throw JSONException when a key is missing;
                                // all reads happen before any put, so a partial user object stores
                                // nothing and ends in the failure toast.
                                String nickName = data.getString("nickName");
                                String avatar = data.getString("avatar");
                                String token = data.getString("token");
                                String openid = data.getString("openid");
                                int id = data.getInt("id");
                                String userId = data.getString("userId");
                                SharedPreferencesUtil.getInstance(SettingActivity.this).putSP("id", id);
                                SharedPreferencesUtil.getInstance(SettingActivity.this).putSP("user_id", userId);
                                SharedPreferencesUtil.getInstance(SettingActivity.this).putSP("nickname", nickName);
                                SharedPreferencesUtil.getInstance(SettingActivity.this).putSP("headimgurl", avatar);
                                SharedPreferencesUtil.getInstance(SettingActivity.this).putSP("token", token);
                                SharedPreferencesUtil.getInstance(SettingActivity.this).putSP("openid", openid);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON or a missing key shows a failure toast and returns, which
                    // leaves the screen open.
                    runOnUiThread(() -> Toast.makeText(SettingActivity.this, "登录失败", Toast.LENGTH_SHORT).show());
                    return;
                }
                // Reached for any JSON that parsed, whether or not user data was stored; the
                // settings screen closes.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });

    }

    /**
     * Reads the upgrade that Beta holds; null means no upgrade is known, otherwise the details are
     * logged and shown in the update dialog.
     */
    private void loadUpgradeInfo() {
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo == null) {
            Toast.makeText(mContext, "未检测到新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("tag", "loadUpgradeInfo: " + upgradeInfo);
        String id = upgradeInfo.id;
        String title = upgradeInfo.title;
        String newFeature = upgradeInfo.newFeature; // 新特性描述
        int versionCode = upgradeInfo.versionCode; // 版本号
        String versionName = upgradeInfo.versionName;
        long publishTime = upgradeInfo.publishTime; // 发布时间
        String apkMd5 = upgradeInfo.apkMd5; // 安装包Md5值
        String apkUrl = upgradeInfo.apkUrl; // 下载地址
        long fileSize = upgradeInfo.fileSize;  // 安装包大小
        long popInterval = upgradeInfo.popInterval;  //弹窗间隔（ms）
        int popTimes = upgradeInfo.popTimes; // 弹窗次数
        int publishType = upgradeInfo.publishType;  //发布类型（0:测试 1:正式）
        int upgradeType = upgradeInfo.upgradeType; // 升级类型 （1:建议 2:强制 3:手工）
        Log.e("tag", "loadUpgradeInfo: " + "id: " + id + "\n标题: " + title + "\n升级说明: " + newFeature
                + "\nversionCode: " + versionCode + "\nversionName: " + versionName + "\n发布时间: " + publishTime
                + "\n安装包Md5: " + apkMd5 + "\n安装包下载地址: " + apkUrl + "\n安装包大小: " + fileSize
                + "\n弹窗间隔（ms）: " + popInterval + "\n弹窗次数: " + popTimes + "\n发布类型（0:测试 1:正式）: " + publishType
                + "\n弹窗类型（1:建议 2:强制 3:手工）: " + upgradeType);
        // Example: versionName 2.1 is shown as v2.1, next to the feature text, and the package URL
        // is passed along for the download button.
        getPopupWindow(upgradeInfo.newFeature, "v" + upgradeInfo.versionName, upgradeInfo.apkUrl);
    }

    /**
     * Builds the update dialog from update_dialog. The user cannot dismiss it, so it stays open
     * until downLoad closes it.
     */
    private void getPopupWindow(String message, String versionName, String apkUrl) {
        AlertDialog alertDialog;
        View inflate = LayoutInflater.from(this).inflate(R.layout.update_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(inflate);
        builder.setCancelable(false);
        alertDialog = builder.create();


        TextView updateVersion = inflate.findViewById(R.id.update_version);
        TextView updateText = inflate.findViewById(R.id.update_text);
        TextView updateButton = inflate.findViewById(R.id.update);
        updateVersion.setText(versionName);
        updateText.setText(message);
        ProgressBar progressBar = inflate.findViewById(R.id.progress);
        // The lambda captures the progress bar and the dialog so downLoad can update and close
        // them; each tap starts a new download.
        updateButton.setOnClickListener(v -> {

            progressBar.setVisibility(View.VISIBLE);
            //主动请求下载apk文件
            downLoad(apkUrl, progressBar, alertDialog);
        });


        alertDialog.show();
        // The background is made transparent after show, when the window exists; requireNonNull
        // throws if there is no window.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 下载文件
     */
    private void downLoad(String url, ProgressBar progressBar, AlertDialog alertDialog) {
        // The expected MD5 is read from Beta again at download time; if no upgrade information is
        // held it is null, and the package is then always rejected below.
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        final String expectedMd5 = upgradeInfo != null ? upgradeInfo.apkMd5 : null;
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url(url).get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            // Total size reported by the response body, set before the copy loop and used for the
            // percentage.
            long contentLength;

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("tag", "onFailure: " + e.getMessage());
                // On a network failure only the dialog is closed and no file is written.
                runOnUiThread(alertDialog::dismiss);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                InputStream inputStream = body.byteStream();

                byte[] buffer = new byte[1024];
                // The file name is the URL's last path segment, so for a/b/app.apk it is app.apk.
                String[] split = url.split("/");
                if (split != null) {
                    String apkName = split[split.length - 1];
                    //创建存放下载apk的文件
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File sdCardDir = Environment.getExternalStorageDirectory();
                        // The package is written to the root of external storage under that name,
                        // and FileOutputStream replaces any existing file with the same name.
                        File apkFile = new File(sdCardDir, apkName);
                        contentLength = body.contentLength();
                        MessageDigest digest;
                        try {
                            // If MD5 is not available, the exception is rethrown as an
                            // IOException, which ends this callback.
                            digest = MessageDigest.getInstance("MD5");
                        } catch (NoSuchAlgorithmException e) {
                            throw new IOException(e);
                        }
                        FileOutputStream fos = new FileOutputStream(apkFile);
                        int len = 0;
                        int sum = 0;
                        // Each chunk goes to the file and to the digest in the same pass, so the
                        // hash covers exactly the bytes saved.
                        while ((len = inputStream.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            digest.update(buffer, 0, len);
                            sum += len;
                            // Progress is a percentage computed in float: 512000 of 1024000 bytes
                            // gives 0.5 * 100 = 50.
                            int progress = (int) (sum * 1.0f / contentLength * 100);

                            if (progressBar != null) {
                                progressBar.setProgress(progress);
                            }
                            Log.e("tag", "onResponse: " + progress);
                        }
                        fos.close();
                        inputStream.close();
                        String actualMd5 = toHex(digest.digest());
                        // The comparison ignores case, so an uppercase expected hash still matches
                        // toHex's lowercase output; a null expected hash counts as a mismatch.
                        final boolean verified = expectedMd5 != null && expectedMd5.equalsIgnoreCase(actualMd5);
                        if (!verified) {
                            // A package that fails the check is deleted before the UI is told.
                            apkFile.delete();
                        }
                        // Back on the UI thread the progress bar is hidden and the dialog closed,
                        // then either a verification-failed toast or the install screen follows.
                        runOnUiThread(() -> {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                                alertDialog.dismiss();
                            }
                            if (!verified) {
                                Toast.makeText(SettingActivity.this, "安装包校验失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String absolutePath = apkFile.getAbsolutePath();
                            // IntentUtil returns null if the file no longer exists at this path.
                            Intent intent = IntentUtil.getInstallAppIntent(SettingActivity.this, absolutePath);
                            startActivity(intent);
                        });


                    } else {
                        body.close();
                        runOnUiThread(alertDialog::dismiss);
                    }
                }
            }
        });
    }

    /**
     * Turns digest bytes into lowercase hex, two digits per byte: byte -1 masks to 255 and gives
     * ff, byte 10 gives 0a, so a 16-byte MD5 yields 32 characters.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Builds the system install intent for a downloaded package file.
     */
    public static class IntentUtil {
        /**
         * 获取安装App的意图
         *
         * @param filePath 文件路径
         * @return intent
         */
        public static Intent getInstallAppIntent(Context context, String filePath) {
            File file = new File(filePath);
            // Returns null when the file does not exist, so callers get no intent in that case.
            if (!file.exists()) return null;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data;
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK allows the intent to be started from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 判断版本大于等于7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            } else {
                data = Uri.fromFile(file);
            }
            // The package-archive MIME type makes the system route the data URI to the package
            // installer.
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            return intent;
        }
    }

}
