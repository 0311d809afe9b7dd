/*
 * Calls come in the order onStart, then onNext for each item, then onCompleted or onError. onStart
 * creates the dialog that the last two dismiss, so both depend on it having run first.
 */
package com.velreren.qiyidibadriver.subscribers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velreren.qiyidibadriver.progress.ProgressCancelListener;

/**
 * Shows a cancellable progress dialog while the request runs and passes the result or the error
 * to the listener. Cancelling the dialog unsubscribes, so the listener hears nothing more.
 */
public class ProgressSubscriber<T> extends BaseSubscriber<T> implements ProgressCancelListener {

    private SubscriberOnNextListener<T> mSubscriberOnNextListener;
    private ProgressDialog progressDialog;

    public ProgressSubscriber(SubscriberOnNextListener<T> mSubscriberOnNextListener, Context context) {
        super(context);
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
    }

    /**
     * Builds a fresh dialog on each call and stores it in progressDialog, the field
     * dismissProgressDialog uses.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("加载中...");
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onCancelProgress();
            }
        });
        progressDialog.show();
    }

    /**
     * Needs showProgressDialog to have run, since progressDialog is null until then.
     */
    private void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * RxJava runs onStart on the subscribing thread before the source starts, so the dialog is
     * created on that thread.
     */
    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    /**
     * The dialog closes before the listener hears the error, so any toast or dialog the listener
     * shows appears without the progress dialog.
     */
    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        mSubscriberOnNextListener.onError(e);
    }

    /**
     * Leaves the dialog showing; only onCompleted or onError closes it.
     */
    @Override
    public void onNext(T t) {
        mSubscriberOnNextListener.onNext(t);
    }

    /**
     * The cancel has already closed the dialog, so unsubscribing is the only step left.
     */
    @Override
    public void onCancelProgress() {
        unsubscribe();
    }
}
