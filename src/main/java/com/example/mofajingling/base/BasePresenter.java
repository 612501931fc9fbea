package com.example.mofajingling.base;

/**
 * Presenter base: keeps the view between atteachView and detachView. After detachView the view is
 * null and must not be used.
 */
public abstract class BasePresenter<V extends IView> implements IPresenter<V> {
    protected V mView;

    @Override
    public void atteachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
