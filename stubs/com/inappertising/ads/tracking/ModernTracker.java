/*
 * Stand-in for the ad SDK's ModernTracker, which can't be had here: tracking is not rebuilt. It
 * sends nothing anywhere; it logs each event with its parameters, so a run shows what was reported.
 */
package com.inappertising.ads.tracking;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ModernTracker {
    private static final String TAG = "ModernTracker";

    public enum TrackEvent {
        INSTALL
    }

    public static ModernTracker getInstance(Context context) {
        return new ModernTracker();
    }

    public void sendEvent(TrackEvent event, Map<String, String> params) {
        sendEvent(event.name(), params);
    }

    public void sendEvent(String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params);
    }
}
