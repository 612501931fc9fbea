/*
 * Presenter contract: attach a typed view, later detach it.
 */
package com.example.mofajingling.base;

public interface IPresenter<T extends IView>{
    void atteachView(T view);
    void detachView();
}
