package com.beldavan.reversivs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.telephony.TelephonyManager;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would, with Robolectric as the host: it gives the phone a device id,
 * launches the launcher activity, hands TitleView a surface so that its own thread draws, and
 * writes one frame to target/title.png. The pom points the app at the web service stand-in on
 * this machine. Run it with: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		TitleActivity activity = Robolectric.buildActivity(TitleActivity.class).setup().get();
		TitleView view = (TitleView) ((ViewGroup) activity.findViewById(TitleActivity.TITLE_VIEW_LAYOUT_ID)).getChildAt(0);

		Bitmap frame = Bitmap.createBitmap(321, 471, Bitmap.Config.ARGB_8888);
		CountDownLatch drawn = new CountDownLatch(1);
		SurfaceHolder holder = new SurfaceHolder() {
			public Canvas lockCanvas() { return new Canvas(frame); }
			public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
			public void unlockCanvasAndPost(Canvas canvas) { drawn.countDown(); }
			public void addCallback(Callback callback) {}
			public void removeCallback(Callback callback) {}
			public boolean isCreating() { return false; }
			public void setType(int type) {}
			public void setFixedSize(int width, int height) {}
			public void setSizeFromLayout() {}
			public void setFormat(int format) {}
			public void setKeepScreenOn(boolean screenOn) {}
			public Rect getSurfaceFrame() { return new Rect(0, 0, frame.getWidth(), frame.getHeight()); }
			public Surface getSurface() { return null; }
		};
		view.surfaceCreated(holder);
		drawn.await(10, TimeUnit.SECONDS);
		view.surfaceDestroyed(holder);
		try (OutputStream out = new FileOutputStream("target/title.png")) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Title screen written to target/title.png");
	}
}
