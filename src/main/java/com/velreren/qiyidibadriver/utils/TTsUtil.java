package com.velreren.qiyidibadriver.utils;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks one text in Chinese as soon as the speech engine is ready. Constructing it is all a
 * caller does.
 */
public class TTsUtil implements TextToSpeech.OnInitListener {

    private TextToSpeech textToSpeech;
    private String text;

    public TTsUtil(Context context, String text) {
        this.text = text;
        textToSpeech = new TextToSpeech(context, this);
    }

    /**
     * If the engine fails to start, nothing is spoken.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(Locale.CHINA);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(hashCode()));
            } else {
                textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
            }
        }
    }
}
