package com.velreren.qiyidibadriver.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.velreren.qiyidibadriver.activity.MyWalletActivity;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker for the wallet screen. The host must be MyWalletActivity, which gets the picked
 * day through setDate.
 */
public class DateTimePickUtil {

    private Activity activity;

    /**
     * initDateTime and type come from the only caller as null and "date": a date picker that
     * opens on today.
     */
    public DateTimePickUtil(Activity activity, String initDateTime, String type) {
        this.activity = activity;
    }

    /**
     * Shows the picker. The chosen day is written into inputDate as "yyyy.MM.dd" (the form the
     * wallet screen reads back at fixed offsets) and handed to the host as "yyyy-MM-dd".
     */
    public void dateTimePicKDialog(final TextView inputDate, String type) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // month is 0-based.
                inputDate.setText(String.format(Locale.US, "%04d.%02d.%02d", year, month + 1, dayOfMonth));
                ((MyWalletActivity) activity).setDate(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
