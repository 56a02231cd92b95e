/*
 * Lazily builds one Google Analytics tracker on the first call and returns that same instance
 * afterwards; synchronization keeps concurrent first calls from creating two.
 */
package com.pelvarex.antonino.prova1;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsApplication extends Application {
	private Tracker mTracker;
	synchronized public Tracker getDefaultTracker() {
		if (mTracker == null) {
			GoogleAnalytics ga = GoogleAnalytics.getInstance(this);
			mTracker = ga.newTracker("UA-00000000-0");
		}
		return mTracker;
	}
}
