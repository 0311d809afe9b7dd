/*
 * A one-method callback for reacting when a progress dialog is cancelled.
 */
package com.velreren.qiyidibadriver.progress;

public interface ProgressCancelListener {

    //使用ProgressCancelListener，进度条弹出框。因为每个弹出框定义不同，可以自己定。
    void onCancelProgress();
}
