package com.velreren.qiyidibadriver.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.velreren.qiyidibadriver.activity.MyWalletActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker for the wallet screen. The host must be MyWalletActivity, which gets the picked
 * day through setDate.
 */
public class DateTimePickUtil {

    private Activity activity;
    /**
     * "yyyy-MM-dd" the picker opens on; null opens on today.
     */
    private String initDateTime;

    /**
     * type names the kind of picker; the only caller asks for "date", so a date picker is shown.
     */
    public DateTimePickUtil(Activity activity, String initDateTime, String type) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    /**
     * Shows the picker. The chosen day is written into inputDate as "yyyy.MM.dd" (the form the
     * wallet screen reads back at fixed offsets) and handed to the host as "yyyy-MM-dd".
     */
    public void dateTimePicKDialog(final TextView inputDate, String type) {
        Calendar calendar = Calendar.getInstance();
        if (initDateTime != null) {
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(initDateTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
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
