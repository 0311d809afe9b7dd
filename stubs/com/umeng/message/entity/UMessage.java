// Stand-in for the com.umeng push SDK's UMessage: one pushed message, with its extra key/value
// pairs.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

    public String title;
    public String text;
    /** Page opened by UmengNotificationClickHandler.openUrl. */
    public String url;
    /** Class name of the activity opened by UmengNotificationClickHandler.openActivity. */
    public String activity;
    public Map<String, String> extra = new HashMap<>();

    public UMessage(Map<String, String> extra) {
        this.extra.putAll(extra);
    }
}
