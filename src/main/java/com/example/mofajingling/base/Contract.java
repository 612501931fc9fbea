/*
 * Groups the view and presenter contracts, adding progress-bar callbacks and a start call.
 */
package com.example.mofajingling.base;

public class Contract {
    public interface View extends IView {
        void showProgressBar();
        void dissProgressBar();
    }

    public interface Presenter extends IPresenter {
        void start();
    }
}
