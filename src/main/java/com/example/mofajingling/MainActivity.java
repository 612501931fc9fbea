/*
 * Entry screen that inflates activity_main and, as soon as its views are set up, starts the login
 * screen; it creates no presenter, so the base class attaches none.
 */
package com.example.mofajingling;

import android.content.Intent;

import com.example.mofajingling.base.BaseActivtiy;
import com.example.mofajingling.ui.activity.LoginActivity;

public class MainActivity extends BaseActivtiy  {



    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getActivtiyLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        startActivity(new Intent(MainActivity.this,LoginActivity.class));
    }

    @Override
    protected void initEventData() {

    }

    @Override
    protected void initialization() {

    }
}
