/*
 * Shows one of two agreement pages in a WebView under the shared toolbar, chosen by the int extra
 * "type" read from the starting intent. initView reads that extra, configures the WebView
 * settings, sets the toolbar title and loads the matching page. The back image closes the
 * activity. Views reach this class through ButterKnife @BindView fields, and getActivtiyLayoutId
 * supplies the layout they are found in.
 */
package com.example.mofajingling.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mofajingling.R;
import com.example.mofajingling.base.BaseActivtiy;
import com.example.mofajingling.utils.StatusBarUtil;

public class WebViewActivity extends BaseActivtiy {
    @BindView(R.id.toolbar_view)
    View toolbarView;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.web_view)
    WebView web_view;

    @Override
    protected void initialization() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        int type = getIntent().getIntExtra("type", 0);
        web_view.setWebChromeClient(new WebChromeClient());
        WebSettings settings = web_view.getSettings();
        settings.setJavaScriptEnabled(true);//支持JS
        // JavaScript may run, but the page cannot read file URLs. Scripts loaded from a file URL
        // can reach neither other file URLs nor any other origin.
        settings.setAllowFileAccess(false);//不允许访问文件数据
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        //设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        // Wide viewport mode honours the page's viewport width, and overview mode zooms out so
        // that width fits the screen.
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // Only type 1 shows the privacy agreement title and page. Every other value, including the
        // default 0 when the extra is missing, falls through to the usage agreement.
        if (type == 1){
            titleToolbar.setText("隐私协议");
            web_view.loadUrl("http://www.app-docs.example/ysxy.png");
        }else {
            titleToolbar.setText("使用协议");
            web_view.loadUrl("http://www.app-docs.example/mfbz_yhxy.png");
        }
    }

    @Override
    protected void initEventData() {

    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getActivtiyLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * The binding class wires this method to im_back. finish() removes this activity from the back
     * stack.
     */
    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }
}
