/*
 * Abstract base for screens. onCreate inflates the layout from getActivtiyLayoutId, binds views
 * with ButterKnife, then calls the subclass hooks in a fixed order: initView, initialization,
 * createPresenter, attaching, then initEventData. A presenter assigned in createPresenter is
 * attached to this view and detached in onDestroy. Analytics is told of each resume and pause.
 */
package com.example.mofajingling.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivtiy extends AppCompatActivity implements  IView {
    private Activity mActivity;
    public Context mContext;
    private FragmentManager mManager;
    /**
     * Subclasses assign this in createPresenter. It stays null if they don't, and every presenter
     * call here checks for null.
     */
    protected BasePresenter mPresenter;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up views inside it.
        setContentView(getActivtiyLayoutId());
        mActivity = this;
        mUnbinder = ButterKnife.bind(this);
        mManager = getSupportFragmentManager();
        mContext = this;
        // initView and initialization run before the presenter exists, so they must not use
        // mPresenter; initEventData runs last, after attaching.
        initView();
        initialization();
        createPresenter();
        if (mPresenter != null) {
            mPresenter.atteachView(this);
        }

        initEventData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // 解绑ButterKnife
        if (mUnbinder != null) {
            // Unbinding releases the binding's view references before the activity is torn down.
            mUnbinder.unbind();
        }
        // 解绑presenter
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Default no-op callbacks; subclasses override the ones they need.
     */
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public <T> void showSucess(T list) {

    }

    //初始化presenter
    protected abstract void createPresenter();

    protected abstract int getActivtiyLayoutId();

    protected abstract void initView();

    protected abstract void initEventData();

    protected abstract void initialization();

}
