/*
 * Application subclass that runs once per process before any screen. It enables multidex in
 * attachBaseContext, then onCreate stores itself as the static instance, caches the screen height
 * and saves a device id. After that it configures the shared HTTP client, crash reporting,
 * analytics, two ad SDKs and the local database, in that order. The HTTP config reads the saved
 * token at startup, so a token saved later is not among the common fields until initHttp runs
 * again. Activities can add and remove themselves in a set held here.
 */
package com.example.mofajingling.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.ansen.http.entity.HttpConfig;
import com.ansen.http.net.HTTPCaller;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.example.mofajingling.BuildConfig;
import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.example.mofajingling.utils.SystemUtils;
import com.example.mofajingling.widget.DBManager;
import com.qq.e.comm.managers.GDTADManager;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashSet;
import java.util.Set;

public class BaseApp extends Application {
    /**
     * Activities registered via addActivtiy. It is created lazily on the first add, so it stays
     * null until then, and removeActivity checks for that.
     */
    private Set<Activity> mSet;
    public static StringBuilder payloadData = new StringBuilder();
    /**
     * Set in onCreate, so getAppInstance returns null until the Application has been created.
     */
    private static BaseApp mAppInstance;

    private int screenHeight;
    private int screenWidth;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so that classes in secondary dex
        // files can load on platforms without native multidex support.
        MultiDex.install(this);
    }

    public static synchronized BaseApp getAppInstance(){
        return mAppInstance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that the later startup steps, and any code calling getAppInstance
        // during them, see a non-null instance.
        mAppInstance = this;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // 保存设备id
        String uuid = SystemUtils.getUUID();
        // Written under the "deviceid" key on every process start.
        SharedPreferencesUtil.getInstance(mAppInstance).putSP("deviceid", uuid);

        // Runs before the SDK setup, and the token common field takes whatever was saved under
        // "token" at this moment.
        initHttp();

        //Bugly初始化
        Bugly.init(getApplicationContext(), Constants.APP_ID_BUGLY, false);
        // 开启日志
        UMConfigure.setLogEnabled(true);
        // 友盟统计初始化
        UMConfigure.init(mAppInstance,UMConfigure.DEVICE_TYPE_PHONE,BuildConfig.FLAVOR);
        // The init call above passes the build flavor string to Umeng as the channel name.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);



        //初始化广点通广告SDK
        GDTADManager.getInstance().initWith(this, Constants.GDTAPPID);


        //greenDao数据库初始化
        initGreenDao();

        //初始化穿山甲
        TTAdSdk.init(this, buildConfig());


    }

    /**
     * Builds the configuration handed to TTAdSdk.init at the end of onCreate; with
     * asyncInit(true), init is not synchronous.
     */
    private TTAdConfig buildConfig() {


        return new TTAdConfig.Builder().appId("YOUR_TT_APP_ID")
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName("魔法精灵壁纸")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(true) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                .supportMultiProcess(false)  //是否支持多进程，true支持
                .asyncInit(true)  //false同步初始化
                .build();
    }

    /**
     * Both calls go through the DBManager instance for this context, and init runs before
     * initHistory.
     */
    private void initGreenDao() {
        DBManager.getInstance(this).init();
        DBManager.getInstance(this).initHistory();
    }
    /**
     * 初始化Http通用配置
     */
    public void initHttp() {
        // Builds a new config on each call and hands it to the HTTPCaller singleton, so requests
        // carry pf, version_code and token as common fields.
        HttpConfig httpConfig = new HttpConfig();
        httpConfig.setAgent(true);
        httpConfig.setDebug(true);
        httpConfig.setTagName("http_log");
        httpConfig.addCommonField("pf", "android");
        httpConfig.addCommonField("version_code", String.valueOf(BuildConfig.VERSION_CODE));
        httpConfig.addCommonField("token", SharedPreferencesUtil.getInstance(this).getSP("token"));
        HTTPCaller.getInstance().setHttpConfig(httpConfig);
    }

    /**
     * A HashSet ignores a second add of the same activity, so registering twice keeps a single
     * entry.
     */
    public void addActivtiy(Activity activity){
        if(mSet==null){
            mSet = new HashSet<>();
        }
        mSet.add(activity);
    }
    /**
     * Does nothing if no activity was ever added.
     */
    public void removeActivity(Activity activity){
        if(mSet != null){
            mSet.remove(activity);
        }
    }


    /**
     * Height in pixels, captured once in onCreate and not refreshed afterwards.
     */
    public int getScreenHeight() {
        return screenHeight;
    }
}
