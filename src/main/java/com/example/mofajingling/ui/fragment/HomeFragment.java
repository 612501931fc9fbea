/*
 * Home screen fragment that loads and shows a banner carousel, a grid of voice entries, a paged
 * grid of recommended wallpapers, and an in-app upgrade dialog. Each resume checks the Bugly Beta
 * upgrade info, asks the server for the home data, and hands the wallpaper adapter an empty list;
 * the first wallpaper page is requested from initData, and later pages come from load-more. Server
 * replies arrive through HTTPCaller callbacks that rebuild the banner pager, the voice grid and
 * the wallpaper grid. The upgrade path downloads the APK with OkHttp, checks its MD5 against the
 * upgrade info, and only then launches the system installer. Taps on items or shortcuts open other
 * activities, with the selected list passed along as IntentBean extras.
 */
package com.example.mofajingling.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.NameValuePair;
import com.ansen.http.net.RequestDataCallback;
import com.bumptech.glide.Glide;
import com.example.mofajingling.R;
import com.example.mofajingling.app.Constants;
import com.example.mofajingling.base.BaseFragment;
import com.example.mofajingling.bean.BannerBean;
import com.example.mofajingling.bean.IntentBean;
import com.example.mofajingling.bean.RecommendBean;
import com.example.mofajingling.ui.activity.GroupDetailWallpaperActivity;
import com.example.mofajingling.ui.activity.IntereseingPictureActivity;
import com.example.mofajingling.ui.activity.MemeActivity;
import com.example.mofajingling.ui.activity.PopularRecommendActivity;
import com.example.mofajingling.ui.activity.SearchActivity;
import com.example.mofajingling.ui.activity.SettingWallPagerActivity;
import com.example.mofajingling.ui.activity.TrendMapActivity;
import com.example.mofajingling.ui.adapter.HomeVideoAdapter;
import com.example.mofajingling.ui.adapter.HomeWallpaperAdapter;
import com.example.mofajingling.utils.FileUtils;
import com.example.mofajingling.utils.GridItemDecoration;
import com.example.mofajingling.utils.MeasureUtils;
import com.example.mofajingling.view.RoundImageView;
import com.example.mofajingling.widget.FixedSpeedScroller;
import com.example.mofajingling.widget.indicator.PointIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment {

    /**
     * ButterKnife fills these view fields from the layout returned by getFragmentLayoutId. The
     * server callbacks test some of them for null to tell whether a view is still there when a
     * reply arrives.
     */
    @BindView(R.id.bannerPager)
    ViewPager bannerPager;
    @BindView(R.id.recommend_recycleview)
    RecyclerView recommendRecycleview;
    @BindView(R.id.video_recycleview)
    RecyclerView videoRecycleview;
    @BindView(R.id.search)
    ConstraintLayout constan;
    @BindView(R.id.lineLayout_dot)
    PointIndicator mNumberIndicater;
    @BindView(R.id.lin_group)
    LinearLayout linGroup;
    @BindView(R.id.lin_head)
    LinearLayout linHead;
    @BindView(R.id.lin_emoji)
    LinearLayout linEmoji;
    @BindView(R.id.lin_hot)
    LinearLayout linHot;
    @BindView(R.id.ed_view)
    TextView ed_view;
    @BindView(R.id.recommend_more)
    TextView recommendMore;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Built in initAdapter once banner data arrives. loop reads its count, so the pager only
     * advances after this is set.
     */
    private PagerAdapter mAdapter;

    private ArrayList<ImageView> mImageList;
    private HomeVideoAdapter homeVideoAdapter;
    private GridLayoutManager recommendLayoutManager;
    private HomeWallpaperAdapter homeWallpaperAdapter;
    private WallpagerFragment baseFragment;
    /**
     * One-based page index sent to image/getRecommendList. It is incremented on every load-more
     * and is not reset in this class.
     */
    private int page=1;
    /**
     * Holds the most recent recommend page returned by the server. onResume replaces it with an
     * empty list before the next reply arrives.
     */
    private List<RecommendBean.DataBean.ListBean> list;
    /**
     * Keeps the upgrade dialog currently on screen, so getPopupWindow can refuse to stack a second
     * one.
     */
    private AlertDialog updateDialog;
    @BindView(R.id.export_more)
    TextView exportMore;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public HomeFragment() {

    }

    /**
     * Stores both strings in the arguments Bundle, so they survive the framework recreating the
     * fragment. onCreate reads them back.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the no-argument constructor and no
        // Bundle was set.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Beta is initialised on every resume, before loadUpgradeInfo reads its upgrade data.
        Beta.init(getContext(), true);
        loadUpgradeInfo();
           // The banner and voice request is sent before the wallpaper list is reset. Its callback
           // touches only the banner and voice views, so the order does not affect the wallpaper
           // grid.
           startHttp();
        list = new ArrayList<>();
        // The adapter exists only after the first recommend reply has built it. On earlier resumes
        // there is nothing to reset.
        if (homeWallpaperAdapter!=null){
            homeWallpaperAdapter.setData(list);
        }

    }

    /**
     * Reads the cached upgrade info, logs every field, and shows the dialog when info exists. With
     * no pending upgrade it returns early and nothing is shown.
     */
    private void loadUpgradeInfo() {
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo == null) {
            Log.e("tag", "loadUpgradeInfo: 暂无升级信息");
            return;
        }
        Log.e("tag", "loadUpgradeInfo: " + upgradeInfo);

        //升级信息
        String id = upgradeInfo.id; //升级信息 ID
        String title = upgradeInfo.title; //标题
        String newFeature = upgradeInfo.newFeature; //升级说明
        int versionCode = upgradeInfo.versionCode; //升级信息对应 VersionCode
        String versionName = upgradeInfo.versionName; //升级信息对应 VersionName
        long publishTime = upgradeInfo.publishTime; //更新发布的时间
        String apkMd5 = upgradeInfo.apkMd5; //新版本的 Apk 包的 Md5
        String apkUrl = upgradeInfo.apkUrl; //新版本的 Apk 包的下载地址
        long fileSize = upgradeInfo.fileSize; //新版本的 Apk 包的文件大小，单位为 byte
        long popInterval = upgradeInfo.popInterval; //升级弹窗间隔，单位为ms
        int popTimes = upgradeInfo.popTimes; //弹窗次数
        int publishType = upgradeInfo.publishType;  // 0:测试 1:正式
        int upgradeType = upgradeInfo.upgradeType; // 1:建议 2:强制 3:手工

        Log.e("tag", "loadUpgradeInfo: " +
                "id: " + id + "\n" +
                "标题: " + title + "\n" +
                "升级说明: " + newFeature + "\n" +
                "versionCode: " + versionCode + "\n" +
                "versionName: " + versionName + "\n" +
                "发布时间: " + publishTime + "\n" +
                "安装包Md5: " + apkMd5 + "\n" +
                "安装包下载地址: " + apkUrl + "\n" +
                "安装包大小: " + fileSize + "\n" +
                "弹窗间隔（ms）: " + popInterval + "\n" +
                "弹窗次数: " + popTimes + "\n" +
                "发布类型（0:测试 1:正式）: " + publishType + "\n" +
                "弹窗类型（1:建议 2:强制 3:手工）: " + upgradeType);

        // Shows the dialog with the version name prefixed by "v", so a version name of 2.1 is
        // displayed as v2.1.
        getPopupWindow(upgradeInfo.newFeature, "v" + upgradeInfo.versionName, upgradeInfo.apkUrl);
    }

    /**
     * Inflates update_dialog into a non-cancelable AlertDialog that shows the version and the
     * release notes. Tapping the update button reveals the progress bar and starts downLoad with
     * the same dialog.
     */
    private void getPopupWindow(String msg, String version, String apkUrl) {
        // Resuming again while the dialog is still visible must not open a duplicate, so this
        // returns without building a new one.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.update_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()), R.style.Theme_AppCompat_Light_Dialog_Alert);//通过alertDialog创建对话框
        // 对话框布局设置给alertDialog
        builder.setView(view);
        // 是否可取消(false:取消不了；true:可以取消)
        builder.setCancelable(false);
        // 创建消息提示框
        AlertDialog dialog = builder.create();
        // Saved before show so the guard above sees this instance on later calls.
        updateDialog = dialog;
        // 加载"更新内容"
        TextView updateVersion = view.findViewById(R.id.update_version);
        TextView updateText = view.findViewById(R.id.update_text);
        TextView update = view.findViewById(R.id.update);
        updateVersion.setText(version);
        updateText.setText(msg);
        ProgressBar progress = view.findViewById(R.id.progress);
        // The button does not disable itself, so every tap starts another download request.
        update.setOnClickListener(v -> {
            progress.setVisibility(View.VISIBLE);
            downLoad(apkUrl, progress, dialog);
        });
        dialog.show();
        // The window exists only after show, which is why the transparent background is set after
        // show rather than on the builder.
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Downloads the APK asynchronously and streams it to external storage while updating the
     * progress bar. It then compares the file's MD5 with the value from the upgrade info and opens
     * the installer only when they match.
     */
    private void downLoad(String apkUrl, ProgressBar progress, AlertDialog dialog) {
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        // The expected hash is read when the request starts. If there is no upgrade info at that
        // moment, the value is null and the check further down rejects the file.
        final String expectedMd5 = upgradeInfo != null ? upgradeInfo.apkMd5 : null;
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        Request request = new Request.Builder()
                .url(apkUrl)
                .get()
                .build();
        // enqueue runs the callbacks on an OkHttp background thread. That is why each view change
        // below goes through runOnUiThread.
        Call call = client.newCall(request);
        //加入到调度中 异步
        call.enqueue(new okhttp3.Callback() {
            // Reported length of the response body, used as the denominator for the progress
            // percentage.
            private long contentLength;

            // On a network failure the progress bar is hidden again, but the dialog stays open so
            // the user can tap update once more.
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("tag", "onFailure: " + e.getMessage());
                // The fragment may have been detached while the request ran, in which case there
                // is no activity to post to.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> progress.setVisibility(View.GONE));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                InputStream inputStream = body.byteStream();
                int len = 0;
                byte[] buff = new byte[1024];
                // The file name is taken from the last segment of the URL path, so a URL ending in
                // /app.apk is saved as app.apk in the storage root.
                String[] split = apkUrl.split("/");
                if (split != null) {
                    String apkName = split[split.length - 1];
                    // Nothing is written when external storage is not mounted, and the callback
                    // then ends silently.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File sdcard = Environment.getExternalStorageDirectory();
                        File file = new File(sdcard, apkName);
                        // Checked before any file is created, so a detached fragment leaves no
                        // partial download behind.
                        if (getActivity() == null) {
                            return;
                        }
                        contentLength = body.contentLength();
                        FileOutputStream outputStream = new FileOutputStream(file);
                        int currentSize = 0;
                        while ((len = inputStream.read(buff)) != -1) {
                            outputStream.write(buff, 0, len);
                            currentSize += len;
                            // The percentage is computed in float. For example, 512000 bytes read
                            // of 2048000 gives 0.25, which becomes 25.
                            int percent = (int) ((currentSize * 1.0f / contentLength) * 100);
                            if (progress != null) {
                                progress.setProgress(percent);
                            }
                            Log.e("tag", "onResponse: " + percent);
                        }
                        outputStream.close();
                        inputStream.close();
                        // The hash is computed from the finished file on disk rather than from the
                        // stream, so it covers exactly the bytes that were written.
                        String actualMd5 = fileMd5(file);
                        // The comparison trims the expected value and ignores case, because
                        // fileMd5 produces lowercase hex. A missing expected hash counts as a
                        // mismatch, and the file is deleted.
                        if (expectedMd5 == null || !expectedMd5.trim().equalsIgnoreCase(actualMd5)) {
                            Log.e("tag", "onResponse: apk md5 mismatch");
                            file.delete();
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(() -> {
                                if (progress != null) {
                                    progress.setVisibility(View.GONE);
                                }
                            });
                            return;
                        }
                        // The activity is captured once so that the installer lambda uses the same
                        // non-null instance.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        // The dialog is dismissed only on this verified path, which is the only
                        // place in this class that closes it.
                        activity.runOnUiThread(() -> {
                            if (progress != null) {
                                progress.setVisibility(View.GONE);
                                dialog.dismiss();
                            }
                            String path = file.getAbsolutePath();
                            // The installer intent comes from IntentUtil, which uses a content URI
                            // on Android N and newer.
                            Intent intent = IntentUtil.getInstallAppIntent(activity, path);
                            activity.startActivity(intent);
                        });
                    }
                }
            }
        });
    }

    /**
     * Streams the file through MD5 in 8 KB chunks and returns the digest as 32 lowercase hex
     * characters. A missing MD5 provider is rethrown as IOException, so callers handle a single
     * exception type.
     */
    private static String fileMd5(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        // try-with-resources closes the stream even when a read throws.
        try (InputStream in = new java.io.FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // Masking with 0xff turns a signed byte into 0 to 255 before formatting. So byte -1
            // prints as ff and byte 10 prints as 0a.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /*
     *打开浏览器
     *
     * */
    public static void openBrowser(final Activity activity, final String url) {
        // Builds an ACTION_VIEW intent for the given URL and shows it through a chooser titled for
        // picking a browser.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // resolveActivity returns null when no installed app can handle the URL. In that case a
        // toast asks the user to install a browser instead of starting the intent.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            intent.resolveActivity(activity.getPackageManager());
            activity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(activity.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static helper that builds the system install intent for a downloaded APK.
     */
    public static class IntentUtil {

        /**
         * Returns null when the file does not exist. Otherwise it returns an ACTION_VIEW intent
         * typed as an Android package archive.
         */
        public static Intent getInstallAppIntent(Context context, String filePath) {
            File file = new File(filePath);

            if (!file.exists()) {
                return null;
            }
            // Read permission lets the installer open the content URI, and NEW_TASK allows the
            // intent to be started from any Context.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            // From Android N on, file URIs cannot be shared with other apps. The file is therefore
            // exposed through a FileProvider whose authority is the package name plus
            // .fileProvider, and the manifest must declare a provider with that authority.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                // Before Android N, a plain file URI is accepted by the installer.
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }

            return intent;
        }
    }

    @Override
    protected void initialization() {


    }

    /**
     * Sets the list to load-more only, with pull-to-refresh turned off, and requests the first
     * page of recommendations.
     */
    @Override
    protected void initData() {
       smartRefresh.setEnableRefresh(false);
        // Each load-more gesture advances page before sending the request, so the first scroll to
        // the bottom asks for page 2.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                startRecommend();
                // Closes the footer after 500 ms, whether or not the request has answered yet.
                smartRefresh.finishLoadMore(500);
            }
        });
        startRecommend();
    }

    //开始轮播图轮播
    private void startLoop() {
        // The Handler moves each timer tick onto the thread that created it, so loop changes the
        // pager from that thread and not from the Timer thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                loop();
            }
        };
        Timer timer = new Timer();
        // The first tick comes after 300 ms and then every 3000 ms after that.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 300, 3000);
    }

    /**
     * 利用反射获取ViewPager得mScroller对象，进而可以改动mDuration得大小
     */
    private void changeViewPagerSpeed() {
        try {
            // ViewPager keeps its Scroller in a private field named mScroller. Swapping in a
            // FixedSpeedScroller through reflection changes how long page transitions take.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedSpeedScroller mScroller = new FixedSpeedScroller(bannerPager.getContext());
            field.set(bannerPager, mScroller);
            // The duration is set after the scroller is installed, and its value is passed to
            // FixedSpeedScroller. If reflection fails, the exception is printed and the pager
            // keeps its default scroller.
            mScroller.setmDuration(50);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the banner to the next page and wraps to the first. With 4 banners and the current
     * item at 3, (3 + 1) % 4 gives 0.
     */
    private void loop() {
        // When the view is gone, the pending tick does nothing.
        if (bannerPager == null) {
            return;
        }
        int item = bannerPager.getCurrentItem();
        int nextItmem = (item + 1) % mAdapter.getCount();
        bannerPager.setCurrentItem(nextItmem);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Handles the main/home reply. A null bean means the request failed and is only logged;
     * otherwise the banner and voice sections are built from it.
     */
    private RequestDataCallback requestDataCallback = new RequestDataCallback<BannerBean>() {
        @Override
        public void dataCallback(BannerBean bannerBean) {
            // A reply that arrives after the view is gone is ignored, so no detached views are
            // touched.
            if (bannerPager == null) {
                return;
            }
            if (bannerBean == null) {
                Log.i("ansen", "请求失败");
            } else {
                Log.i("ansen", "获取用户信息:" + bannerBean.toString());
                initAdapter(bannerBean);


            }
        }
    };
    /**
     * Posts the current page with a fixed size of 20 to image/getRecommendList. A non-null reply
     * is passed to setRecommend.
     */
    public void startRecommend(){
        List<NameValuePair> requestParams = new ArrayList<>();
        requestParams.add(new NameValuePair("page",page+""));
        requestParams.add(new NameValuePair("size","20"));
        HTTPCaller.getInstance().post(RecommendBean.class, Constants.BASEURL + "image/getRecommendList", null, requestParams, new RequestDataCallback<RecommendBean>() {
            @Override
            public void dataCallback(RecommendBean recommendBean) {
                // If the grid view is already null, the reply is dropped.
                if (recommendRecycleview == null) {
                    return;
                }
                if (recommendBean != null) {
                    Log.i("ansen", "获取用户信息:" + recommendBean.toString());
                    setRecommend(recommendBean);
                }
            }
        });
    }

    /**
     * Builds or refreshes the two-column recommend grid from one reply and decides whether
     * load-more stays enabled. An empty list or missing data leaves the grid unchanged.
     */
    private void setRecommend(RecommendBean recommendBean) {
        RecommendBean.DataBean dataBean = recommendBean.getData();
        if (dataBean != null) {
           // The field now refers to the page the server just returned.
           list = dataBean.getList();
           // Total number of recommend items on the server, compared below with what the adapter
           // holds.
           int total = dataBean.getTotal();
            if (list.size() > 0) {
               // The adapter, layout manager, decoration and click handler are created only on the
               // first non-empty reply. Later replies go to setData.
               if (homeWallpaperAdapter==null){
                   homeWallpaperAdapter = new HomeWallpaperAdapter(getActivity(), list);
                   // Vertical scrolling is turned off, so the grid lays out at full height and the
                   // outer SmartRefreshLayout does the scrolling and load-more detection.
                   recommendLayoutManager = new GridLayoutManager(getContext(), 2) {
                       @Override
                       public boolean canScrollVertically() {
                           return false;
                       }
                   };
                   // The decoration count check keeps repeated setups from adding extra spacing.
                   if (recommendRecycleview.getItemDecorationCount() == 0) {
                       recommendRecycleview.addItemDecoration(new GridItemDecoration(getContext(), MeasureUtils.dip2px(getContext(), 5f),R.color.colorWhite));
                   }
                   recommendLayoutManager.setItemPrefetchEnabled(true);
                   recommendLayoutManager.setSmoothScrollbarEnabled(true);
                   recommendLayoutManager.setAutoMeasureEnabled(true);
                   recommendRecycleview.setDrawingCacheEnabled(true);
                   recommendRecycleview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                   recommendRecycleview.setLayoutManager(recommendLayoutManager);
                   recommendRecycleview.setHasFixedSize(true);
                   recommendRecycleview.setNestedScrollingEnabled(false);
                   recommendRecycleview.setFocusable(false);
                   recommendRecycleview.setAdapter(homeWallpaperAdapter);
                   // The adapter passes its own list to the click handler. The handler copies url,
                   // id and pid of each item into IntentBeans, so the wallpaper screen can page
                   // through the whole list starting at the tapped position.
                   homeWallpaperAdapter.setOnItemClickListener(new HomeWallpaperAdapter.OnItemClickListener() {
                       @Override
                       public void OnItemClick(int position, List<RecommendBean.DataBean.ListBean> list) {
                           // An empty list returns here before list.get(position) is reached.
                           if (list.size() <= 0) {
                               return;
                           }
                           Intent intent = new Intent(getContext(), SettingWallPagerActivity.class);
                           List<IntentBean> intentBeans = new ArrayList();
                           for (int i = 0; i < list.size(); i++) {
                               IntentBean intentBean = new IntentBean();
                               intentBean.setUrl(list.get(i).getUrl());
                               intentBean.setId(list.get(i).getId());
                               intentBean.setPid(list.get(i).getPid());
                               intentBeans.add(intentBean);
                           }
                           // The type value 1 and colltype value 2 mark this launch as coming from
                           // the recommend grid. The voice grid sends 2 and 1.
                           intent.putExtra("currentPosition", position);
                           intent.putExtra("imgUrl", (Serializable) intentBeans);
                           intent.putExtra("type", 1);
                           intent.putExtra("colltype", 2);
                           intent.putExtra("id", list.get(position).getId());
                           startActivity(intent);
                       }
                   });
               }else {
                   // The new page goes to the adapter through setData. getItemCount below reflects
                   // what that method keeps.
                   homeWallpaperAdapter.setData(list);
               }
               // Load-more is turned off once the adapter holds at least total items. For example,
               // with a total of 45 and 20 items held, it stays enabled.
               if (homeWallpaperAdapter.getItemCount()>=total){
                   smartRefresh.setEnableLoadMore(false);
               }else {
                   smartRefresh.setEnableLoadMore(true);
               }
                //RecyclerView的滑动状态监听
                recommendRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    // Updated from the sign of dy on each scroll event.
                    private boolean isSlidingToLast = false;

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // The adapter's scrolling flag is set while the list moves, and the whole
                        // list is redrawn when it stops, so items see the flag go back to false.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            homeWallpaperAdapter.setScrolling(false);
                            homeWallpaperAdapter.notifyDataSetChanged();
                        } else {
                            homeWallpaperAdapter.setScrolling(true);
                        }

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (dy > 0) {
                            // 大于0表示正在向下滚动
                            isSlidingToLast = true;
                        } else {
                            // 小于等于0 表示停止或向上滚动
                            isSlidingToLast = false;
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the banner carousel and the voice grid from the main/home data on the UI thread. The
     * HTTP callback is not assumed to run there.
     */
    private void initAdapter(BannerBean bannerBean) {
        // A detached fragment has no activity to post to, so the reply is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //----------------------------------轮播图开始------------------------------------
                BannerBean.DataBean dataBean = bannerBean.getData();
                // Without a data object, neither section is built.
                if (dataBean != null) {
                    List<BannerBean.DataBean.CarouselBean> carousel = dataBean.getCarousel();
                    // An empty carousel leaves the pager without an adapter.
                    if (carousel.size() > 0) {
                        DisplayMetrics dm = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                        // Screen width is read from the default display metrics.
                        int w = dm.widthPixels;
                        int w1 = w / 2;
                        List<RoundImageView> imageviews = new ArrayList<>();
                        for (int i = 0; i < carousel.size(); i++) {
                            int[] sizeArray = FileUtils.getImageWidthHeight(carousel.get(i).getUrl());
                            int width = sizeArray[0];
                            int height = sizeArray[1];

                            // One RoundImageView is built per banner URL, with the image loaded by
                            // Glide and stretched to fill the view.
                            RoundImageView simpleDraweeView = new RoundImageView(getContext());
                            simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);
                            Glide.with(getContext()).load(carousel.get(i).getUrl()).into(simpleDraweeView);
                            // getIdentifier looks up a drawable named pic_ plus the index in this
                            // package and returns 0 when no such resource exists.
                            simpleDraweeView.setId(getResources().getIdentifier("pic_" + i, "drawable", getActivity().getPackageName()));
                            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The tap reads the pager's current item rather than the loop
                                    // index i, so it always opens the detail screen for the banner
                                    // on display, with its id as detailId.
                                    int currentItem = bannerPager.getCurrentItem();
                                    int id = carousel.get(currentItem).getId();
                                    Intent intent = new Intent(getActivity(), GroupDetailWallpaperActivity.class);
                                    intent.putExtra("detailId", id);
                                    startActivity(intent);

                                }
                            });
                            imageviews.add(simpleDraweeView);
                        }
                        // The pager reuses the prebuilt views. instantiateItem adds a view to the
                        // container and returns it as its key, and destroyItem removes the same
                        // view by position.
                        mAdapter = new PagerAdapter() {
                            @Override
                            public int getCount() {
                                return imageviews.size();
                            }

                            @Override
                            public Object instantiateItem(ViewGroup container, int position) {
                                // The radius is applied each time the view is attached.
                                RoundImageView simpleDraweeView = imageviews.get(position);
                                simpleDraweeView.setRadius(20);
                                container.addView(simpleDraweeView);
                                return simpleDraweeView;
                            }

                            @Override
                            public void destroyItem(ViewGroup container, int position, Object object) {
                                RoundImageView simpleDraweeView = imageviews.get(position);
                                simpleDraweeView.setRadius(20);
                                container.removeView(simpleDraweeView);
                            }

                            @Override
                            public boolean isViewFromObject(View view, Object object) {
                                return view == object;
                            }
                        };
                        // Setting a new adapter replaces any carousel from an earlier resume.
                        bannerPager.setAdapter(mAdapter);
                        // The indicator is bound first and then given the page count, so its dots
                        // match the number of banners.
                        mNumberIndicater.bindViewPager(bannerPager);
                        mNumberIndicater.setCount(carousel.size());
                        // The faster scroller is installed after the adapter is set.
                        changeViewPagerSpeed();
                    }
                    //----------------------------------轮播图结束------------------------------------
                    //----------------------------------声音集开始------------------------------------
                    List<BannerBean.DataBean.VoiceListBean> voice_list = dataBean.getVoice_list();
                    // The voice grid is rebuilt with a new adapter and a 3-column layout on every
                    // reply that has entries.
                    if (voice_list.size() > 0) {
                        homeVideoAdapter = new HomeVideoAdapter(getActivity(), voice_list);
                        GridLayoutManager videoLayoutManager = new GridLayoutManager(getContext(), 3);
                        // Spacing is added once, even though this block runs on every home reply.
                        if (videoRecycleview.getItemDecorationCount() == 0) {
                            videoRecycleview.addItemDecoration(new GridItemDecoration(getContext(), MeasureUtils.dip2px(getContext(), 5f),R.color.colorWhite));
                        }
                        videoRecycleview.setLayoutManager(videoLayoutManager);
                        videoRecycleview.setAdapter(homeVideoAdapter);
                        // A tap sends the whole voice list as IntentBeans with the tapped
                        // position, so the wallpaper screen can page across all voice entries.
                        homeVideoAdapter.setOnItemClickListener(new HomeVideoAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int position) {
                                if (voice_list.size() <= 0) {
                                    return;
                                }
                                Intent intent = new Intent(getContext(), SettingWallPagerActivity.class);
                                List<IntentBean> intentBeans = new ArrayList();
                                for (int i = 0; i < voice_list.size(); i++) {
                                    IntentBean intentBean = new IntentBean();
                                    intentBean.setUrl(voice_list.get(i).getUrl());
                                    intentBean.setId(voice_list.get(i).getId());
                                    intentBean.setPid(voice_list.get(i).getPid());
                                    intentBeans.add(intentBean);
                                }
                                intent.putExtra("currentPosition", position);
                                intent.putExtra("imgUrl", (Serializable) intentBeans);
                                // The values type 2 and colltype 1 tell SettingWallPagerActivity
                                // that the list came from the voice grid.
                                intent.putExtra("type", 2);
                                intent.putExtra("colltype", 1);
                                intent.putExtra("id", voice_list.get(position).getId());
                                startActivity(intent);
                            }
                        });
                    }
                    //----------------------------------声音集结束------------------------------------
                }
            }
        });
    }

    @Override
    public <T> void showSucess(T t) {

    }

    @Override
    public void showError(String msg) {

    }


    /**
     * ButterKnife sends clicks from all seven shortcut views here, and the switch on the view id
     * picks the activity to open.
     */
    @OnClick({R.id.recommend_more, R.id.lin_head, R.id.lin_hot, R.id.lin_emoji, R.id.lin_group, R.id.ed_view, R.id.export_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ed_view:
                Intent intent1 = new Intent(getContext(), SearchActivity.class);
                startActivity(intent1);
                break;
            // The recommend shortcut opens PopularRecommendActivity with currentItem 0, and
            // export_more opens it with 1.
            case R.id.recommend_more:
                Intent intent = new Intent(getContext(), PopularRecommendActivity.class);
                intent.putExtra("currentItem", 0);
                startActivity(intent);
                break;
            case R.id.lin_group:
                Intent intent2 = new Intent(getContext(), TrendMapActivity.class);
                startActivity(intent2);
                break;
            case R.id.lin_head:
                Intent intent3 = new Intent(getContext(), IntereseingPictureActivity.class);
                startActivity(intent3);
                break;
            case R.id.export_more:
               Intent intent4 = new Intent(getContext(), PopularRecommendActivity.class);
               intent4.putExtra("currentItem", 1);
               startActivity(intent4);
                break;
           // The hot shortcut opens the same activity with no currentItem extra, leaving the
           // choice of starting item to that activity.
           case R.id.lin_hot:
               Intent intent6 = new Intent(getContext(), PopularRecommendActivity.class);
               startActivity(intent6);
                break;
           case R.id.lin_emoji:
                Intent intent5 = new Intent(getContext(), MemeActivity.class);
                startActivity(intent5);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("tag", "onDestroysssss: ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("tag", "onDestroyView: ");
    }

    /**
     * Requests the home data, meaning banners and voice list, always for page 1 with size 20. The
     * reply goes to requestDataCallback.
     */
    public void startHttp() {
        List<NameValuePair> requestParams = new ArrayList<>();
        requestParams.add(new NameValuePair("page", "1"));
        requestParams.add(new NameValuePair("size", "20"));
        // The reply is parsed into BannerBean before the callback runs.
        HTTPCaller.getInstance().post(BannerBean.class, Constants.BASEURL + "main/home", null, requestParams, requestDataCallback);
    }

}
