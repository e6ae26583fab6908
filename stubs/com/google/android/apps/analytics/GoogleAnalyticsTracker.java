package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service's tracker, with only the members this app calls: it reports
 * nothing and writes each hit to the log when it is dispatched.
 */
public class GoogleAnalyticsTracker {

	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();
	private final StringBuilder pending = new StringBuilder();
	private String accountId;

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public synchronized void start(String accountId, Context context) {
		this.accountId = accountId;
	}

	public synchronized void trackPageView(String page) {
		pending.append(" page=").append(page);
	}

	public synchronized void trackEvent(String category, String action, String label, int value) {
		pending.append(" event=").append(category).append('/').append(action).append('/').append(label).append('/').append(value);
	}

	public synchronized void dispatch() {
		Log.i("GoogleAnalyticsTracker", accountId + pending);
		pending.setLength(0);
	}
}
