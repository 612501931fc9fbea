/*
 * Shows a notification settings screen with a back button and two checkboxes below the title text
 * that initView sets. The base class gets the layout from getActivtiyLayoutId. Clicks on the back
 * image and the service checkbox arrive in onViewClicked, while the system checkbox reports its
 * checked state through a listener that only logs.
 */
package com.example.mofajingling.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mofajingling.R;
import com.example.mofajingling.base.BaseActivtiy;
import com.example.mofajingling.utils.StatusBarUtil;

public class NotificationActivity extends BaseActivtiy {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.service_ch)
    CheckBox serviceCh;
    @BindView(R.id.system_ch)
    CheckBox systemCh;

    @Override
    protected void initialization() {
    }

    @Override
    protected int getActivtiyLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void createPresenter() {
    }

    @Override
    protected void initView() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        titleToolbar.setText("系统通知");
        // Fires on every checked-state change of systemCh, whether from a tap or from code; b is
        // the new state and only selects which log line is written.
        systemCh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    Log.e("tag","onCheckedChanged:f ");
                }else {
                    Log.e("tag","onCheckedChanged: ");
                }
            }
        });
    }

    @Override
    protected void initEventData() {
    }

    /**
     * One handler serves both bound ids and tells them apart by view id; back closes the activity.
     */
    @OnClick({R.id.im_back, R.id.service_ch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.service_ch:
                break;
            default:
                break;
        }
    }

}
