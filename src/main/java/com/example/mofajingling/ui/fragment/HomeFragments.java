/*
 * The home screen fragment. On initialization it posts to the home endpoint and builds a banner
 * pager and a three-column video grid from the reply. onResume resets to page 1 and reloads the
 * paged recommendation grid, and load-more requests append further pages. The banner and category
 * shortcuts live in a header view added to the recommendation adapter, so they scroll with the
 * grid. A background thread started by starPlay posts to the handler every two seconds to step the
 * banner while isAutoPlay holds. onResume also reads pending upgrade info from Beta and shows a
 * dialog that downloads the APK, checks its MD5 and launches the installer through IntentUtil.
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
import android.os.SystemClock;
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

import androidx.annotation.NonNull;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mofajingling.R;
import com.example.mofajingling.app.Constants;
import com.example.mofajingling.base.BaseFragment;
import com.example.mofajingling.bean.BannerBean;
import com.example.mofajingling.bean.IntentBean;
import com.example.mofajingling.bean.RecommendBean;
import com.example.mofajingling.ui.activity.GroupDetailWallpaperActivity;
import com.example.mofajingling.ui.activity.HomeActivity;
import com.example.mofajingling.ui.activity.IntereseingPictureActivity;
import com.example.mofajingling.ui.activity.MemeActivity;
import com.example.mofajingling.ui.activity.PopularRecommendActivity;
import com.example.mofajingling.ui.activity.SearchActivity;
import com.example.mofajingling.ui.activity.SettingWallPagerActivity;
import com.example.mofajingling.ui.activity.TrendMapActivity;
import com.example.mofajingling.ui.adapter.HomeAdapter;
import com.example.mofajingling.ui.adapter.HomeVideoAdapter;
import com.example.mofajingling.ui.adapter.HomeWallAdapter;
import com.example.mofajingling.ui.adapter.HomeWallpaperAdapter;
import com.example.mofajingling.ui.adapter.QuickAdapter;
import com.example.mofajingling.utils.FileUtils;
import com.example.mofajingling.utils.GridItemDecoration;
import com.example.mofajingling.utils.MeasureUtils;
import com.example.mofajingling.view.RoundImageView;
import com.example.mofajingling.view.UpPullOnScrollListener;
import com.example.mofajingling.widget.FixedSpeedScroller;
import com.example.mofajingling.widget.indicator.PointIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.io.File;
import java.io.FileInputStream;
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 首页
 */
public class HomeFragments extends BaseFragment {

    /**
     * Keys for the two string arguments that newInstance stores and onCreate reads back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RecyclerView recommendtopRecycleview;
    private HomeAdapter homeAdapter;
    private HomeWallAdapter homeWallAdapter;
    private HomeWallpaperAdapter homeWallpaperAdapter;
    private PagerAdapter mAdapter;
    private ViewPager bannerPager;
    private PointIndicator mNumberIndicater;
    private RecyclerView videoRecycleview;
    private ArrayList<ImageView> mImageList;
    /**
     * Read by the starPlay background thread and written on the main thread by the banner page
     * listener and by onDestroy; while false, the timer sends no messages.
     */
    private boolean isAutoPlay;
    /**
     * Number of banner pages, set in initAdapter. The handler wraps to page 0 when the next index
     * equals it, and starPlay starts the timer only when it is at least 2.
     */
    private int count;
    @BindView(R.id.recommend_recycleview)
    RecyclerView recommendRecycleview;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ed_view)
    TextView ed_view;
    @BindView(R.id.search)
    ConstraintLayout constan;
    private HomeVideoAdapter homeVideoAdapter;
    private WallpagerFragment baseFragment;
    private HomeActivity homeActivity;
    private boolean hasLoad;

    private String mParam1;
    private String mParam2;
    /**
     * One-based page sent by startRecommend; setRecommend replaces the adapter data when it is 1
     * and appends for any higher value.
     */
    private int page = 1;
    private int oldPage = 1;
    private QuickAdapter adapter;
    private GridLayoutManager recommendLayoutManager;
    private List<RecommendBean.DataBean.ListBean> list;
    /**
     * Last upgrade dialog created, so that a later onResume does not stack a second dialog while
     * this one is still showing.
     */
    private AlertDialog updateDialog;

    public HomeFragments() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragments.
     */
    public static HomeFragments newInstance(String param1, String param2) {
        // Arguments go through a Bundle so they survive when the system recreates the fragment
        // with the empty constructor.
        HomeFragments fragment = new HomeFragments();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the constructor directly rather than
        // through newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initialization() {
        // Only the banner and video request starts here; the recommendation list is fetched from
        // onResume instead.
        startHttp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Beta is initialised on every resume, before loadUpgradeInfo asks it for pending upgrade
        // info.
        Beta.init(getContext(), true);

        loadUpgradeInfo();
        // Resetting the page makes each resume reload the first page, which replaces the grid
        // contents instead of appending to them.
        if (page!=1){
            page=1;
        }
        startRecommend();
    }

    private void loadUpgradeInfo() {
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        // A null result means no upgrade is pending, so no dialog is shown.
        if (upgradeInfo == null) {
            Log.e("tag", "loadUpgradeInfo: 暂无升级信息");
            return;
        }
        Log.e("tag", "loadUpgradeInfo: " + upgradeInfo);
        String id = upgradeInfo.id;
        String title = upgradeInfo.title;
        String newFeature = upgradeInfo.newFeature;
        int versionCode = upgradeInfo.versionCode;
        String versionName = upgradeInfo.versionName;
        long publishTime = upgradeInfo.publishTime;
        String apkMd5 = upgradeInfo.apkMd5;
        String apkUrl = upgradeInfo.apkUrl;
        long fileSize = upgradeInfo.fileSize;
        long popInterval = upgradeInfo.popInterval;
        int popTimes = upgradeInfo.popTimes;
        int publishType = upgradeInfo.publishType;
        int upgradeType = upgradeInfo.upgradeType;
        Log.e("tag", "loadUpgradeInfo: " + "id: " + id + "\n标题: " + title + "\n升级说明: " + newFeature +
                "\nversionCode: " + versionCode + "\nversionName: " + versionName + "\n发布时间: " + publishTime +
                "\n安装包Md5: " + apkMd5 + "\n安装包下载地址: " + apkUrl + "\n安装包大小: " + fileSize +
                "\n弹窗间隔（ms）: " + popInterval + "\n弹窗次数: " + popTimes + "\n发布类型（0:测试 1:正式）: " +
                publishType + "\n弹窗类型（1:建议 2:强制 3:手工）: " + upgradeType);
        // The version name is shown with a "v" prefix; for example, "1.2.0" is displayed as
        // "v1.2.0".
        getPopupWindow(upgradeInfo.newFeature,"v"+upgradeInfo.versionName,upgradeInfo.apkUrl);
    }

    private void getPopupWindow(String newFeature, String name, String apkUrl) {
        // Guard so repeated onResume calls do not open a second dialog over one that is still
        // visible.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.update_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        builder.setCancelable(false);//点击对话框以外的区域是否让对话框消失
        final AlertDialog dialog = builder.create();
        // Stored before showing so that the guard above can see it on the next call.
        updateDialog = dialog;
        TextView update_version = view.findViewById(R.id.update_version);
        TextView update_text = view.findViewById(R.id.update_text);
        TextView update = view.findViewById(R.id.update);
        update_version.setText(name);
        update_text.setText(newFeature);
        ProgressBar progressBar = view.findViewById(R.id.progress);
        // Tapping update reveals the progress bar and starts the download. The dialog cannot be
        // cancelled from outside, so it stays open until a verified download dismisses it.
        update.setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            downLoad(apkUrl,progressBar,dialog);

        });
        dialog.show();
        // The dialog window is taken after show(), and its default background is then replaced
        // with a transparent one.
        Window window = Objects.requireNonNull(dialog.getWindow());
        window.setBackgroundDrawableResource(android.R.color.transparent);//去除默认的背景
    }

    private void downLoad(String url, ProgressBar progressBar, AlertDialog dialog) {
        // A fresh client is built for each download. enqueue runs the request on OkHttp's worker
        // thread, so both callbacks below run off the main thread and must post view changes to
        // the UI thread.
        OkHttpClient client = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url(url).get().build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            private long contentLength;

            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure, only the progress bar is hidden; the dialog stays open, so
                // the user can tap update again.
                Log.e("tag", "onFailure: " + e.getMessage());
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> progressBar.setVisibility(View.GONE));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                InputStream is = body.byteStream();
                byte[] buf = new byte[1024];
                String apkName = null;
                // The saved file name is the last path segment of the URL; for example,
                // ".../app/new.apk" is saved as "new.apk" in the external storage root.
                String[] split = url.split("/");
                if (split != null) {
                    apkName = split[split.length - 1];
                }
                // Stops before any file is written if the fragment is no longer attached to an
                // activity.
                if (getActivity() == null) {
                    return;
                }
                String state = Environment.getExternalStorageState();
                // The APK is written only when external storage is mounted; otherwise nothing is
                // saved and the progress bar stays visible.
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    File sd_path = Environment.getExternalStorageDirectory();
                    File apkFile = new File(sd_path, apkName);

                    contentLength = body.contentLength();
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int len = 0;
                    int total = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        total += len;
                        // Progress is the percentage of bytes received out of the advertised
                        // length; for example, 512000 of 1024000 bytes gives 50.
                        int progress = (int) ((total * 1.0f) / (contentLength * 1.0f) * 100);
                        if (progressBar != null) {
                            progressBar.setProgress(progress);
                        }
                    }
                    fos.close();
                    is.close();
                    // The expected hash is read again from Beta at completion. A missing hash or a
                    // mismatch, compared case-insensitively after trimming, deletes the file and
                    // hides the bar without installing.
                    UpgradeInfo info = Beta.getUpgradeInfo();
                    String expectedMd5 = info != null ? info.apkMd5 : null;
                    if (expectedMd5 == null || !expectedMd5.trim().equalsIgnoreCase(md5Hex(apkFile))) {
                        Log.e("tag", "onResponse: apk md5 mismatch");
                        apkFile.delete();
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            });
                        }
                        return;
                    }
                    // The activity is captured once, so the install runnable uses the same
                    // instance that was checked for null.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                                // The dialog is dismissed together with hiding the bar, and then
                                // the installer intent for the saved file is started.
                                dialog.dismiss();
                            }
                            String path = apkFile.getAbsolutePath();
                            Intent install = IntentUtil.getInstallAppIntent(activity, path);
                            activity.startActivity(install);
                        }
                    });
                }
            }
        });
    }

    /**
     * Streams the file through MD5 in 8 KB chunks and returns the digest as 32 lowercase hex
     * characters. "%02x" prints a negative byte such as -1 as "ff". A missing algorithm is
     * rethrown as IOException so callers handle one exception type, and the stream is closed in
     * finally on every path.
     */
    private static String md5Hex(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) != -1) {
                md.update(b, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte x : md.digest()) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        } finally {
            in.close();
        }
    }

    @Override
    protected void initData() {
        // Pull-to-refresh is disabled, so this layout only drives load-more. Each load-more bumps
        // the page and requests it, and the footer is closed after 500 ms whether or not the reply
        // has arrived.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                startRecommend();
                smartRefresh.finishLoadMore(500);
            }
        });
        ArrayList<RecommendBean.DataBean.ListBean> list = new ArrayList<>();
        // The adapter starts empty and is filled by setRecommend. This local list shadows the
        // field of the same name.
        adapter = new QuickAdapter(1, list, getActivity());
        recommendRecycleview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recommendRecycleview.setAdapter(adapter);
        recommendRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                Log.e("tag", "onScrollStateChanged: ");
                // Idle or dragging clears the adapter's scrolling flag and resumes Glide requests
                // if they were paused. Any other state, such as settling after a fling, marks the
                // adapter as scrolling.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        adapter.setScrolling(false);
                        if (Glide.with(getActivity()).isPaused()){
                            Glide.with(getActivity()).resumeRequests();
                        }
                        break;
                    default:
                        adapter.setScrolling(true);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rela) {
                    // Records the tapped index in the positions field.
                    positions = position;
                    // The whole current recommendation list is copied into IntentBeans, so the
                    // detail screen can page through it starting at the tapped position.
                    List<RecommendBean.DataBean.ListBean> recommendList = QuickAdapter.returnData();
                    Intent intent = new Intent(getContext(), SettingWallPagerActivity.class);
                    List<IntentBean> intentBeans = new ArrayList<>();
                    for (int i = 0; i < recommendList.size(); i++) {
                        IntentBean intentBean = new IntentBean();
                        intentBean.setUrl(recommendList.get(i).getUrl());
                        intentBean.setId(recommendList.get(i).getId());
                        intentBean.setPid(recommendList.get(i).getPid());
                        intentBeans.add(intentBean);
                    }
                    intent.putExtra("currentPosition", position);
                    intent.putExtra("imgUrl", (Serializable) intentBeans);
                    //推荐的类型
                    intent.putExtra("type", 1);
                    intent.putExtra("colltype", 2);
                    intent.putExtra("id", recommendList.get(position).getId());
                    startActivity(intent);

                }
            }
        });
        // The header is inflated without a parent, so its root layout params are dropped; they are
        // set explicitly before it is added to the adapter.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_layout, null);
//        -----------顶部广告（轮播图）-------------
        bannerPager = view.findViewById(R.id.bannerPager);
        mNumberIndicater = view.findViewById(R.id.lineLayout_dot);
        //      --------热点推荐（表情互动开始）
        videoRecycleview = view.findViewById(R.id.video_recycleview);
        TextView export_more = view.findViewById(R.id.export_more);
        TextView recommend_more = view.findViewById(R.id.recommend_more);
        LinearLayout lin_hot = view.findViewById(R.id.lin_hot);
        LinearLayout lin_emoji = view.findViewById(R.id.lin_emoji);
        LinearLayout lin_head = view.findViewById(R.id.lin_head);
        LinearLayout lin_group = view.findViewById(R.id.lin_group);
        lin_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PopularRecommendActivity.class);
                startActivity(intent);
            }
        });
        lin_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MemeActivity.class);
                startActivity(intent);
            }
        });
        lin_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), IntereseingPictureActivity.class);
                startActivity(intent);
            }
        });
        lin_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TrendMapActivity.class);
                startActivity(intent);
            }
        });
        recommend_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PopularRecommendActivity.class);
                // currentItem picks which page PopularRecommendActivity opens on: 0 here, 1 for
                // the export link below.
                intent.putExtra("currentItem", 0);
                startActivity(intent);
            }
        });
        export_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getContext(), PopularRecommendActivity.class);
                intent.putExtra("currentItem", 1);
                startActivity(intent);
            }
        });


        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The banner, shortcuts and video grid become the adapter's header, so they scroll
        // together with the recommendation grid.
        adapter.addHeaderView(view);
        // Second load-more path: after a 500 ms delay it bumps the page, requests it and marks
        // loading complete. setRecommend calls loadMoreEnd once every item has been loaded, which
        // stops further requests.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (recommendRecycleview != null) {
                    recommendRecycleview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            page++;
                            startRecommend();
                            adapter.loadMoreComplete();
                        }
                    }, 500);
                }

            }
        }, recommendRecycleview);
    }

    // Advances the banner to the next page, wrapping around after the last one
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Wraps to the first page after the last one; with count 3, the pages go 0, 1, 2, 0.
            if (bannerPager.getCurrentItem() + 1 == count) {
                currentItem = 0;
            } else {
                currentItem = bannerPager.getCurrentItem() + 1;
            }
            bannerPager.setCurrentItem(currentItem);
        }
    };

    int positions = 0;
    int currentItem = 0;

    /**
     * Uses reflection to replace ViewPager's private mScroller with a FixedSpeedScroller set to a
     * 50 ms duration. Any exception, such as a missing field, is printed and the default scroller
     * is kept.
     */
    private void changeViewPagerSpeed() {
        try {
            Field mField;
            mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedSpeedScroller mScroller = new FixedSpeedScroller(bannerPager.getContext());
            mField.set(bannerPager, mScroller);
            mScroller.setmDuration(50);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the current page with a fixed size of 20. Replies are dropped if videoRecycleview is
     * still null, meaning initData has not built the header yet; a null reply is ignored silently.
     */
    public void startRecommend() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new NameValuePair("page", page + ""));
        list.add(new NameValuePair("size", "20"));
        HTTPCaller.getInstance().post(RecommendBean.class, Constants.BASEURL + "image/getRecommendList", null, list, new RequestDataCallback<RecommendBean>() {
            @Override
            public void dataCallback(RecommendBean recommendBean) {
                if (videoRecycleview == null) {
                    return;
                }
                if (recommendBean != null) {
                    setRecommend(recommendBean);

                }
            }
        });
    }

    /**
     * Page 1 replaces the list and later pages append to it. Once the adapter's data size reaches
     * the server total, load-more is ended. For example, with a total of 45, pages 1, 2 and 3 give
     * 20, 40 and 45 items, and the third page ends loading.
     */
    private void setRecommend(RecommendBean recommendBean) {
        RecommendBean.DataBean data = recommendBean.getData();
        if (data != null) {
            int total = data.getTotal();
            if (page == 1) {
                adapter.replaceData(data.getList());
                adapter.notifyDataSetChanged();
            } else {
                adapter.addData(data.getList());
                adapter.notifyDataSetChanged();
            }
            if (QuickAdapter.returnData().size() >= total) {
                adapter.loadMoreEnd();
            }
        }
    }


    /**
     * The HTTP reply may arrive off the main thread, so all view work is posted to the UI thread.
     * Both checks above return only when the fragment has no activity.
     */
    private void initAdapter(BannerBean bannerBean) {
        if (bannerPager == null) {
            if (getActivity() == null) {
                return;
            }
        }
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerBean == null) {
                    return;
                }
                BannerBean.DataBean data = bannerBean.getData();
                if (data != null) {
                    List<BannerBean.DataBean.CarouselBean> list = data.getCarousel();
                    if (list.size() > 0) {
                        DisplayMetrics dm = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int wallparerW = dm.widthPixels / 2;
                        List<ImageView> imageviews = new ArrayList<ImageView>();
                        for (int i = 0; i < list.size(); i++) {
                            int[] sizeArray = FileUtils.getImageWidthHeight(list.get(i).getUrl());
                            int width = sizeArray[0];
                            int height = sizeArray[1];
                            RoundImageView iamgview = new RoundImageView(getContext());

                            iamgview.setScaleType(ImageView.ScaleType.FIT_XY);
                            Glide.with(getContext()).load(list.get(i).getUrl()).into(iamgview);
                            // Each image's id comes from a drawable named "pic_" plus its index;
                            // getIdentifier returns 0 when no such resource exists.
                            iamgview.setId(getResources().getIdentifier("pic_" + i, "drawable", getActivity().getPackageName()));
                            iamgview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The click handler reads the pager's current page, not the
                                    // loop index, to pick the carousel entry whose id opens the
                                    // group detail screen.
                                    int currentItem = bannerPager.getCurrentItem();
                                    int id = list.get(currentItem).getId();
                                    Intent intent = new Intent(getActivity(), GroupDetailWallpaperActivity.class);
                                    intent.putExtra("detailId", id);
                                    startActivity(intent);
                                }
                            });
                            imageviews.add(iamgview);
                        }
                        // The pager reuses the prebuilt image views. instantiateItem adds the view
                        // for a position and returns the view itself, which is why
                        // isViewFromObject compares by identity, and destroyItem removes the same
                        // view.
                        mAdapter = new PagerAdapter() {
                            @Override
                            public int getCount() {
                                return imageviews.size();
                            }

                            @Override
                            public Object instantiateItem(ViewGroup container, int position) {
                                RoundImageView view = (RoundImageView) imageviews.get(position);
                                view.setRadius(20);
                                container.addView(view);
                                return view;
                            }

                            @Override
                            public void destroyItem(ViewGroup container, int position, Object object) {
                                RoundImageView view = (RoundImageView) imageviews.get(position);
                                view.setRadius(20);
                                container.removeView(view);
                            }

                            @Override
                            public boolean isViewFromObject(View view, Object object) {
                                return view == object;
                            }
                        };
                        // Tracks the shown page in currentItem and pauses auto-advance while the
                        // user drags.
                        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                currentItem = position;
                            }

                            @Override
                            public void onPageSelected(int position) {
                                currentItem = position;
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                                // Dragging stops the timer from advancing the banner; idle and
                                // settling both let it resume.
                                switch (state) {
                                    case ViewPager.SCROLL_STATE_IDLE:
                                        isAutoPlay = true;
                                        break;
                                    case ViewPager.SCROLL_STATE_DRAGGING:
                                        isAutoPlay = false;
                                        break;
                                    case ViewPager.SCROLL_STATE_SETTLING:
                                        isAutoPlay = true;
                                        break;
                                }
                            }
                        });
                        bannerPager.setAdapter(mAdapter);
                        mNumberIndicater.bindViewPager(bannerPager);
                        // Sets the indicator's dot count to the number of banner images.
                        mNumberIndicater.setCount(list.size());
                        count = list.size();
                        // Called only after count is assigned, because starPlay decides from count
                        // whether to start the timer.
                        starPlay();
                    }
                    List<BannerBean.DataBean.VoiceListBean> voice_list = data.getVoice_list();
                    if (voice_list.size() > 0) {
                        homeVideoAdapter = new HomeVideoAdapter(getActivity(), voice_list);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                        // The spacing decoration is added only when none exists, so a repeated
                        // home reply does not stack 5 dp gaps.
                        if (videoRecycleview.getItemDecorationCount() == 0) {
                            videoRecycleview.addItemDecoration(new GridItemDecoration(getContext(), MeasureUtils.dip2px(getContext(), 5), R.color.colorWhite));
                        }
//                    视频中心
                        videoRecycleview.setLayoutManager(gridLayoutManager);
                        videoRecycleview.setAdapter(homeVideoAdapter);
                        homeVideoAdapter.setOnItemClickListener(new HomeVideoAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int position) {
                                // Guards the index lookups below against an empty list.
                                if (voice_list.size() <= 0) {
                                    return;
                                }
                                Intent intent = new Intent(getContext(), SettingWallPagerActivity.class);
                                List<IntentBean> list = new ArrayList<>();
                                for (int i = 0; i < voice_list.size(); i++) {
                                    IntentBean intentBean = new IntentBean();
                                    intentBean.setUrl(voice_list.get(i).getUrl());
                                    intentBean.setId(voice_list.get(i).getId());
                                    intentBean.setPid(voice_list.get(i).getPid());
                                    list.add(intentBean);
                                }
                                intent.putExtra("currentPosition", position);
                                intent.putExtra("imgUrl", (Serializable) list);
                                //推荐的类型
                                intent.putExtra("type", 2);
                                intent.putExtra("colltype", 1);
                                intent.putExtra("id", voice_list.get(position).getId());
                                startActivity(intent);
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * With fewer than two pages, no timer runs. Otherwise a new thread loops while the fragment is
     * added, sleeping 2 s and then sending message 0 to the handler whenever isAutoPlay is set.
     * Each call starts its own thread.
     */
    private void starPlay() {
        if (count < 2) {
            isAutoPlay = false;
        } else {
            isAutoPlay = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (isAdded()) {
                        SystemClock.sleep(2000);
                        if (isAutoPlay) {
                            handler.sendEmptyMessage(0);
                        }
                    }
                }
            }).start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag stops further banner messages; the timer thread itself ends once
        // isAdded turns false.
        isAutoPlay = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Requests the home data (page 1, size 20) that feeds the banner and the video grid; the reply
     * goes to requestDataCallback.
     */
    public void startHttp() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new NameValuePair("page", "1"));
        list.add(new NameValuePair("size", "20"));
        HTTPCaller.getInstance().post(BannerBean.class, Constants.BASEURL + "main/home", null, list, requestDataCallback);
    }

    /**
     * Drops the reply if videoRecycleview is still null, meaning the header is not built yet. A
     * null reply is only logged; any other reply is passed to initAdapter.
     */
    private RequestDataCallback requestDataCallback = new RequestDataCallback<BannerBean>() {
        @Override
        public void dataCallback(BannerBean bannerBean) {
            if (videoRecycleview == null) {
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


    @Override
    protected int getFragmentLayoutId() {
        // Layout that provides the recommendation list, the refresh container and the search views
        // bound above.
        return R.layout.fragment_homes;
    }

    /**
     * @param msg 错误信息
     */
    @Override
    public void showError(String msg) {

    }

    /**
     * 请求成功
     *
     * @param data 返回的数据,可以是String,也可以是一个实体类
     */
    @Override
    public <T> void showSucess(T data) {

    }

    /**
     * Tapping the search text opens SearchActivity.
     */
    @OnClick({R.id.ed_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ed_view:
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);

                break;
        }
    }

    /**
     * Calls the listener's load-more when scrolling stops with the last item fully visible after
     * an upward scroll, and its refresh when scrolling stops with the first item fully visible
     * otherwise. It reads recommendLayoutManager from the enclosing fragment.
     */
    public class UpPullRecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {
        boolean isUpPull = false; //标记用户是否执行了上拉操作，因为我们仅仅是当用户上拉至最后一条刷新数据，如果用户不上拉的话则不刷新数据

        private UpPullOnScrollListener listener;

        public UpPullRecyclerViewOnScrollListener(UpPullOnScrollListener l) {
            this.listener = l;

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 当前不滚动，但是必须要执行完onScrolled()之后才会回调这里
                int totalCount = recommendLayoutManager.getItemCount();
                // onScrolled runs before the idle state arrives, so isUpPull already reflects the
                // direction of the last scroll step here.
                int lastCompletelyVisibleItem = recommendLayoutManager.findLastCompletelyVisibleItemPosition();
                if ((lastCompletelyVisibleItem == (totalCount - 1)) && isUpPull) {
                    listener.onLoadMoreData();
                }
                int firstCompletelyVisibleItem = recommendLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstCompletelyVisibleItem == 0 && !isUpPull) {
                    listener.onRefreshData();
                }

            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy>0 上拉
            // dy<0 下拉
            isUpPull = dy > 0 ? true : false;
        }
    }

    /**
     * Builds an intent that opens a saved APK in the system installer. It returns null if the file
     * does not exist, and it grants URI read permission and starts in a new task.
     */
    public static class IntentUtil {
        public static Intent getInstallAppIntent(Context mActivity, String filePath) {
            File file = new File(filePath);
            if (!file.exists()) return null;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileProvider", file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");

            } else {
                Uri uri = Uri.fromFile(file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            }

            return intent;
        }
    }

}
