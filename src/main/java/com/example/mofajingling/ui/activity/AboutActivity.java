/*
 * Shows a static about screen: it sets the toolbar title to a fixed string, rounds the logo with a
 * radius of 20 and applies the StatusBarUtil status bar helpers. Tapping the back icon closes it.
 * AboutActivity_ViewBinding fills the view fields and wires the back click.
 */
package com.example.mofajingling.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mofajingling.R;
import com.example.mofajingling.base.BaseActivtiy;
import com.example.mofajingling.utils.StatusBarUtil;
import com.example.mofajingling.view.RoundImageView;

public class AboutActivity extends BaseActivtiy {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.logo)
    RoundImageView logo;

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        // The back icon only ends the activity and passes no result to the caller.
        finish();
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getActivtiyLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initialization() {
        titleToolbar.setText("关于我们");
        logo.setRadius(20);
    }

    @Override
    protected void initEventData() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }
}
