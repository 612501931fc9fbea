/*
 * Shows a swipeable full-screen gallery of image items passed in the launching Intent. It lets the
 * user save or share the current image, mark an album item as a favourite, and then see an ad.
 * initView reads the Intent extras and initData records a browsing-history row and wires the
 * pager; each page change refreshes pid and id and repeats the view-count and favourite-status
 * requests. Save and share set tag and persimission, pass the storage-permission check, and then
 * changeHead copies the image on a worker thread. A share opens a chooser and an ad follows when
 * it returns, while a save goes straight to the ad, with shareTag deciding whether the save toast
 * appears on each ad outcome.
 */
package com.example.mofajingling.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.NameValuePair;
import com.ansen.http.net.RequestDataCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.example.mofajingling.R;
import com.example.mofajingling.app.Constants;
import com.example.mofajingling.bean.BrowsingHistoryBean;
import com.example.mofajingling.bean.EmotListBean;
import com.example.mofajingling.bean.FeedBean;
import com.example.mofajingling.bean.GetMyUser;
import com.example.mofajingling.ui.adapter.MyShowImageAdapter;
import com.example.mofajingling.ui.adapter.PhotoViewPager;
import com.example.mofajingling.utils.FileUtils;
import com.example.mofajingling.utils.LoadAdUtils;
import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.example.mofajingling.widget.DBManager;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity implements the interstitial ad and media listener interfaces itself, so getIAD
 * passes it as the listener, and the callbacks below read iad.
 */
public class PhotoViewActivity extends AppCompatActivity implements View.OnClickListener, UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {

    public static final String TAG = "PhotoViewActivity";
    private PhotoViewPager mViewPager;
    /**
     * Holds the items from the "list" Intent extra. Every lookup indexes it by currentPosition, so
     * that index must stay inside its bounds.
     */
    private List<EmotListBean.DataBean.ListBean> Urls;
    /**
     * A value of 0 marks an album, which enables the favourite button and the favourite-status
     * lookup and stores history with type 4. Any other value hides the button and stores type 5.
     */
    private int type;
    private MyShowImageAdapter adapter;
    /**
     * Index of the page on screen. It is seeded from the Intent, updated by onPageSelected, and
     * read by changeHead to pick the URL to save or share.
     */
    private int currentPosition;
    private ImageView im_back;
    private TextView commit;
    /**
     * With 2, id comes from the item's pid instead of its own id. With 1, startUpdate is sent once
     * at start.
     */
    private int isMy;
    /**
     * Identifier sent with the favourite, unfavourite and favourite-status requests and stored as
     * the history pid. initView and onPageSelected reassign it according to isMy, replacing the
     * Intent extra.
     */
    private int id;
    private TextView share;
    private static File file;
    private Uri uri;
    /**
     * True when the current item is known to be a favourite, and set only from server replies. The
     * favourite button reads it to choose between cancelColl and startColl.
     */
    private boolean isCommit;
    /**
     * Holds 1 for save and 2 for share, and changeHead passes it to saveGif, which shares only on
     * 2. Because the field is static, its value is shared by every instance of this activity.
     */
    static int tag;
    /**
     * When 1, startUpdate posts to the avatar update path.
     */
    private int myType;
    private int has_com;
    //1：分享    2：保存
    int shareTag = 1;
    private ImageView img_coll;
    /**
     * The pid of the current page's item, sent as the id of the view update.
     */
    private int pid;


    /**
     * The current interstitial instance. getIAD closes and destroys any previous one before
     * creating a new one, and the listener callbacks read it.
     */
    private UnifiedInterstitialAD iad;

    //在动态授权时写一个标志位，判断是刚从WRITE_EXTERNAL_STORAGE的授权回调吗，如果是就需要办理刚才保存逻辑，否则不做保存
    //先添加一个参数，刚才要下载的状态
    private int persimission;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_view);

        // On API 23 and above, content is laid out under the status bar and the bar is made
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // A single Glide request manager bound to this activity, used later to load the ad logo
        // and the ad image.
        mRequestManager = Glide.with(this);

        // The native ad loader is created only when ads are on. Both calls to loadInteractionAd
        // sit under the same flag, so they never reach a null mTTAdNative.
        if (Constants.isShow) {
            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            ttAdManager.requestPermissionIfNecessary(this);
            mTTAdNative = ttAdManager.createAdNative(this);
        }


        // initView must run first, because it reads the extras and sets Urls, currentPosition and
        // id, which initData uses.
        initView();
        initData();

    }


    /**
     * Posts a view mark for the current item's pid together with the stored user id and device id.
     * A missing user id is sent as an empty value, and the reply is only logged.
     */
    public void startUpdate() {
        List<NameValuePair> pairList = new ArrayList<>();
        pairList.add(new NameValuePair("id", pid + ""));
        pairList.add(new NameValuePair("see", "true"));

        String user_id = SharedPreferencesUtil.getInstance(this).getSP("user_id");
        if (!TextUtils.isEmpty(user_id)) {
            pairList.add(new NameValuePair("userId", user_id));
        } else {
            pairList.add(new NameValuePair("userId", ""));
        }
        String deviceid = SharedPreferencesUtil.getInstance(this).getSP("deviceid");


        pairList.add(new NameValuePair("deviceid", "" + deviceid));

        pairList.add(new NameValuePair("see", "true"));
        String url = "";
        // The endpoint path depends on myType; with 1 it is the avatar update path appended to the
        // base URL.
        if (myType == 1) {
            url = "my/avatar/update";
        }
        HTTPCaller.getInstance().post(FeedBean.class, Constants.BASEURL + url, null, pairList, new RequestDataCallback<FeedBean>() {
            @Override
            public void dataCallback(FeedBean result) {
                if (null == result) {
                    Log.i("ansen", "请求失败");
                } else {
                    Log.i("ansen", "获取用户信息:" + result.toString());
                }

            }
        });

    }

    private RequestManager mRequestManager;

    /**
     * Asks the server whether the current item is already a favourite, and does so only for albums
     * (type 0). The reply goes to getBean, which updates the icon and isCommit.
     */
    public void selectHasCom() {

        List<NameValuePair> pairList = new ArrayList<>();
        pairList.add(new NameValuePair("pid", id + ""));
        String deviceid = SharedPreferencesUtil.getInstance(this).getSP("deviceid");

        pairList.add(new NameValuePair("deviceid", "" + deviceid));
        String user_id = SharedPreferencesUtil.getInstance(this).getSP("user_id");
        if (!TextUtils.isEmpty(user_id)) {
            pairList.add(new NameValuePair("userid", user_id));
        } else {

            pairList.add(new NameValuePair("userid", ""));
        }


        if (type == 0) {//专辑   查询是否已经收藏过
            HTTPCaller.getInstance().post(GetMyUser.class, Constants.BASEURL + "my/avatar/get_favorites", null, pairList, new RequestDataCallback<GetMyUser>() {
                @Override
                public void dataCallback(GetMyUser result) {
                    if (null == img_coll) {
                        return;
                    }
                    if (null == result) {
                        Log.i("ansen", "请求失败");
                    } else {
                        Log.i("ansen", "获取用户信息:" + result.toString());
                        getBean(result);
                    }
                }
            });


        }
    }

    //定义Dialog广告管理类
    private Dialog mAdDialog;
    //广告图片控件
    private ImageView mAdImageView;
    //全屏广告加载控件

    private ViewGroup mRootView;
    //关闭按钮
    private ImageView mCloseImageView;
    //不喜欢按钮
    private TextView mDislikeView;

    /**
     * The native ad loader; it stays null when Constants.isShow was false in onCreate.
     */
    private TTAdNative mTTAdNative;
    // 是否正在请求广告
    private boolean mIsLoading;
    // 是否已显示过下载中状态
    boolean mHasShowDownloadActive = false;

    /**
     * 设置视频相关的参数
     */
    private void setVideoOption() {
        // Starts from default video options, then maps their auto-play policy to a play policy for
        // the current network.
        VideoOption videoOption = new VideoOption.Builder()
                .build();

        iad.setVideoOption(videoOption);
        /*
         * 设置视频播放策略
         */
        iad.setVideoPlayPolicy(getVideoPlayPolicy(videoOption.getAutoPlayPolicy(), this));


    }

    /**
     * Maps an auto-play setting to a play policy. ALWAYS gives AUTO and NEVER gives MANUAL. WIFI
     * gives AUTO only while a Wi-Fi network reports connected, so WIFI on mobile data returns
     * MANUAL. Any other value gives UNKNOWN.
     */
    public static int getVideoPlayPolicy(int autoPlayPolicy, Context context) {
        if (autoPlayPolicy == VideoOption.AutoPlayPolicy.ALWAYS) {
            return VideoOption.VideoPlayPolicy.AUTO;
        } else if (autoPlayPolicy == VideoOption.AutoPlayPolicy.WIFI) {
            // This queries the Wi-Fi network type specifically, so a connected mobile network
            // still counts as not on Wi-Fi.
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return networkInfo != null && networkInfo.isConnected() ? VideoOption.VideoPlayPolicy.AUTO
                    : VideoOption.VideoPlayPolicy.MANUAL;
        } else if (autoPlayPolicy == VideoOption.AutoPlayPolicy.NEVER) {
            return VideoOption.VideoPlayPolicy.MANUAL;
        } else {
            return VideoOption.VideoPlayPolicy.UNKNOWN;
        }
    }


    /**
     * Takes the placement id from the "pos_id" Intent extra and falls back to a fixed default when
     * the extra is absent or empty.
     */
    private String getPosID() {
        String posID = getIntent().getStringExtra("pos_id");
        if (TextUtils.isEmpty(posID)) {
            posID = "YOUR_GDT_POS_ID";
        }
        return posID;
    }

    /**
     * 释放前一个实例
     */
    private UnifiedInterstitialAD getIAD() {
        String posID = getPosID();

        // Closing and destroying the old instance before creating the next one keeps a single
        // interstitial per activity.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }

        iad = new UnifiedInterstitialAD(this, posID, this);
        return iad;
    }


    /**
     * Builds a fresh interstitial, applies the video options and requests an ad; the result
     * arrives in onADReceive or onNoAD. setVideoOption must follow getIAD because it configures
     * iad.
     */
    public void loadAd() {

        iad = getIAD();
        setVideoOption();


        iad.loadAD();

    }

    /**
     * A non-empty data list means the item is already a favourite, and an empty list means it is
     * not. Null data leaves both the icon and isCommit unchanged.
     */
    private void getBean(GetMyUser result) {
        List<GetMyUser.DataBean> data = result.getData();
        if (null != data) {
            if (data.size() > 0) {
                img_coll.setBackground(getResources().getDrawable(R.mipmap.al_coll));
                isCommit = true;
            } else {
                img_coll.setBackground(getResources().getDrawable(R.mipmap.confirmsettings_icon_collection));
                isCommit = false;

            }
        }


    }

    private void initView() {
        mViewPager = findViewById(R.id.view_pager_photo);
        im_back = findViewById(R.id.im_back);
        commit = findViewById(R.id.commit);
        share = findViewById(R.id.share);
        img_coll = findViewById(R.id.img_coll);
        im_back.setOnClickListener(this);
        final Intent intent = getIntent();
        // Absent extras default to 0, so a launch without them is treated as an album opened at
        // position 0.
        id = intent.getIntExtra("id", 0);
        has_com = intent.getIntExtra("has_com", 0);
        type = intent.getIntExtra("type", 0);
        isMy = intent.getIntExtra("isMy", 0);
        myType = intent.getIntExtra("myType", 0);
        currentPosition = intent.getIntExtra("currentPosition", 0);
        Urls = (List<EmotListBean.DataBean.ListBean>) intent.getSerializableExtra("list");
        if (Urls != null) {
            // pid is taken from the item at the starting position.
            pid = Urls.get(currentPosition).getPid();

        }


        // id comes from the item's pid when isMy is 2 and from its own id otherwise.
        // onPageSelected repeats the same choice.
        if (isMy == 2) {
            this.id = Urls.get(currentPosition).getPid();
        } else {
            this.id = Urls.get(currentPosition).getId();
        }

        // Only isMy 1 sends the view update at start, whereas onPageSelected sends it on every
        // swipe.
        if (isMy == 1) {
            startUpdate();
        }

        // Album views look up the favourite state, and all other views hide the favourite button.
        if (type == 0) {//专辑详情
            selectHasCom();


        } else {
            img_coll.setVisibility(View.GONE);
        }




        // The button toggles according to isCommit. The icon and the flag change only when the
        // server replies SUCCESS.
        img_coll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCommit) {
                    cancelColl();
                } else {
                    startColl();
                }
            }
        });
        // The commit button is the save action. It highlights itself, clears share's background,
        // and sets tag and persimission to 1 before the permission check.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit.setBackgroundColor(getResources().getColor(R.color.share));
                commit.setTextColor(getResources().getColor(R.color.video_tab_text));
                share.setBackgroundColor(Color.TRANSPARENT);
                tag = 1;
                persimission = 1;
                // Runtime permission checks exist only from API 23, so older versions save
                // straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    checkAndRequestPermission();
                } else {
                    changeHead();
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share.setBackgroundColor(getResources().getColor(R.color.share));
                share.setTextColor(getResources().getColor(R.color.video_tab_text));
                commit.setBackgroundColor(Color.TRANSPARENT);
                // With an absent or empty list, share stops here, after its highlight has already
                // been applied.
                if (Urls == null || Urls.size() <= 0) {
                    return;
                }
                tag = 2;
                persimission = 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    checkAndRequestPermission();
                } else {
                    changeHead();
                }
            }
        });
    }

    /**
     * Adds the current id to favourites with type "4", sending the stored device id and user id
     * (empty when the user id is unset); setColl applies the reply.
     */
    public void startColl() {
        List<NameValuePair> pairList = new ArrayList<>();
        pairList.add(new NameValuePair("id", id + ""));
        pairList.add(new NameValuePair("type", "4"));
        String deviceid = SharedPreferencesUtil.getInstance(this).getSP("deviceid");
        pairList.add(new NameValuePair("deviceid", "" + deviceid));


        String user_id = SharedPreferencesUtil.getInstance(this).getSP("user_id");
        if (!TextUtils.isEmpty(user_id)) {
            pairList.add(new NameValuePair("userid", user_id));
        } else {

            pairList.add(new NameValuePair("userid", ""));
        }

        HTTPCaller.getInstance().post(FeedBean.class, Constants.BASEURL + "favorites/favorite", null, pairList, new RequestDataCallback<FeedBean>() {
            @Override
            public void dataCallback(FeedBean result) {
                if (null == img_coll) {
                    return;
                }
                if (null == result) {
                    Log.i("ansen", "请求失败");
                } else {
                    Log.i("ansen", "获取用户信息:" + result.toString());
                    setColl(result);
                }

            }
        });

    }

    /**
     * Only a "SUCCESS" message shows the toast, switches the icon and marks the item as a
     * favourite. Any other reply leaves the state unchanged.
     */
    private void setColl(FeedBean result) {

        if ("SUCCESS".equals(result.getMessage())) {
            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();

            img_coll.setBackground(getResources().getDrawable(R.mipmap.al_coll));
            isCommit = true;
        }


    }

    /**
     * Mirrors startColl against the unfavourite endpoint, and setsColl applies the reply.
     */
    public void cancelColl() {
        List<NameValuePair> pairList = new ArrayList<>();
        pairList.add(new NameValuePair("id", id + ""));
        pairList.add(new NameValuePair("type", "4"));

        String user_id = SharedPreferencesUtil.getInstance(this).getSP("user_id");
        if (!TextUtils.isEmpty(user_id)) {
            pairList.add(new NameValuePair("userid", user_id));
        } else {

            pairList.add(new NameValuePair("userid", ""));
        }
        String deviceid = SharedPreferencesUtil.getInstance(this).getSP("deviceid");
        pairList.add(new NameValuePair("deviceid", "" + deviceid));


        HTTPCaller.getInstance().post(FeedBean.class, Constants.BASEURL + "favorites/unfavorite", null, pairList, new RequestDataCallback<FeedBean>() {
            @Override
            public void dataCallback(FeedBean result) {
                if (null == img_coll) {
                    return;
                }
                if (null == result) {
                    Log.i("ansen", "请求失败");
                } else {
                    Log.i("ansen", "获取用户信息:" + result.toString());
                    setsColl(result);
                }

            }
        });

    }

    /**
     * Only a "SUCCESS" message restores the plain icon and clears isCommit.
     */
    private void setsColl(FeedBean result) {

        if ("SUCCESS".equals(result.getMessage())) {
            Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();

            img_coll.setBackground(getResources().getDrawable(R.mipmap.confirmsettings_icon_collection));
            isCommit = false;
        }
    }


    private void initData() {
        //保存浏览记录   type  表示为单图or专辑
        int th_type = type == 0 ? 4 : 5; //type  0   表示专辑   其他   表示表情
        // Looks up history by the current URL and type, and inserts a row only when none exists,
        // so revisiting the same image adds no duplicate.
        List<BrowsingHistoryBean> browsingHistoryBeans = DBManager.getInstance(this).queryUrl(Urls.get(currentPosition).getUrl(), th_type);
        if (browsingHistoryBeans.size() == 0) {
            BrowsingHistoryBean browsingHistoryBean = new BrowsingHistoryBean();
            // Stores id as the pid, which holds either the item's pid or its id depending on isMy.
            browsingHistoryBean.setPid(id);
            if (null != Urls) {
                browsingHistoryBean.setUrl(Urls.get(currentPosition).getUrl());
            }
            if (type == 0) {// 专辑
                browsingHistoryBean.setType(4);
            } else {//表情
                browsingHistoryBean.setType(5);
            }
            // New history rows start with a count of 0.
            browsingHistoryBean.setNum(0);
            DBManager.getInstance(this).insertBrowsing(browsingHistoryBean);
        }
        // The adapter receives type together with the list.
        adapter = new MyShowImageAdapter(Urls, this, type);
        mViewPager.setAdapter(adapter);
        // The start page is selected before the listener is added, so onPageSelected does not fire
        // for it; initView sends the initial requests instead.
        mViewPager.setCurrentItem(currentPosition);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Each swipe refreshes currentPosition, pid and id, then repeats the view update
                // and the favourite lookup for the new item; selectHasCom itself does nothing
                // outside albums.
                currentPosition = position;
                pid = Urls.get(currentPosition).getPid();

                if (isMy == 2) {
                    id = Urls.get(currentPosition).getPid();
                } else {
                    id = Urls.get(currentPosition).getId();
                }
                startUpdate();

                selectHasCom();

            }
        });
    }


    /**
     * Reads the current item's URL and hands it, with the static tag, to saveGif on the UI thread.
     * It does nothing when the list is absent.
     */
    public void changeHead() {
        if (null == Urls) {
            return;
        }
        final String url = Urls.get(currentPosition).getUrl();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveGif(url, PhotoViewActivity.this, tag);
            }
        });
    }

    /**
     * Derives the file name from the text after the last slash, so "a/b/c.gif" gives "c.gif". On a
     * new thread it fetches the image file and copies it under that name. With tag 2 the copy is
     * shared through a chooser; otherwise a completed copy counts as a save, and the ad or toast
     * follows on the UI thread. A null copy does nothing.
     */
    public void saveGif(String imgUrl, final Activity context, final int tag) {
        final String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File rc_gif = FileUtils.getImagePath(imgUrl, context);
                File file = FileUtils.copyFile(rc_gif, context, fileName);
                if (file != null && tag == 2) {
                    if (file.exists()) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri;
                        // From API 24, sharing a file with other apps needs a content URI from
                        // FileProvider. The authority is the package name plus ".fileProvider" and
                        // has to match the provider declared for the app.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //provider authorities
                            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.putExtra(Intent.EXTRA_TEXT, "分享分享微博");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "标题");
                        // The wildcard MIME type lets any receiving app appear in the chooser.
                        intent.setType("*/*");
                        // onActivityResult matches request code 1003 to load an ad after sharing.
                        context.startActivityForResult(Intent.createChooser(intent, "分享"), 1003);

                    }
                } else if (file != null) {


                    // Reached for every save whose copy was made.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Marks the flow as a save, so the ad outcomes that check shareTag
                            // show the save toast.
                            shareTag = 2;


                            // With ads on, the save toast is left to the ad's close or error path;
                            // with ads off it appears at once.
                            if(Constants.isShow){
                                loadInteractionAd("YOUR_TT_CODE_ID");
                                LoadAdUtils.updateloadAd();
                            }else {
                                if (shareTag == 2) {
                                    Toast.makeText(PhotoViewActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });


                }
            }
        }).start();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share chooser's return resets shareTag to 1, so the ad that follows shows no save
        // toast.
        if (requestCode == 1003) {

            //分享返回后显示广告
            shareTag = 1;
            if (Constants.isShow) {

                loadInteractionAd("YOUR_TT_CODE_ID");
                LoadAdUtils.updateloadAd();
            }
        }
    }

    /**
     * Shows the interstitial when one exists and is valid. Otherwise, after a save, only the save
     * toast appears.
     */
    public void showAD() {

        if (null == iad) {
            if (shareTag == 2) {
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (iad.isValid()) {

            iad.show();
        } else {
            if(shareTag==2) {
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * 检查并申请动态权限
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        // Only write access to external storage is checked.
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 权限都已经有了，直接保存或分享
        if (lackedPermission.size() == 0) {
            // Every permission is already held, so the pending save or share runs now.
            if(persimission==1||persimission==2) {

                changeHead();
            }
        } else {
            // 请求所缺少的权限，结果在onRequestPermissionsResult中处理
            if (!Constants.isFirst) {
                String[] requestPermissions = new String[lackedPermission.size()];
                lackedPermission.toArray(requestPermissions);
                // onRequestPermissionsResult matches request code 1024.
                requestPermissions(requestPermissions, 1024);
            } else {

                showDialog();
            }
        }
    }

    /**
     * Returns true when no entry is DENIED, which also makes an empty result array count as
     * granted.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Setting the shared flag on every result makes later calls to checkAndRequestPermission
        // show the settings dialog instead of the system prompt.
        Constants.isFirst = true;

        // A grant resumes the pending save or share, while a denial or any other request code
        // opens the settings dialog.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            if(persimission==1||persimission==2) {

                changeHead();
            }
        } else {
            //引导去设置开启相关权限

            showDialog();
        }
    }

    /**
     * Shows a non-cancellable explanation whose positive button opens this app's system settings
     * page; the negative button only closes it.
     */
    public void showDialog() {
        final AlertDialog finalAlertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.wenxintishi)
                .setMessage(R.string.sftcyy_quanxian)
                .setPositiveButton(R.string.kaiqi, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setNegativeButton(R.string.quxiao, null)
                .create();
        finalAlertDialog.setCancelable(false);
        // The button colours are applied in onShow, once the dialog has been shown and its buttons
        // exist.
        finalAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                finalAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.tab_select));
                finalAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black_text));
            }
        });
        finalAlertDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * Registers for video callbacks only when the received ad is a native video, then logs its
     * eCPM level.
     */
    @Override
    public void onADReceive() {
        if (iad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            iad.setMediaListener(this);

        }

        Log.d("tag", "eCPMLevel = " + iad.getECPMLevel());

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onVideoCached() {
        Log.i("tag", "onVideoCached");
    }

    @Override
    public void onNoAD(AdError adError) {
        String msg =
                String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());

    }

    @Override
    public void onADOpened() {
        Log.i("tag", "onADOpened");
    }

    @Override
    public void onADExposure() {
        Log.i("tag", "onADExposure");
    }

    @Override
    public void onADClicked() {
        Log.i("tag", "onADClicked : "
                + (iad.getExt() != null ? iad.getExt().get("clickUrl") : ""));
    }

    @Override
    public void onADLeftApplication() {
        Log.i("tag", "onADLeftApplication");
    }

    /**
     * After a save, closing the interstitial shows the save toast.
     */
    @Override
    public void onADClosed() {
        if (shareTag == 2) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        }

        Log.i("tag", "onADClosed");


    }

    @Override
    public void onVideoInit() {
        Log.i("tag", "onVideoInit");
    }

    @Override
    public void onVideoLoading() {
        Log.i("tag", "onVideoLoading");
    }

    @Override
    public void onVideoReady(long l) {
        Log.i("tag", "onVideoReady, duration = " + l);
    }

    @Override
    public void onVideoStart() {
        Log.i("tag", "onVideoStart");
    }

    @Override
    public void onVideoPause() {
        Log.i("tag", "onVideoPause");
    }

    @Override
    public void onVideoComplete() {
        Log.i("tag", "onVideoComplete");
    }

    @Override
    public void onVideoError(AdError adError) {
        Log.i("tag", "onVideoError, code = " + adError.getErrorCode() + ", msg = "
                + adError.getErrorMsg());
    }

    @Override
    public void onVideoPageOpen() {
        Log.i("tag", "onVideoPageOpen");
    }

    @Override
    public void onVideoPageClose() {
        Log.i("tag", "onVideoPageClose");
    }


    /**
     * Requests a native interaction ad (native type 2) for the given code id, asking for a
     * 1080x1920 image and a 1000x350 express size. An error falls back to the save toast after a
     * save. A loaded ad is rendered, and its render-success callback passes it to
     * showAd(TTNativeAd, boolean).
     */
    private void loadInteractionAd(String codeId) {
        mIsLoading = true;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(1080, 1920)
                //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .supportRenderControl()
                .setExpressViewAcceptedSize(1000, 350)
                .setNativeAdType(2)//期望原生互动2
                .build();
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                mIsLoading = false;
                if (shareTag == 2) {
                    Toast.makeText(PhotoViewActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                mIsLoading = false;
                // Only the first ad in the list is used.
                if (null == list.get(0)) {
                    return;
                }
                final TTNativeAd ad = list.get(0);

                // The render listener is attached before render() is called, so display is driven
                // from that callback.
                ad.setExpressRenderListener(new TTNativeAd.ExpressRenderListener() {
                    @Override
                    public void onRenderSuccess(View view, float v, float v1, boolean isExpressAd) {
                        showAd(ad, isExpressAd);
                    }
                });
                ad.render();

            }
        });
    }


    /**
     * 展示全屏广告
     */
    private void showAd() {
        if (this.isFinishing()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("不能在子线程调用 TTInteractionAd.showInteractionAd");
        }
        mAdDialog.show();

    }

    /**
     * Express ads are shown by the SDK after their dislike and interaction bindings. Other ads get
     * a custom non-cancellable dialog built here, and loadAdImage fills its image and shows it.
     */
    private void showAd(TTNativeAd ttNativeAd, boolean isExpressAd) {
        if (isExpressAd) {
            bindDislikeAction(ttNativeAd);
            bindViewInteraction(ttNativeAd);
            ttNativeAd.showInteractionExpressAd(this);
            return;
        }
        mAdDialog = new Dialog(this, R.style.native_insert_dialog);
        mAdDialog.setCancelable(false);
        mAdDialog.setContentView(R.layout.native_insert_ad_layout);
        mRootView = mAdDialog.findViewById(R.id.native_insert_ad_root);
        mAdImageView = mAdDialog.findViewById(R.id.native_insert_ad_img);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Missing display metrics give sizes of 0.
        int width = metrics == null ? 0 : metrics.widthPixels;
        int height = metrics == null ? 0 : metrics.heightPixels;
        //根据屏幕尺寸设置广告图片大小
        mAdImageView.setMaxWidth(width);
        // On a 1080x2340 screen, for example, the image is at most 1080 wide and at least 880 wide
        // and 1440 tall.
        mAdImageView.setMinimumWidth(width - 200);
        mAdImageView.setMinimumHeight(height - 900);

        mCloseImageView = mAdDialog.findViewById(R.id.native_insert_close_icon_img);
        mDislikeView = mAdDialog.findViewById(R.id.native_insert_dislike_text);
        //数据初始化
        ImageView adLogo = mAdDialog.findViewById(R.id.native_insert_ad_logo);
        // The SDK's logo bitmap is re-encoded as PNG bytes so Glide can load it, and any failure
        // leaves the logo empty.
        Bitmap adLogoBitmap = ttNativeAd.getAdLogo();
        ByteArrayOutputStream os = null;
        try {
            os = new ByteArrayOutputStream();
            adLogoBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            byte[] bytes = os.toByteArray();
            mRequestManager.load(bytes).into(adLogo);
        } catch (Exception e) {
            //广告logo加载失败时不显示logo
        } finally {
            try {
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The close button, dislike and click views are bound first, and the image load that shows
        // the dialog comes last.
        bindCloseAction();
        bindDislikeAction(ttNativeAd);
        bindViewInteraction(ttNativeAd);
        loadAdImage(ttNativeAd);
    }


    /**
     * 关闭按钮功能
     */
    private void bindCloseAction() {
        // Dismisses the dialog and, when the flow was a save, shows the save toast.
        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdDialog.dismiss();
                if (shareTag == 2) {
                    Toast.makeText(PhotoViewActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 加载原生广告展示图片
     */
    private void loadAdImage(final TTNativeAd ttNativeAd) {
        // Returns without showing anything when the ad has no images. Otherwise the first image is
        // loaded into mAdImageView, and the dialog is shown once that view exists.
        if (ttNativeAd.getImageList() == null || ttNativeAd.getImageList().isEmpty()) {
            return;
        }
        TTImage image = ttNativeAd.getImageList().get(0);
        if (image != null && image.isValid()) {
            mRequestManager.load(image.getImageUrl()).into(mAdImageView);
        }

        // The same first image is loaded again without the validity check, and showAd() follows.
        TTImage icon = ttNativeAd.getImageList().get(0);
        icon.getWidth();
        String imgUrl = icon.getImageUrl();

        if (mAdImageView != null) {
            Glide.with(this).load(imgUrl).into(mAdImageView);
            showAd();
        }
    }

    /**
     * 绑定广告点击事件，可根据广告类型需求自定义
     */
    private void bindViewInteraction(TTNativeAd ad) {
        //可点击的view
        List<View> clickViews = new ArrayList<>();
        // The single ad image serves as the image, clickable and creative view. It is registered
        // under mRootView with mDislikeView, and the interaction callbacks are empty.
        clickViews.add(mAdImageView);
        //创意按钮view
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(mAdImageView);
        //广告图片view
        List<View> imageViews = new ArrayList<>();
        imageViews.add(mAdImageView);
        ad.registerViewForInteraction(mRootView, imageViews, clickViews, creativeViews, mDislikeView, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {

            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {

            }

            @Override
            public void onAdShow(TTNativeAd ad) {

            }
        });

        // The download listener only tracks whether an active download has been seen, resetting on
        // idle; every other event is just logged.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                mHasShowDownloadActive = false;
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
            }
        });
    }


    /**
     * 绑定dislike事件
     */
    private void bindDislikeAction(TTNativeAd ad) {
        //使用默认模板中默认dislike弹窗
        TTAdDislike ttAdDislike = ad.getDislikeDialog(PhotoViewActivity.this);
        // Fetches the SDK's default dislike dialog and registers empty callbacks on it.
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onRefuse() {

                }
            });
        }
        // When mDislikeView is null, only the callback above is registered; otherwise a tap on the
        // view opens the dislike dialog.
        if (mDislikeView == null) {
            return;
        }
        mDislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ttAdDislike != null) {
                    ttAdDislike.showDislikeDialog();
                }
            }
        });
    }

}
