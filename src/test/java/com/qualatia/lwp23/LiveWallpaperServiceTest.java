/*
 * Drives LiveWallpaperService the way a host would: Start.show makes the wallpaper visible, set()
 * writes preferences, idle() advances the main looper so updates run, and touch events arrive
 * through the engine. Each test then reads the service's fields (background image, sprite
 * positions, visibility, active modifiers, scene scale) to check themes, particles, birds,
 * gestures and rotation. Every helper works on the one service made in start().
 */
package com.qualatia.lwp23;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** What the wallpaper does, through the service as the engine stand-in runs it under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

	private LiveWallpaperService service;
	private WallpaperService.Engine engine;

	@Before
	public void start() {
		// setupService runs onCreate, so the service's engine, resources and scene exist before
		// any test reads them.
		service = Robolectric.setupService(LiveWallpaperService.class);
		// Making the wallpaper visible starts the periodic updates; without it, idle() would move
		// nothing.
		engine = Start.show(service);
	}

	/** Saves settings as keys and values, as the settings screen does. */
	private void set(Object... keysAndValues) {
		// Values are key/value pairs; an odd count throws at keysAndValues[i + 1], and a value
		// that is neither Boolean nor String fails its String cast.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(service).edit();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			if (keysAndValues[i + 1] instanceof Boolean) {
				editor.putBoolean((String) keysAndValues[i], (Boolean) keysAndValues[i + 1]);
			} else {
				editor.putString((String) keysAndValues[i], (String) keysAndValues[i + 1]);
			}
		}
		// commit() rather than apply(), so the write is finished before the next assertion checks
		// how the service reacted.
		editor.commit();
	}

	private static void idle(int seconds) {
		// The looper's clock jumps by that many seconds and runs every update due in it, so engine
		// steps of 20 ms give about 50 updates per second.
		ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
	}

	private String background() {
		return service.backgroundTexture.image;
	}

	/** Where each particle and then each bird is across. */
	private float[] xs() {
		float[] x = new float[60];
		for (int i = 0; i < 60; i++) {
			// Indices 0–49 are the 50 particles and 50–59 the first ten birds, so birdSprites
			// needs at least ten entries.
			x[i] = i < 50 ? service.particleSprites[i].x : service.birdSprites[i - 50].x;
		}
		return x;
	}

	/** The modifier that moves the entity now, the last one registered. */
	@SuppressWarnings("unchecked")
	private static <T extends org.andengine.c.a.a> T path(org.andengine.c.c entity) {
		// A finished modifier is removed before its listener adds the next one, so the last entry
		// is the current path; an entity with no modifiers throws here.
		return (T) entity.modifiers.get(entity.modifiers.size() - 1);
	}

	private void drag(float fromX, float toX) {
		// All three events share y 300, so only the horizontal distance decides the swipe.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, 300, 0));
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	private void release() {
		// A lone ACTION_UP with no DOWN or MOVE is what the double-tap tests count as a tap.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 500, 300, 0));
	}

	@Test
	public void startShowsSunriseAndKeepsParticlesAndBirdsMoving() {
		assertEquals("gfx/Sunrise.jpg", background());
		assertEquals(50, Start.shown(service.particleSprites));
		assertEquals(4, Start.shown(service.birdSprites));
		idle(25); // every particle's and bird's first path has ended by now
		float[] before = xs();
		idle(1);
		float[] after = xs();
		// The loop covers all ten birds, so the six hidden ones are expected to keep flying too.
		for (int i = 0; i < 60; i++) {
			assertNotEquals(before[i], after[i], 0f);
		}
		org.andengine.c.a.g flight = path(service.birdSprites[9]);
		// The flight starts at x 1250 and ends at -250, which is beyond the right edge and past
		// the left.
		assertEquals(1250f, flight.fromX, 0f);
		assertEquals(-250f, flight.toX, 0f);
	}

	@Test
	public void fixedThemeShowsTheChosenBackgroundAndParticles() {
		set("FIXED_THEME", true, "BACKGROUND", "0");
		assertEquals("gfx/Dawn.jpg", background());
		assertEquals("gfx/Nightparticle.png", service.particleTexture.image);
		set("BACKGROUND", "2");
		assertEquals("gfx/Day.jpg", background());
		assertEquals("gfx/Dayparticle.png", service.particleTexture.image);
		set("BACKGROUND", "11");
		// An index of 11 is expected to show the same Day background as index 2.
		assertEquals("gfx/Day.jpg", background());
	}

	@Test
	public void autoThemeChangeAdvancesOnceTheIntervalHasPassedUntilTurnedOff() {
		set("AUTO_THEME_CHANGE", true, "INTERVAL", "0");
		// ThemeTimerCallback measures elapsed seconds from lastUpdateTime, so moving it back 25 s
		// looks like 25 s passed. INTERVAL "0" must not fire at that point but must fire once 30 s
		// have passed.
		service.lastUpdateTime -= 25_000;
		idle(1);
		assertEquals("gfx/Sunrise.jpg", background());
		service.lastUpdateTime -= 5_000;
		idle(1);
		assertEquals("gfx/Pinkfantasy.jpg", background());
		set("AUTO_THEME_CHANGE", false);
		// Once auto change is off, even 60 s more must leave the theme alone.
		service.lastUpdateTime -= 60_000;
		idle(1);
		assertEquals("gfx/Pinkfantasy.jpg", background());
	}

	@Test
	public void clockSyncShowsTheThemeOfTheHourAndSwitchesWithIt() {
		Calendar clock = Calendar.getInstance();
		clock.set(2026, Calendar.DECEMBER, 12, 9, 0, 0);
		SystemClock.setCurrentTimeMillis(clock.getTimeInMillis());
		set("AUTO_THEME_CHANGE", true, "INTERVAL", "0");
		set("CLOCK_SYNC", true); // before any hour is saved, and the clock stops the timer
		service.lastUpdateTime -= 30_000;
		idle(1);
		// At 9:00 the default hours give Morning, and it stays Morning even after lastUpdateTime
		// is moved back 30 s.
		assertEquals("gfx/Morning.jpg", background());
		set("DAWNSTART", "4", "MORNINGSTART", "7", "NOONSTART", "13", "AFTERNOONSTART", "14", "EVENINGSTART", "17",
				"DUSKSTART", "18", "NIGHTSTART", "20", "MIDNIGHTSTART", "22", "CLOCK_SYNC", true);
		assertEquals("gfx/Morning.jpg", background());
		clock.set(Calendar.HOUR_OF_DAY, 12); // day from 13 now that the hours are read
		SystemClock.setCurrentTimeMillis(clock.getTimeInMillis());
		idle(1);
		// With MORNINGSTART 7 and NOONSTART 13, 12:00 still falls in the morning.
		assertEquals("gfx/Morning.jpg", background());
		clock.set(Calendar.HOUR_OF_DAY, 13);
		SystemClock.setCurrentTimeMillis(clock.getTimeInMillis());
		idle(1);
		assertEquals("gfx/Day.jpg", background());
	}

	@Test
	public void swipeLeftAdvancesAndSwipeRightStepsBack() {
		// A 100 px drag to the left advances the theme, and the same drag to the right steps back.
		drag(500, 400);
		assertEquals("gfx/Pinkfantasy.jpg", background());
		drag(400, 500);
		assertEquals("gfx/Sunrise.jpg", background());
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 450, 300, 0));
		release(); // a tap does not repeat the last swipe
		assertEquals("gfx/Sunrise.jpg", background());
		// A 20 px drag is too short to count as a swipe.
		drag(500, 480);
		assertEquals("gfx/Sunrise.jpg", background());
		set("FIXED_THEME", true, "BACKGROUND", "0");
		drag(400, 500);
		// Swipes still step while the theme is fixed; stepping back from index 0 (Dawn) gives
		// Preciouseve.
		assertEquals("gfx/Preciouseve.jpg", background());
	}

	@Test
	public void everyDoubleTapAdvancesTheTheme() throws InterruptedException {
		set("DOUBLE_TAP", true);
		release();
		// Waiting longer than tapWindow ms stops the first release from pairing with the second.
		Thread.sleep(service.tapWindow + 50);
		release();
		assertEquals("gfx/Sunrise.jpg", background());
		release();
		assertEquals("gfx/Pinkfantasy.jpg", background());
		release();
		release();
		release();
		release();
		// Four releases make two pairs, so the theme moves two steps past Pinkfantasy and lands on
		// Dawn; a third tap never reuses the second tap of an earlier pair.
		assertEquals("gfx/Dawn.jpg", background());
	}

	@Test
	public void particlesShowOrHideAndTakeTheTypesDirectionOnTheirNextPath() {
		set("PARTICLE_VISIBILITY", false);
		assertEquals(0, Start.shown(service.particleSprites));
		set("PARTICLE_VISIBILITY", true, "PARTICLE_TYPE", "3");
		assertEquals(50, Start.shown(service.particleSprites));
		// After 21 s every particle has finished its first path, so each one is on a path of the
		// new type.
		idle(21);
		for (org.andengine.c.d.e particle : service.particleSprites) {
			// Type 3 paths end at x -200, past the left edge.
			assertEquals(-200f, ((org.andengine.c.a.h) path(particle)).x3, 0f);
		}
	}

	@Test
	public void particleTypeFourMovesDiagonallyUpEvenAfterTypeFive() {
		set("PARTICLE_TYPE", "5");
		// Running type 5 first shows that none of its direction carries over into type 4.
		idle(21);
		set("PARTICLE_TYPE", "4");
		idle(21);
		for (org.andengine.c.d.e particle : service.particleSprites) {
			org.andengine.c.a.h path = path(particle);
			// Type 4 paths start at y -200 and end at x 1200.
			assertEquals(-200f, path.y1, 0f);
			assertEquals(1200f, path.x3, 0f);
		}
	}

	@Test
	public void birdCountVisibilityAndSpeed() {
		set("BIRDCOUNT", "0");
		// BIRDCOUNT values 0, 2 and 3 show 2, 6 and 10 birds.
		assertEquals(2, Start.shown(service.birdSprites));
		set("BIRDCOUNT", "2");
		assertEquals(6, Start.shown(service.birdSprites));
		set("BIRDCOUNT", "3");
		assertEquals(10, Start.shown(service.birdSprites));
		set("BIRDS", false);
		assertEquals(0, Start.shown(service.birdSprites));
		set("BIRDS", true, "BIRDSPEED", "2");
		// After 12 s every bird, hidden ones included, is on a flight made at the new speed.
		idle(12);
		for (org.andengine.c.d.a_2 bird : service.birdSprites) {
			assertTrue(path(bird).duration < 6f);
		}
	}

	@Test
	public void rotationRescalesTheSceneAndRecentresTheBackground() {
		assertTrue(service.portraitActive); // Robolectric's display is portrait
		Configuration rotated = new Configuration();
		rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
		service.onConfigurationChanged(rotated);
		// In landscape the scene is scaled by 600/1000 = 0.6 across and 1000/600 ≈ 1.667 down, and
		// the background's offset of -200 moves from x to y.
		assertEquals(0.6f, service.scene.scaleX, 1e-6f);
		assertEquals(1000f / 600f, service.scene.scaleY, 1e-6f);
		assertEquals(0f, service.backgroundSprite.x, 0f);
		assertEquals(-200f, service.backgroundSprite.y, 0f);
		rotated.orientation = Configuration.ORIENTATION_PORTRAIT;
		service.onConfigurationChanged(rotated);
		assertEquals(1f, service.scene.scaleX, 0f);
		assertEquals(1f, service.scene.scaleY, 0f);
		assertEquals(-200f, service.backgroundSprite.x, 0f);
		assertEquals(0f, service.backgroundSprite.y, 0f);
	}

	@Test
	public void settingsScreenSavesDefaultsAndItsChoicesReachTheService() {
		// setup() shows the preference screen, which saves its defaults, so DAWNSTART reads "4"
		// although the test never wrote it.
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals("4", PreferenceManager.getDefaultSharedPreferences(service).getString("DAWNSTART", null));
		((CheckBoxPreference) settings.findPreference("FIXED_THEME")).setChecked(true);
		((ListPreference) settings.findPreference("BACKGROUND")).setValue("2");
		assertEquals("gfx/Day.jpg", background());
	}
}
