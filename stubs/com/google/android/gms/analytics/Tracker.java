// Stand-in for the analytics SDK's tracker, which is not served here: it keeps the screen name it
// is given and records every hit that send() gets, with that screen name, instead of uploading it.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private final List<Map<String, String>> sentHits = new ArrayList<>();
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * These setters ignore their flag here, unlike the real tracker's.
     */
    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> recorded = new HashMap<>(hit);
        recorded.put("&tid", trackingId);
        recorded.put("&cd", screenName);
        sentHits.add(recorded);
    }

    public List<Map<String, String>> getSentHits() {
        return sentHits;
    }
}
