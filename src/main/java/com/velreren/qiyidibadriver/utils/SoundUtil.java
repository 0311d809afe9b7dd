/*
 * Keeps a context, a null SoundPool and an empty Integer map; sound() only stores the given
 * context.
 */
package com.velreren.qiyidibadriver.utils;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundUtil {

    private Context mContext;
    private SoundPool mSoundPool=null;
    private HashMap<Integer, Integer> soundID=new HashMap<>();

    public void sound(Context mContext){
        this.mContext=mContext;
    }
}
