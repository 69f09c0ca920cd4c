/*
 * Stand-in for Pushwoosh's com.pushwoosh.notification.PushData (the push service can't be had
 * here; see com.pushwoosh.PushManager): one push, read from the Bundle it came in: "header",
 * "message", "sound", "vibration" (boolean), "bigPicture" (a Bitmap) and "link" (the URL it
 * opens).
 */
package com.pushwoosh.notification;

import android.graphics.Bitmap;
import android.os.Bundle;

public class PushData {

    private final Bundle data;

    public PushData(Bundle data) {
        this.data = data;
    }

    public String getHeader() {
        return data.getString("header");
    }

    public String getMessage() {
        return data.getString("message");
    }

    public String getSound() {
        return data.getString("sound");
    }

    public boolean getVibration() {
        return data.getBoolean("vibration");
    }

    public Bitmap getBigPicture() {
        return data.getParcelable("bigPicture");
    }

    public String getLink() {
        return data.getString("link");
    }
}
