/*
 * Callbacks a presenter uses to report errors or successful results.
 */
package com.example.mofajingling.base;

public interface IView {
    void showError(String errorMsg);
    <T> void showSucess(T list);
}
