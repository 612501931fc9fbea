/*
 * Holds app-wide values in static fields: SDK app ids, ad position ids, storage paths, video
 * duration limits and the server base URL. It also holds a few mutable flags and a cached ad
 * response that other classes read and write at runtime. Static final values are fixed when the
 * class loads. The storage path therefore reflects whether external storage was mounted at that
 * moment.
 */
package com.example.mofajingling.app;

import android.os.Environment;

import com.example.mofajingling.bean.LoadAdBean;

public class Constants {

    /**
     * Not final and shared across the process; it starts as false again whenever the process
     * restarts.
     */
    public static boolean isFirst = false;

    /**
     * Not set here, so it stays null until other code assigns it.
     */
    public static String CHANNEL_NAME;

    /*  请替换成自己的appid  */
    public static final String APP_ID_WX = "YOUR_WX_APP_ID";
    public static final String APP_ID_QQ = "YOUR_QQ_APP_ID";

    public static final String APP_ID_BUGLY = "YOUR_BUGLY_APP_ID";
    public static final String parameName = "userid";
    public static  boolean isShow = false;

    /**
     * Begins with "?", so it is a query suffix to append to another URL rather than a URL on its
     * own.
     */
    public static final String BASEIMAGEURL = "?spm=a2c4g.11186623.2.1.yjOb8V&x-oss-process=video/snapshot,t_7000,f_jpg,w_200,h_200,m_fast";
    /**
     * Chosen once at class load: the external storage root when its state is MEDIA_MOUNTED,
     * otherwise the fixed /mnt/sdcard path.
     */
    public static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";//保存到SD卡
    /**
     * Example: with a storage root of /storage/emulated/0, this becomes
     * /storage/emulated/0/mofagif.
     */
    public static final String SAVE_REAL_PATH = SAVE_PIC_PATH+"/mofagif";//保存的确切位置
    public static int fragment = 5;

    /**开屏广告相关常量**/
    public static final String POS_ID = "pos_id";
    /**
     * Position ids are kept as strings and passed to the ad SDKs unchanged; each id's comment
     * names the ad format it serves.
     */
    public static final String SplashPosID = "7021957395333343";//开屏广告posID
    /**banner广告相关常量**/
    public static final String BannerPosID = "9079537218417626401";
    /**插屏广告相关常量**/
    public static final String InterteristalPosID = "8575134060152130849";
    /**搜索激励视频的广告id**/
    public static final String VideoID = "1071354310638737";
    /**插屏广告相关常量**/
    public static final String ChaID = "9011358861138643";

    /**激励视频相关常量**/
    public static final String RewardVideoADPosIDSupportH = "2090845242931421";
    public static final String RewardVideoADPosIDUnsupportH = "5040942242835423";
    /**激励视频相关常量**/
    public static final String IEGRewardVideoADPosID = "6000625736289442";

    /**原生广告相关常量**/
    public static final String ContentADPosID = "5060323935699523";
    /**新插屏相关**/
    public static final String NativeExpressPosID = "8050179251385072";
    public static final String NativeExpressSupportVideoPosID = "2000629911207832";

    /**
     * Limits for the video duration setting; MAX_VIDEO_DURATION below is the key for that setting.
     */
    public static final int VIDEO_DURATION_SETTING_MIN = 5;
    public static final int VIDEO_DURATION_SETTING_MAX = 60;
    public static final String MAX_VIDEO_DURATION = "maxVideoDuration";//视频时长设置关键词

    /**
     * 广点通的appId
     */
    public final static String GDTAPPID = "YOUR_GDT_APP_ID";
    public final static String DRAWCHUAN = "945799484";
    public final static String VIDEOCHUAN = "945799485";
    /**
     * Read from the system property mofajingling.baseurl when it is set, otherwise the default is
     * used. The value is fixed at class load, so setting the property afterwards has no effect.
     */
    public static final String BASEURL = System.getProperty("mofajingling.baseurl", "http://203.0.113.10:8082/");
    /**穿山甲插屏自渲染广告联投位id*/
    public static final String UNIFIED_INTERSTITIAL_ID_LARGE_SMALL = "3040652898151811";
    /**穿山甲小图插屏自渲染广告联投位id*/
    public static final String UNIFIED_INTERSTITIAL_ID_ONLY_SMALL = "8020259898964453";
    /**穿山甲广点通原生广告联投位id*/
    public static final String NativeUnifiedPosID = "6040749702835933";
    /**穿山甲广点通原生广告竖版联投位id*/
    public static final String NativeUnifiedVerticalPosID = "9000662439294066";
    /**穿山甲广点通banner广告联投位id*/
    public static final String UNIFIED_BANNER_POS_ID = "4080052898050840";
    /**原生模板id*/
    public static final String NativePosID = "5010320697302671";
    /**原生模板广告视频id*/
    public static final String NativeVideoPosID = "5090421627704602";
    /*登录首次Ad*/
    public static LoadAdBean.DataBean LoadAdBean = null;
}
