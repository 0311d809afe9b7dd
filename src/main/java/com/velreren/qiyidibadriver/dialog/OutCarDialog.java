/*
 * Asks the driver to confirm going out and, on confirm, starts BeganListenActivity from the
 * context given to the constructor. onCreate inflates the layout, blocks dismissal by tapping
 * outside and widens the window to fill the screen in both directions.
 */
package com.velreren.qiyidibadriver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.activity.Redesign.BeganListenActivity;

/**
 * Full-screen confirm for going out with the car (出车). Confirm opens BeganListenActivity.
 */
public class OutCarDialog extends Dialog {

    /**
     * Kept from the constructor and used to start the next activity.
     */
    public Context context;

    public OutCarDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_out_car, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The size change only takes effect once it is written back with setAttributes.
        window.setAttributes(lp);

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started before the dialog is dismissed; nothing here finishes
                // the caller, so it stays beneath the new screen.
                context.startActivity(new Intent(context, BeganListenActivity.class));
                dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
