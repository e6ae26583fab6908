/*
 * Shows the more-apps page of the web service in a WebView with no title bar, and reports a page
 * view to analytics each time the screen resumes, not only when it is created.
 */
package com.beldavan.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.beldavan.analytics.Analytics;
import com.beldavan.android.utility.RestWebServiceClient;
import com.beldavan.reversivs.Constants;
import com.beldavan.reversivs.R;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

/**
 * Shows the maker's other apps: the more-apps page of the game's web service.
 */
public class MoreActivity extends Activity {

	private Analytics tracker;
	private String page;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more);
		tracker = new Analytics(GoogleAnalyticsTracker.getInstance(), this);
		page = "More";

		WebView webView = (WebView) findViewById(R.id.webView_more);
		// The address goes through locate, so setting the ORIGIN_PROPERTY system property
		// redirects the page to another origin.
		webView.loadUrl(RestWebServiceClient.locate(Constants.WEB_SERVICE_URL + "more.html"));
	}

	@Override
	public void onResume() {
		super.onResume();
		tracker.trackPageView(page);
	}
}
