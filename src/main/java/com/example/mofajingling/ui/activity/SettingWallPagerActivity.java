package com.example.mofajingling.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.NameValuePair;
import com.ansen.http.net.RequestDataCallback;
import com.example.mofajingling.R;
import com.example.mofajingling.app.Constants;
import com.example.mofajingling.base.BaseActivtiy;
import com.example.mofajingling.bean.BrowsingHistoryBean;
import com.example.mofajingling.bean.FeedBean;
import com.example.mofajingling.bean.GetMyUser;
import com.example.mofajingling.bean.IntentBean;
import com.example.mofajingling.ui.adapter.SettingWaAdapter;
import com.example.mofajingling.utils.FileUtils;
import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.example.mofajingling.widget.DBManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the wallpapers (type 1) or video wallpapers (type 2) passed in "imgUrl",
 * opened at "currentPosition". For the item shown it records browsing history, shows and toggles
 * the favourite state of its kind (colltype 1 video, 2 wallpaper, 3 group), and, when opened from
 * a "my" list (isMy 1), reports it seen. A picture can be set as the device wallpaper, and any item
 * can be downloaded into Constants.SAVE_REAL_PATH, which lists it under "my downloads".
 */
public class SettingWallPagerActivity extends BaseActivtiy implements View.OnClickListener {

    private RecyclerView wallRecycleview;
    private ImageView imBack;
    private TextView setWallpaper;
    private TextView download;
    private ImageView imgColl;
    private LinearLayout settingBottom;

    private List<IntentBean> imgUrl;
    private int currentPosition;
    /**
     * 1 picture wallpaper, 2 video wallpaper. Some picture callers send none, hence the default 1.
     */
    private int type;
    /**
     * Favourite kind: 1 video, 2 wallpaper, 3 group.
     */
    private int colltype;
    private int num;
    private int groupId;
    /**
     * 1 when opened from a "my" list; myType then names it: 1 video, 2 wallpaper, 3 group.
     */
    private int isMy;
    private int myType;
    private boolean isCommit;

    private SettingWaAdapter adapter;
    private LinearLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getActivtiyLayoutId() {
        return R.layout.activity_setting_wall_pager;
    }

    @Override
    protected void initView() {
        wallRecycleview = findViewById(R.id.wall_recycleview);
        imBack = findViewById(R.id.im_back);
        setWallpaper = findViewById(R.id.set_wallpaper);
        download = findViewById(R.id.download);
        imgColl = findViewById(R.id.img_coll);
        settingBottom = findViewById(R.id.setting_bottom);
        imBack.setOnClickListener(this);
        setWallpaper.setOnClickListener(this);
        download.setOnClickListener(this);
        imgColl.setOnClickListener(this);

        Intent intent = getIntent();
        currentPosition = intent.getIntExtra("currentPosition", 0);
        imgUrl = (List<IntentBean>) intent.getSerializableExtra("imgUrl");
        type = intent.getIntExtra("type", 1);
        colltype = intent.getIntExtra("colltype", 0);
        num = intent.getIntExtra("num", 0);
        groupId = intent.getIntExtra("groupId", 0);
        isMy = intent.getIntExtra("isMy", 0);
        myType = intent.getIntExtra("myType", 0);

        // The "my" lists hold favourites only, so they open as favourited until the query answers.
        isCommit = intent.getIntExtra("has_com", 0) == 1;
        setCollIcon();
        // Only pictures can become the device wallpaper.
        if (type == 2) {
            setWallpaper.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initialization() {
        // Content is laid out under a transparent status bar, only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initEventData() {
        adapter = new SettingWaAdapter(this, imgUrl, type);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        wallRecycleview.setLayoutManager(layoutManager);
        wallRecycleview.setAdapter(adapter);
        // One item per screen: a fling settles on a single page.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(wallRecycleview);
        layoutManager.scrollToPosition(currentPosition);
        // A tap on the picture or video shows or hides the buttons.
        adapter.setOnItemClickListener(new SettingWaAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int posion, List<IntentBean> list) {
                if (settingBottom.getVisibility() == View.VISIBLE) {
                    settingBottom.setVisibility(View.GONE);
                } else {
                    settingBottom.setVisibility(View.VISIBLE);
                }
            }
        });
        wallRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                View snapView = snapHelper.findSnapView(layoutManager);
                if (snapView == null) {
                    return;
                }
                int position = layoutManager.getPosition(snapView);
                if (position != RecyclerView.NO_POSITION && position != currentPosition) {
                    showItem(position);
                }
            }
        });
        showItem(currentPosition);
    }

    /**
     * The item at position is now the one on screen.
     */
    private void showItem(int position) {
        currentPosition = position;
        saveHistory(newHistory(false));
        if (isMy == 1) {
            startUpdate();
        }
        selectHasCom();
    }

    /**
     * History type of what is shown: 3 a group's picture, 1 a video, 2 a picture.
     */
    private int getHistoryType() {
        if (colltype == 3) {
            return 3;
        }
        return type == 2 ? 1 : 2;
    }

    /**
     * The id favourited and kept in history: the group for colltype 3 (one history row for the
     * group, with its picture count, which the group history opens again), otherwise the item's
     * content id.
     */
    private int getCollId() {
        if (colltype == 3) {
            return groupId;
        }
        return imgUrl.get(currentPosition).getId();
    }

    private String getCollKind() {
        if (colltype == 1) {
            return "video";
        } else if (colltype == 3) {
            return "group";
        }
        return "wallpaper";
    }

    private BrowsingHistoryBean newHistory(boolean isDown) {
        BrowsingHistoryBean bean = new BrowsingHistoryBean();
        bean.setUrl(imgUrl.get(currentPosition).getUrl());
        bean.setType(getHistoryType());
        bean.setPid(getCollId());
        bean.setNum(colltype == 3 ? num : 0);
        bean.setIsDowm(isDown);
        return bean;
    }

    /**
     * 保存浏览记录 (isDowm false) or the download row (isDowm true): one row per item (per group for a
     * group's pictures); later views or downloads find it and skip the insert.
     */
    private void saveHistory(BrowsingHistoryBean bean) {
        List<BrowsingHistoryBean> beans = DBManager.getInstance(this).queryDown(bean.getPid(), bean.getType(), bean.getIsDowm());
        if (beans.size() == 0) {
            DBManager.getInstance(this).insertBrowsing(bean);
        }
    }

    /**
     * Marks the favourite record (IntentBean.pid, which the "my" lists fill with the record's id) as seen, which clears its red
     * dot there.
     */
    private void startUpdate() {
        List<NameValuePair> pairList = new ArrayList<>();
        pairList.add(new NameValuePair("id", imgUrl.get(currentPosition).getPid() + ""));
        pairList.add(new NameValuePair("see", "true"));
        pairList.add(new NameValuePair("userId", SharedPreferencesUtil.getInstance(this).getSP("user_id")));
        String deviceid = SharedPreferencesUtil.getInstance(this).getSP("deviceid");
        pairList.add(new NameValuePair("deviceid", "" + deviceid));

        String url;
        if (myType == 1) {
            url = "my/video/update";
        } else if (myType == 3) {
            url = "my/group/update";
        } else {
            url = "my/wallpaper/update";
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

    /**
     * Asks whether the item shown is a favourite of its kind.
     */
    private void selectHasCom() {
        List<NameValuePair> pairList = new ArrayList<>();
        pairList.add(new NameValuePair("pid", getCollId() + ""));
        String deviceid = SharedPreferencesUtil.getInstance(this).getSP("deviceid");
        pairList.add(new NameValuePair("deviceid", "" + deviceid));
        pairList.add(new NameValuePair("userid", SharedPreferencesUtil.getInstance(this).getSP("user_id")));
        HTTPCaller.getInstance().post(GetMyUser.class, Constants.BASEURL + "my/" + getCollKind() + "/get_favorites", null, pairList, new RequestDataCallback<GetMyUser>() {
            @Override
            public void dataCallback(GetMyUser result) {
                if (isFinishing()) {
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

    private void getBean(GetMyUser result) {
        // A non-empty list means the item is already a favourite. A null list leaves the icon.
        List<GetMyUser.DataBean> data = result.getData();
        if (null != data) {
            isCommit = data.size() > 0;
            setCollIcon();
        }
    }

    private void setCollIcon() {
        if (isCommit) {
            imgColl.setBackground(getResources().getDrawable(R.mipmap.al_coll));
        } else {
            imgColl.setBackground(getResources().getDrawable(R.mipmap.confirmsettings_icon_collection));
        }
    }

    private List<NameValuePair> collParams() {
        List<NameValuePair> pairList = new ArrayList<>();
        pairList.add(new NameValuePair("id", getCollId() + ""));
        pairList.add(new NameValuePair("type", colltype + ""));
        String deviceid = SharedPreferencesUtil.getInstance(this).getSP("deviceid");
        pairList.add(new NameValuePair("deviceid", "" + deviceid));
        pairList.add(new NameValuePair("userid", SharedPreferencesUtil.getInstance(this).getSP("user_id")));
        return pairList;
    }

    /**
     * Favourites (favourite true) or unfavourites the item shown. Only SUCCESS changes the state,
     * so it follows the server, not the taps.
     */
    private void postColl(final boolean favourite) {
        String url = favourite ? "favorites/favorite" : "favorites/unfavorite";
        HTTPCaller.getInstance().post(FeedBean.class, Constants.BASEURL + url, null, collParams(), new RequestDataCallback<FeedBean>() {
            @Override
            public void dataCallback(FeedBean result) {
                if (isFinishing()) {
                    return;
                }
                if (null == result) {
                    Log.i("ansen", "请求失败");
                } else if (result.getMessage().equals("SUCCESS")) {
                    Toast.makeText(SettingWallPagerActivity.this, favourite ? "收藏成功" : "取消收藏成功", Toast.LENGTH_SHORT).show();
                    isCommit = favourite;
                    setCollIcon();
                }
            }
        });
    }

    /**
     * Fetches the picture shown and makes it the wallpaper of the device, off the UI thread.
     */
    private void setWallpaper() {
        final String url = imgUrl.get(currentPosition).getUrl();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                File file = FileUtils.getImagePath(url, SettingWallPagerActivity.this);
                if (file != null) {
                    InputStream in = null;
                    try {
                        in = new FileInputStream(file);
                        WallpaperManager.getInstance(SettingWallPagerActivity.this).setStream(in);
                        success = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (in != null) {
                                in.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                final boolean finalSuccess = success;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SettingWallPagerActivity.this, finalSuccess ? "设置壁纸成功" : "设置壁纸失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    /**
     * Copies the item shown into Constants.SAVE_REAL_PATH, named after the last part of its url,
     * and records it once as a download.
     */
    private void download() {
        final String url = imgUrl.get(currentPosition).getUrl();
        final String fileName = url.substring(url.lastIndexOf("/") + 1);
        final BrowsingHistoryBean downBean = newHistory(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File source = FileUtils.getImagePath(url, SettingWallPagerActivity.this);
                final File file = FileUtils.copyFile(source, SettingWallPagerActivity.this, fileName);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (file == null) {
                            Toast.makeText(SettingWallPagerActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        saveHistory(downBean);
                        Toast.makeText(SettingWallPagerActivity.this, "已保存至" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.set_wallpaper:
                setWallpaper();
                break;
            case R.id.download:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkAndRequestPermission();
                } else {
                    download();
                }
                break;
            case R.id.img_coll:
                postColl(!isCommit);
                break;
        }
    }

    /**
     * 检查并申请动态权限
     */
    private void checkAndRequestPermission() {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            download();
        } else {
            // 请求所缺少的权限，结果在onRequestPermissionsResult中处理
            if (!Constants.isFirst) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1024);
            } else {
                showDialog();
            }
        }
    }

    /**
     * An empty result array counts as all granted, since the loop finds no denial.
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
        // Later requests skip the system prompt and go to the settings dialog.
        Constants.isFirst = true;
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            download();
        } else {
            //引导去设置开启相关权限
            showDialog();
        }
    }

    private void showDialog() {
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
        // AlertDialog buttons exist only once the dialog is shown.
        finalAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                finalAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.tab_select));
                finalAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black_text));
            }
        });
        finalAlertDialog.show();
    }

    /**
     * The video player gets back first, for example to leave fullscreen.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }
}
