package com.beldavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.beldavan.android.utility.RestWebServiceClient;
import com.beldavan.more.MoreActivity;
import com.beldavan.reversivs.Constants;
import com.beldavan.reversivs.R;
import com.beldavan.reversivs.TitleActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import reversivsweb.WebService;

/**
 * What the phone and its user do in the tests: the device id, taps, drawing, the main looper, and
 * the web service stand-in on this machine.
 */
public final class Phone {

	/** Centres of the title's buttons on the 320x470 display: Stage Battle, Records, Settings. */
	public static final float[] STAGE_BATTLE = {80, 267}, RECORDS = {80, 306}, SETTINGS = {80, 345};
	/** Free Battle, Ranking and More. */
	public static final float[] FREE_BATTLE = {240, 287}, RANKING = {240, 326}, MORE = {240, 365};

	private Phone() {
	}

	public static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	public static void setDeviceId(String deviceId) {
		shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
	}

	public static TitleActivity startTitle(String deviceId) {
		setDeviceId(deviceId);
		return Robolectric.buildActivity(TitleActivity.class).setup().get();
	}

	/** Taps a title button and returns the intent of the screen it started, or null. */
	public static Intent fromTitle(float[] button) {
		TitleActivity title = startTitle("356938035643809");
		tap(title, button[0], button[1]);
		return shadowOf(title).getNextStartedActivity();
	}

	public static void tap(Activity activity, float x, float y) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds, for ten seconds at most. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
	}

	/** Runs the work on a thread of its own, as the views' drawing threads do, then idles. */
	public static void offMainThread(Runnable work) throws Throwable {
		Throwable[] failure = new Throwable[1];
		Thread thread = new Thread(() -> {
			try {
				work.run();
			} catch (Throwable t) {
				failure[0] = t;
			}
		});
		thread.start();
		thread.join();
		idle();
		if (failure[0] != null) {
			throw failure[0];
		}
	}

	/** The texts that drawing puts on a canvas, in order. */
	public static List<String> texts(Consumer<Canvas> drawing) {
		List<String> texts = new ArrayList<String>();
		drawing.accept(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}
		});
		return texts;
	}

	/** The colour that drawing leaves at one point. */
	public static int pixel(Consumer<Canvas> drawing, float x, float y) {
		Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		drawing.accept(new Canvas(bitmap));
		return bitmap.getPixel((int) x, (int) y);
	}

	/**
	 * On a screen with the shared back_button and more_button: More opens MoreActivity and Back
	 * finishes; on a second one, the back key finishes.
	 */
	public static void assertBackAndMore(Supplier<? extends Activity> start) {
		Activity screen = start.get();
		screen.findViewById(R.id.more_button).performClick();
		assertEquals(MoreActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.findViewById(R.id.back_button).performClick();
		assertTrue(screen.isFinishing());

		screen = start.get();
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
	}

	/** Starts the web service stand-in on a free port and points the app at it. */
	public static WebService startService() throws Exception {
		WebService service = new WebService(0);
		System.setProperty(RestWebServiceClient.ORIGIN_PROPERTY, service.origin());
		return service;
	}

	/** The stand-in's ranking of all times, of one country or of all when it is empty. */
	public static String ranking(String country) throws Exception {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("interval", "all"));
		pairs.add(new BasicNameValuePair("country_code", country));
		return new RestWebServiceClient(Constants.WEB_SERVICE_URL).webPost("get_ranking.rs", pairs);
	}

	/** Sends a point to the stand-in the way GameActivity.insert does. */
	public static void submit(String name, int point, String country) throws Exception {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("user_name", name));
		pairs.add(new BasicNameValuePair("user_point", String.valueOf(point)));
		pairs.add(new BasicNameValuePair("country_code", country));
		pairs.add(new BasicNameValuePair("device_id", "356938035643809"));
		pairs.add(new BasicNameValuePair("user_level", "1"));
		new RestWebServiceClient(Constants.WEB_SERVICE_URL + "submit_point.rs").webPost("", pairs);
	}

	/** Points the app at a port where nothing answers. */
	public static void serviceDown() {
		System.setProperty(RestWebServiceClient.ORIGIN_PROPERTY, "http://127.0.0.1:9");
	}
}
