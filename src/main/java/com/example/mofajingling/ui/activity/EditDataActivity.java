/*
 * Shows the user's profile-edit screen: avatar, display name and signature are read from
 * SharedPreferences, and tapping a row opens another screen or an image picker. initView loads the
 * nickname and avatar. onResume reloads those, plus username and signature, so values edited in
 * UpdateInfoActivity or UpdateSignActivity show when this screen comes back. Tapping the avatar
 * row opens PictureSelector with request code 188. onActivityResult stores the first picked path
 * under "headimgurl" and draws it into imgHead straight away.
 */
package com.example.mofajingling.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.mofajingling.R;
import com.example.mofajingling.base.BaseActivtiy;
import com.example.mofajingling.utils.GlideEngine;
import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.example.mofajingling.utils.StatusBarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

public class EditDataActivity extends BaseActivtiy {


    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.toolbar_view)
    View toolbarView;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.re_head)
    RelativeLayout reHead;
    @BindView(R.id.re_username)
    RelativeLayout reUsername;
    @BindView(R.id.re_signature)
    RelativeLayout reSignature;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.signature)
    TextView signature;

    /**
     * Copies of the stored profile values; onResume overwrites them each time it runs, so they
     * only hold what was last read.
     */
    private String nickname;
    private String username;
    private String headimgurl;


    @Override
    protected int getActivtiyLayoutId() {
        return R.layout.activity_edit_data;
    }

    @Override
    protected void initialization() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        titleToolbar.setText("编辑资料");

        nickname = SharedPreferencesUtil.getInstance(this).getSP("nickname");
        headimgurl = SharedPreferencesUtil.getInstance(this).getSP("headimgurl");
        // Glide is skipped when the stored URL is null or empty, so imgHead keeps whatever it
        // already shows. thumbnail(0.1f) first shows a copy at 10% of full size while the full
        // image loads.
        if (!TextUtils.isEmpty(headimgurl)) {
            Glide.with(this)
                    .load(headimgurl)
                    .thumbnail(0.1f)
                    .into(imgHead);
        }
        // Only the nickname is shown here; the choice between username and nickname is made in
        // onResume.
        userName.setText(nickname);

    }

    @Override
    protected void onResume() {
        super.onResume();
        nickname = SharedPreferencesUtil.getInstance(this).getSP("nickname");
        headimgurl = SharedPreferencesUtil.getInstance(this).getSP("headimgurl");
        // Same load as in initView, repeated so a new avatar URL stored by another screen or by
        // the picker appears on return.
        if (!TextUtils.isEmpty(headimgurl)) {
            Glide.with(this)
                    .load(headimgurl)
                    .thumbnail(0.1f)
                    .into(imgHead);
        }
        username = SharedPreferencesUtil.getInstance(this).getSP("username");
        // A stored username wins over the nickname. For example, if username is empty and nickname
        // is "A", the row shows "A".
        if (TextUtils.isEmpty(username)) {
            userName.setText(nickname);
        } else {
            userName.setText(username);
        }
        // The signature is shown exactly as getSP returns it, with no empty check.
        signature.setText(SharedPreferencesUtil.getInstance(this).getSP("signature"));
    }

    @Override
    protected void initEventData() {

    }


    @Override
    protected void createPresenter() {

    }


    /**
     * One handler serves all four ids; EditDataActivity_ViewBinding attaches it to each view.
     */
    @OnClick({R.id.im_back, R.id.re_head, R.id.re_username, R.id.re_signature})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // Opens the gallery picker; its result comes back through onActivityResult with code
            // 188.
            case R.id.re_head:
                getShowImage();
                break;
            case R.id.re_username:
                // Starting this screen pauses the current one, and onResume then reloads the
                // edited values when it closes.
                startActivity(new Intent(EditDataActivity.this, UpdateInfoActivity.class));
                break;
            case R.id.re_signature:
                startActivity(new Intent(EditDataActivity.this, UpdateSignActivity.class));
                break;
        }
    }

    /**
     * 获取图片
     */
    private void getShowImage() {
        // 进入相册 选择图片，可拍照 压缩
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)       // 是否裁剪  true or false
                .compress(true)       // 是否压缩  true or false
                .synOrAsy(true)           //同步true或异步false 压缩 默认同步
                .compressSavePath(getPath())       //压缩图片保存地址
                .glideOverride(160, 160)        // int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(4, 3)       // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)         // 是否显示gif图片 true or false
                .showCropFrame(true)
                .showCropGrid(false)
                .cropCompressQuality(50)              // 裁剪压缩质量 默认90 int
                .minimumCompressSize(100)  // 小于多少kb的图片不压缩
                .rotateEnabled(true)
                .scaleEnabled(true)
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .forResult(188);

    }

    /**
     * Builds "<external storage root>/Luban/image/" and creates any missing folders. mkdirs
     * returns false when the folder already exists, and the same path is returned either way.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 matches forResult(188) in getShowImage. A cancelled pick or any other request code
        // leaves everything unchanged.
        if (resultCode == RESULT_OK && requestCode == 188) {// 图片选择
            // Both minSelectNum and maxSelectNum are 1, so index 0 is the single picked image.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            // The picked image is stored as the avatar, so onResume, which runs next, shows it again.
            SharedPreferencesUtil.getInstance(this).putSP("headimgurl", selectList.get(0).getPath());
            // The image is also drawn here, so it appears before onResume runs.
            Glide.with(this)
                    .load(selectList.get(0).getPath())
                    .thumbnail(0.1f)
                    .into(imgHead);
        }
    }

}
