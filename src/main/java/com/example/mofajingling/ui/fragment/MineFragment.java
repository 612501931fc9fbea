/*
 * Shows the stored user profile on the Mine tab and routes taps on its nine entry rows to other
 * screens. initialization finds the header views and gives every row this fragment as its click
 * listener; onClick then starts the screen that matches the tapped id. setUser fills the header
 * from shared preferences. It runs from initData, from onResume and when the tab is shown again,
 * so edits and logouts made elsewhere appear on return.
 */
package com.example.mofajingling.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.mofajingling.R;
import com.example.mofajingling.base.BaseFragment;
import com.example.mofajingling.ui.activity.EditDataActivity;
import com.example.mofajingling.ui.activity.GroupPicturesActivity;
import com.example.mofajingling.ui.activity.MyAvatarActivity;
import com.example.mofajingling.ui.activity.MyCollectionActivity;
import com.example.mofajingling.ui.activity.MyHistoryActivity;
import com.example.mofajingling.ui.activity.MyVideoWallpaperActivity;
import com.example.mofajingling.ui.activity.MyWallpaperActivity;
import com.example.mofajingling.ui.activity.SettingActivity;
import com.example.mofajingling.utils.SharedPreferencesUtil;

/**
 * 我的: the user header and the entries to the profile, favourites, history, downloads, "my"
 * lists and settings screens.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The header views stay null until initialization runs; setUser checks userName to tell
     * whether that has happened.
     */
    ImageView imgHead;
    TextView userName;
    TextView signature;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initialization() {
        // Uses getView(), so this must run after the layout is inflated. The nine rows share one
        // listener, and onClick tells them apart by id.
        imgHead = getView().findViewById(R.id.img_head);
        userName = getView().findViewById(R.id.user_name);
        signature = getView().findViewById(R.id.signature);
        getView().findViewById(R.id.tv_edit_data).setOnClickListener(this);
        getView().findViewById(R.id.tv_collection).setOnClickListener(this);
        getView().findViewById(R.id.tv_history).setOnClickListener(this);
        getView().findViewById(R.id.tv_down).setOnClickListener(this);
        getView().findViewById(R.id.tv_avatar).setOnClickListener(this);
        getView().findViewById(R.id.tv_wallpaper).setOnClickListener(this);
        getView().findViewById(R.id.tv_video_wallpaper).setOnClickListener(this);
        getView().findViewById(R.id.tv_group).setOnClickListener(this);
        getView().findViewById(R.id.tv_setting).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from EditData, the profile screens or a logout in Setting.
        setUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tabs are switched with show/hide, which does not call onResume.
        if (!hidden) {
            setUser();
        }
    }

    /**
     * Reads the profile that login, logout and the profile screens store. A non-empty username
     * wins over the nickname.
     */
    public void setUser() {
        // Before initialization there are no views, and once the fragment is detached
        // getActivity() is null and there is no context for the preferences, so nothing is shown
        // in either case. imgHead and signature are assigned together with userName, so this one
        // check covers all three.
        if (userName == null || getActivity() == null) {
            return;
        }
        String headimgurl = SharedPreferencesUtil.getInstance(getActivity()).getSP("headimgurl");
        if (!TextUtils.isEmpty(headimgurl)) {
            // thumbnail(0.1f) makes Glide first show a copy at one tenth of the target size while
            // the full image loads into imgHead.
            Glide.with(this)
                    .load(headimgurl)
                    .thumbnail(0.1f)
                    .into(imgHead);
        } else {
            // A logout stores the guest, who may have no avatar; the previous user's must go.
            Glide.with(this).clear(imgHead);
        }
        String username = SharedPreferencesUtil.getInstance(getActivity()).getSP("username");
        // For example, an empty username with nickname Tom shows Tom; username alice shows alice
        // whatever the nickname is.
        if (TextUtils.isEmpty(username)) {
            userName.setText(SharedPreferencesUtil.getInstance(getActivity()).getSP("nickname"));
        } else {
            userName.setText(username);
        }
        signature.setText(SharedPreferencesUtil.getInstance(getActivity()).getSP("signature"));
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Ids not listed here fall through and nothing happens.
        switch (view.getId()) {
            case R.id.tv_edit_data:
                startActivity(new Intent(getContext(), EditDataActivity.class));
                break;
            case R.id.tv_collection:
                startActivity(new Intent(getContext(), MyCollectionActivity.class));
                break;
            case R.id.tv_history:
                intent = new Intent(getContext(), MyHistoryActivity.class);
                // History and downloads open the same activity; the boolean isdown extra, false
                // here and true below, is the only thing that differs between the two entries.
                intent.putExtra("isdown", false);
                startActivity(intent);
                break;
            case R.id.tv_down:
                intent = new Intent(getContext(), MyHistoryActivity.class);
                intent.putExtra("isdown", true);
                startActivity(intent);
                break;
            case R.id.tv_avatar:
                startActivity(new Intent(getContext(), MyAvatarActivity.class));
                break;
            case R.id.tv_wallpaper:
                startActivity(new Intent(getContext(), MyWallpaperActivity.class));
                break;
            case R.id.tv_video_wallpaper:
                startActivity(new Intent(getContext(), MyVideoWallpaperActivity.class));
                break;
            case R.id.tv_group:
                intent = new Intent(getContext(), GroupPicturesActivity.class);
                // isMy is passed as the int 1, so it has to be read back as an int extra.
                intent.putExtra("isMy", 1);
                startActivity(intent);
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
        }
    }

    /**
     * Both result callbacks are empty, so any error or data delivered to this fragment is ignored.
     */
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public <T> void showSucess(T list) {

    }
}
