/*
 * Wraps an analytics tracker that is started with the fixed ID when constructed. Each page view or
 * event is recorded and then dispatched at once, rather than waiting for a batch.
 */
package com.beldavan.analytics;

import android.content.Context;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class Analytics {
	public final static String ID = "UA-00000000-0";
	private GoogleAnalyticsTracker tracker;
	public Analytics(GoogleAnalyticsTracker tracker,Context context){
		this.tracker = tracker;
		this.tracker.start(ID,context);
	}
	public void trackPageView(String x){
		tracker.trackPageView(x);
		tracker.dispatch();
	}
	public void trackEvent(String eventCategory,String eventAction, String eventLabel, int eventValue){
		tracker.trackEvent(eventCategory,eventAction, eventLabel, eventValue);
		tracker.dispatch();
	}
}
