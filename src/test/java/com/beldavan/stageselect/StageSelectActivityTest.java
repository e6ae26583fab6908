/*
 * Drives the stage select screen by taps at fixed points: it checks the drawn panels, that a tap
 * selects a stage and updates the info box and stage image, and that OK starts a game only for a
 * released stage. Drawings are checked through the texts and pixel helpers, which run a view
 * part's draw method. The stage image is identified by comparing one sampled pixel with the same
 * pixel of a known drawable.
 */
package com.beldavan.stageselect;

import static com.beldavan.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.beldavan.game.GameActivity;
import com.beldavan.reversivs.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageSelectActivityTest {

	/**
	 * Centres of the first two stage panels, a point near the right end of the fifth, and the
	 * centres of the OK and Back buttons, in a 322x425 view.
	 */
	private static final float[] PANEL_1 = {39, 208}, PANEL_2 = {100, 208}, PANEL_5_RIGHT = {308, 208},
			OK = {121, 408}, BACK = {201, 408};

	/**
	 * Both fields are set by start(), and each call replaces them; backButtonAndKeyFinish depends
	 * on this when it starts a second activity.
	 */
	private StageSelectActivity activity;
	private StageSelectView view;

	private void start() {
		Intent intent = fromTitle(STAGE_BATTLE);
		activity = Robolectric.buildActivity(StageSelectActivity.class, intent).setup().get();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// The stage view sits three groups below the content view, each time as the first child,
		// so a change to that nesting breaks this lookup.
		view = (StageSelectView) ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(0);
	}

	private int stageImagePixel() {
		return pixel(view.stage_image::draw, 160, 50);
	}

	/**
	 * The drawable is drawn at 320x100 and sampled at the same point as stageImagePixel, so equal
	 * colours indicate that the stage image shows this drawable.
	 */
	private int drawablePixel(int id) {
		return pixel(c -> {
			Drawable d = activity.getResources().getDrawable(id);
			d.setBounds(0, 0, 320, 100);
			d.draw(c);
		}, 160, 50);
	}

	@Test
	public void theSeededStagesShow() {
		start();
		// There are twenty panels in all. Only the first seeded stage is released and shows its
		// name, the next four show "? ? ?", and the last fifteen have no stage.
		List<String> panels = texts(view.stage_tab01::draw);
		assertEquals("教室", panels.get(0));
		assertEquals(Collections.nCopies(4, "? ? ?"), panels.subList(1, 5));
		assertEquals(Collections.nCopies(15, "no data"), panels.subList(5, 20));
		assertEquals(drawablePixel(R.drawable.stage1), stageImagePixel());
	}

	@Test
	public void touchingAPanelSelectsItsStage() {
		start();
		tap(activity, PANEL_2[0], PANEL_2[1]);
		// Stage 2 is not released, so its name is left out, its counts are 0/0/0 and the image is
		// covered by black_filter.
		assertEquals(Arrays.asList("Stage 2", "Win/Draw/Lose : 0/0/0 ", "Winning Percentage : 0.00"), texts(view.info_box::draw));
		assertEquals(drawablePixel(R.drawable.black_filter), stageImagePixel());

		tap(activity, PANEL_1[0], PANEL_1[1]);
		assertEquals("Stage 1  教室", texts(view.info_box::draw).get(0));
		assertEquals(drawablePixel(R.drawable.stage1), stageImagePixel());

		// The five panels of a row fill its width.
		tap(activity, PANEL_5_RIGHT[0], PANEL_5_RIGHT[1]);
		// A point 14 pixels from the view's right edge still selects stage 5.
		assertEquals("Stage 5", texts(view.info_box::draw).get(0));
	}

	@Test
	public void okStartsAReleasedStageOnly() {
		start();
		tap(activity, PANEL_2[0], PANEL_2[1]);
		// OK on unreleased stage 2 starts nothing. Stage 1 starts GameActivity with stage id 0,
		// and the default of -1 would show if the extra were missing.
		tap(activity, OK[0], OK[1]);
		assertNull(shadowOf(activity).getNextStartedActivity());

		tap(activity, PANEL_1[0], PANEL_1[1]);
		tap(activity, OK[0], OK[1]);
		Intent game = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(0L, game.getLongExtra(GameActivity.KEY_STAGE_ID, -1));
	}

	@Test
	public void backButtonAndKeyFinish() {
		start();
		tap(activity, BACK[0], BACK[1]);
		assertTrue(activity.isFinishing());
		// The first activity has finished, so a fresh one is started to check the back key
		// separately.
		start();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
