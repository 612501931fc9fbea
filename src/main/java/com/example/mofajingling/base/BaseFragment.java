/*
 * Abstract base for lazily loaded fragments. The root view is inflated once and reused, and
 * initData runs only once the view exists and the fragment is marked visible to the user.
 * isCanLoadData is called from both onViewCreated and setUserVisibleHint because either one may
 * come first, and the isInit flag makes an early call return without loading. If the fragment
 * becomes invisible after it has loaded, stopLoad is called. onDestroyView detaches the cached
 * view from its parent and clears both flags.
 */
package com.example.mofajingling.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment implements Contract.View{
    /**
     * Kept across view recreation; onCreateView inflates only while this is null.
     */
    private View view;
    private PopupWindow popupWindow;
    Unbinder mUnbinder;
    protected boolean isInit = false;
    protected boolean isLoad = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(getFragmentLayoutId(),container,false);

        }
        // Marks that the view exists, so isCanLoadData may proceed.
        isInit = true;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mUnbinder = ButterKnife.bind(this, view);
        initialization();

        // Example: in a pager, setUserVisibleHint(true) may arrive first while isInit is false and
        // is ignored; this call then loads the data.
        isCanLoadData();
        Log.e("tag","isCanLoadDatad: " +isInit);

        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract int getFragmentLayoutId();
    protected abstract void initData();
    protected abstract void initialization();


    public void dismissPouWindow(){
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called on every visibility change, so initData runs again each time the fragment becomes
        // visible, whether or not it loaded before.
        isCanLoadData();
    }

    private void isCanLoadData() {
        //Fragment中有两个生命周期方法onCreateView和setUserVisibleHint()，他们的调用顺序是根据Fragment展示特性而改变的
        if (!isInit) {
            return;
        }
        Log.e("tag","isCanLoadDatan: " +isInit);
        if (getUserVisibleHint()) {
            initData();
            isLoad = true;
        } else {
            // stopLoad runs only after data was loaded; a hidden fragment that never loaded does
            // nothing.
            if (isLoad) {
                stopLoad();
            }
        }
    }

    /**
     * Hook for subclasses, empty by default.
     */
    protected void stopLoad() {

    }

    @Override
    public void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //将view从父容器中删除，解决java.lang.IllegalStateException: The specified child already has a parent. You must call removeView() on the child's
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Cleared so that after the view is recreated, the next visible call loads data again.
        isInit = false;
        isLoad = false;
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void dissProgressBar() {

    }
}
