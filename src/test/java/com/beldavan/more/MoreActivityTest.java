/*
 * Checks that the More screen points its web view at the local web service's more.html page, that
 * the page really answers with its heading, and that the back key closes the screen. The service
 * is started before the activity is built and is stopped in the finally block even when an
 * assertion fails.
 */
package com.beldavan.more;

import static com.beldavan.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;

import com.beldavan.reversivs.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import reversivsweb.WebService;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

	@Test
	public void showsTheMoreAppsPageOfTheServiceAndBackFinishes() throws Exception {
		WebService service = startService();
		try {
			MoreActivity more = Robolectric.buildActivity(MoreActivity.class, fromTitle(MORE)).setup().get();
			assertNotNull(more.findViewById(R.id.frameLayout1));
			// Robolectric's web view fetches nothing and only records the URL it was asked to
			// load, so the test reads that URL and fetches the page itself below.
			String url = shadowOf((WebView) more.findViewById(R.id.webView_more)).getLastLoadedUrl();
			assertEquals(service.origin() + "/reversivsweb/more.html", url);
			HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
			assertEquals(200, page.getResponseCode());
			try (InputStream in = page.getInputStream()) {
				assertTrue(new String(in.readAllBytes(), "UTF-8").contains("More apps"));
			}

			// Both the down and the up event are sent, so the activity sees a full back press
			// whichever of the two it acts on.
			more.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			more.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertTrue(more.isFinishing());
		} finally {
			service.stop();
		}
	}
}
