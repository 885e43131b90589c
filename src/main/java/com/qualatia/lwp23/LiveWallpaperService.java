/*
 * Runs an animated live wallpaper: one of eleven themes, each a background image and a particle
 * image, shown under 50 particle sprites and 10 bird sprites that keep restarting on random paths.
 * The overridden a methods build the engine options, textures and sprites, and the populate
 * callback runs initScene, which starts every path and then calls loadPreferences and
 * applySettings; that same pair runs again on each preference change. After that, the theme is set
 * by the fixed choice, a repeating scene timer, the hour of day checked from c, or swipe and
 * double tap. The eleven *Active flags mark the current theme, exactly one at a time, and
 * nextTheme and the swipe handler step from them.
 */
package com.qualatia.lwp23;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.andengine.c.d.a_2;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;

public class LiveWallpaperService extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Landscape uses baseWidth by baseHeight (1000 by 600) and portrait swaps them to 600 by 1000,
	 * both for the camera in a() and for centering in setLandscapeMode and setPortraitMode.
	 */
	private static float baseWidth = 1000f;
	private static float baseHeight = 600f;
	/**
	 * Set once in a(): 1 when the display was wider than tall, 0 otherwise; it picks the rotation
	 * branch in onConfigurationChanged and the first mode entered by the populate callback.
	 */
	private static int orientationMode = 0;

	public static boolean enabledFlag = true;
	/**
	 * Theme code from "0" to "10" in the order dawn, morning, day, afternoon, evening, dusk,
	 * night, midnight, sunrise, pink fantasy, precious eve; loadPreferences overwrites it with the
	 * saved choice and every show*Theme method writes its own code back.
	 */
	public static String backgroundTheme = "8";
	/**
	 * onThemeTimer handles codes "0" to "4"; with any other value it only re-registers the timer.
	 */
	public static String updateInterval = "0";
	/**
	 * Codes "0", "1" and "2" set birdSpeedFactor to 8, 5 and 3 in applySettings; other values keep
	 * the previous factor.
	 */
	public static String birdSpeed = "1";
	/**
	 * With birds on, codes "0", "1" and "2" leave a(true) on only the last 2, 4 or 6 of the ten
	 * birds; any other code leaves all ten.
	 */
	public static String birdCount = "1";
	/**
	 * Codes "0" to "6" each select one direction flag in applySettings; other values keep the
	 * previous flags.
	 */
	public static String particleType = "0";
	//Clock Values
	public static String dawnStart = "4";
	/**
	 * These start hours, like dawnStart, are parsed into the int hour fields by applySettings only
	 * while clockSync is on; a non-numeric string makes Integer.parseInt throw
	 * NumberFormatException there.
	 */
	public static String morningStart = "7";
	public static String noonStart = "11";
	public static String afternoonStart = "14";
	public static String eveningStart = "17";
	public static String duskStart = "18";
	public static String nightStart = "20";
	public static String midnightStart = "22";

	public static boolean particleVisible = true;
	public static boolean doubleTapEnabled = false;
	public static boolean swipeEnabled = true;
	public static boolean birdsEnabled = true;
	/**
	 * When true, applySettings leaves the theme timer unregistered and the fixed theme unapplied,
	 * and c() checks the hour on each call once firstRun is false.
	 */
	public static boolean clockSync = false;
	/**
	 * Read only while clockSync is false; it then makes applySettings call startTimer.
	 */
	public static boolean autoThemeChange = false;
	/**
	 * Read only while clockSync is false; it then makes applySettings show the theme coded in
	 * backgroundTheme.
	 */
	public static boolean fixedTheme = false;

	// ===========================================================
	// Fields
	// ===========================================================
	private org.andengine.b.a.a_2 camera;

	/**
	 * Regions returned by b.a and b.b in the resource callback; the show*Theme methods do not use
	 * the regions their own b.a calls return, so these keep the first ones.
	 */
	org.andengine.opengl.c.c.b backgroundRegion;
	org.andengine.opengl.c.c.b particleRegion;
	org.andengine.opengl.c.c.c birdRegion;
	org.andengine.opengl.c.a.a.a_2 backgroundTexture;
	org.andengine.opengl.c.a.a.a_2 particleTexture;
	org.andengine.opengl.c.a.a.a_2 birdTexture;

	/**
	 * Null until the scene callback creates it; centerSprite checks for null, but every show*Theme
	 * method dereferences it, so no theme may be shown before then.
	 */
	org.andengine.c.d.e backgroundSprite = null;
	/**
	 * Null until the scene callback; onConfigurationChanged skips its work while it is null, and
	 * applySettings and onThemeTimer need it set.
	 */
	org.andengine.c.b.e scene = null;
	/**
	 * Cleared at the end of initScene, so c() starts clock checks only after the settings have
	 * been applied once.
	 */
	boolean firstRun = true;
	/**
	 * Indexed in parallel: particleSprites[i] with particleModifiers[i], and birdSprites[i] with
	 * birdModifiers[i]; the loops use the literal counts 50 and 10, so array sizes and loops must
	 * change together.
	 */
	org.andengine.c.d.e[] particleSprites = new org.andengine.c.d.e[50];
	a_2[] birdSprites = new a_2[10];
	org.andengine.c.a.e[] particleModifiers = new org.andengine.c.a.e[50];
	org.andengine.c.a.e[] birdModifiers = new org.andengine.c.a.e[10];

	boolean landscapeActive = false;
	boolean portraitActive = false;

	// Theme change timer
	int elapsedCounter = 0;
	/**
	 * randomOffset is drawn once in the scene callback as a whole number from 0 to 49 and added to
	 * each of the six values given to every bird.
	 */
	long lastUpdateTime,randomOffset;
	boolean timerRunning = false;
	/**
	 * The latest handler made by startTimer; applySettings and onThemeTimer pass it to scene.b
	 * before a new one is made. It is null until the first startTimer call.
	 */
	org.andengine.b.b.b.b timerHandler;
	/**
	 * Base value for a bird flight; startBird adds a random amount below 3, so the default 5 gives
	 * between 5 and 8.
	 */
	float birdSpeedFactor = 5;
	/**
	 * touchDownX is the x of the press, touchX the latest x seen, and touchDeltaX their
	 * difference, updated only on ACTION_MOVE.
	 */
	float touchX, touchDownX, touchDeltaX;
	long touchDuration;

	// Particle movement direction
	boolean particleDownward = true;
	/**
	 * Chosen from particleType; startParticle tests these in this order and uses the first true
	 * one. Downward is on until applySettings runs.
	 */
	boolean particleRightward = false;
	boolean particleUpward = false;
	boolean particleLeftward = false;
	boolean particleDiagonalUp = false;
	boolean particleDiagonalDown = false;
	boolean particleRising = false;
	/**
	 * Display size in pixels, read in a() and used only there to choose the orientation.
	 */
	int screenWidth,screenHeight;
	/**
	 * Reused for every hour read in checkClockTheme.
	 */
	Time currentTime = new Time();
	/**
	 * Hour defaults match the string defaults of the clock preferences; currentHour and lastHour
	 * let checkClockTheme switch only when the hour changes.
	 */
	int currentHour,lastHour, dawnHour = 4, morningHour = 7, noonHour = 11, afternoonHour = 14, eveningHour = 17, duskHour = 18, nightHour = 20, midnightHour = 22;
	/**
	 * Set by applySettings so the next checkClockTheme switches theme even if the hour is
	 * unchanged.
	 */
	boolean clockJustEnabled = false;
	/**
	 * Exactly one of these eleven flags is true at a time: sunriseActive starts true, and each
	 * show*Theme method clears all of them before setting its own.
	 */
	boolean dawnActive = false;
	boolean morningActive = false;
	boolean dayActive = false;
	boolean afternoonActive = false;
	boolean eveningActive = false;
	boolean duskActive = false;
	boolean nightActive = false;
	boolean midnightActive = false;
	boolean sunriseActive = true;
	boolean pinkFantasyActive = false;
	boolean preciousEveActive = false;

	// Double TAP
	float tapScale = 1.5f;
	/**
	 * Time in milliseconds of the last release in double-tap mode or the last press in swipe mode;
	 * 0 means no pending first tap.
	 */
	long tapStartTime = 0;
	/**
	 * Window in milliseconds within which two releases count as a double tap.
	 */
	long tapWindow = 300;
	/**
	 * applySettings never leaves both true; with both preferences off both are false.
	 */
	boolean doubleTapMode = false;
	boolean swipeMode = true;
	SharedPreferences preferences; 


	/**
	 * Each show*Theme method runs the same steps: a(false) on backgroundSprite, resetTextures,
	 * pass the theme's two file names with the existing textures to b.a, clear every theme flag,
	 * record its own code and flag, then a(true).
	 */
	private void showNightTheme() {
		backgroundSprite.a(false);
		resetTextures();
		org.andengine.opengl.c.a.a.b.a(backgroundTexture, this, "Night.jpg");
		org.andengine.opengl.c.a.a.b.a(particleTexture, this, "Nightparticle.png");
		clearThemeFlags();
		backgroundTheme = "6";
		nightActive = true;
		backgroundSprite.a(true);

	}
	/**
	 * Midnight is the clock theme from midnightHour to the end of the day and for hours before
	 * dawnHour.
	 */
	private void showMidnightTheme() {
		backgroundSprite.a(false);
		resetTextures();
		org.andengine.opengl.c.a.a.b.a(backgroundTexture, this, "Midnight.jpg");
		org.andengine.opengl.c.a.a.b.a(particleTexture, this, "Nightparticle.png");
		clearThemeFlags();
		backgroundTheme = "7";
		midnightActive = true;
		backgroundSprite.a(true);

	}
	/**
	 * Sunrise, pink fantasy and precious eve never come from checkClockTheme; only the fixed
	 * choice, nextTheme and swipes reach them.
	 */
	private void showSunriseTheme() {
		backgroundSprite.a(false);
		resetTextures();
		org.andengine.opengl.c.a.a.b.a(backgroundTexture, this, "Sunrise.jpg");
		org.andengine.opengl.c.a.a.b.a(particleTexture, this, "Eveningparticle.png");
		clearThemeFlags();
		backgroundTheme = "8";
		sunriseActive = true;
		backgroundSprite.a(true);

	}

	private void showPinkFantasyTheme() {
		backgroundSprite.a(false);
		resetTextures();
		org.andengine.opengl.c.a.a.b.a(backgroundTexture, this, "Pinkfantasy.jpg");
		org.andengine.opengl.c.a.a.b.a(particleTexture, this, "Eveningparticle.png");
		clearThemeFlags();
		backgroundTheme = "9";
		pinkFantasyActive = true;
		backgroundSprite.a(true);

	}
	private void showPreciousEveTheme() {
		backgroundSprite.a(false);
		resetTextures();
		org.andengine.opengl.c.a.a.b.a(backgroundTexture, this, "Preciouseve.jpg");
		org.andengine.opengl.c.a.a.b.a(particleTexture, this, "Eveningparticle.png");
		clearThemeFlags();
		backgroundTheme = "10";
		preciousEveActive = true;
		backgroundSprite.a(true);

	}

	/**
	 * Reads every setting into the static fields. String defaults of "NULL" match none of the
	 * codes, so an unset list preference leaves that part of applySettings doing nothing. Unsaved
	 * clock hours take the same defaults as the hour fields.
	 */
	private void loadPreferences(){
		fixedTheme = preferences.getBoolean("FIXED_THEME", false);
		backgroundTheme = preferences.getString("BACKGROUND", "NULL");
		autoThemeChange = preferences.getBoolean("AUTO_THEME_CHANGE", false);
		updateInterval = preferences.getString("INTERVAL", "NULL");
		clockSync = preferences.getBoolean("CLOCK_SYNC", false);
		dawnStart = preferences.getString("DAWNSTART", "4");
		morningStart = preferences.getString("MORNINGSTART", "7");
		noonStart = preferences.getString("NOONSTART", "11");
		afternoonStart = preferences.getString("AFTERNOONSTART", "14");
		eveningStart = preferences.getString("EVENINGSTART", "17");
		duskStart = preferences.getString("DUSKSTART", "18");
		nightStart = preferences.getString("NIGHTSTART", "20");
		midnightStart = preferences.getString("MIDNIGHTSTART", "22");
		// Both touch preferences may be saved as on; applySettings then lets double tap win.
		doubleTapEnabled = preferences.getBoolean("DOUBLE_TAP", false);
		swipeEnabled = preferences.getBoolean("SWIPE", true);
		particleVisible = preferences.getBoolean("PARTICLE_VISIBILITY", true);
		particleType = preferences.getString("PARTICLE_TYPE", "NULL");
		birdSpeed = preferences.getString("BIRDSPEED", "1");
		birdCount = preferences.getString("BIRDCOUNT", "1");
		birdsEnabled = preferences.getBoolean("BIRDS", true);

	}
	/**
	 * Must run after initScene has filled the sprite arrays and the scene exists, since it
	 * dereferences all of them. The timer is removed first, then the theme source is chosen, then
	 * touch, particle and bird state follow.
	 */
	private void applySettings(){
		// Each change first removes the pending timer; only the auto branch below starts a new one.
		// Removing a null handler is assumed to be tolerated by the scene, since
		// timerHandler is null until startTimer has run once.
		scene.b(timerHandler);
		if(clockSync){
			// The forced check runs before the new start strings are parsed, so it compares
			// against the hour fields from the previous call; the parsed hours take effect at the
			// next check that switches.
			clockJustEnabled = true;
			checkClockTheme();
			dawnHour = Integer.parseInt(dawnStart);
			morningHour = Integer.parseInt(morningStart);
			noonHour = Integer.parseInt(noonStart);
			afternoonHour = Integer.parseInt(afternoonStart);
			eveningHour = Integer.parseInt(eveningStart);
			duskHour = Integer.parseInt(duskStart);
			nightHour = Integer.parseInt(nightStart);
			midnightHour = Integer.parseInt(midnightStart);
			
		}
		// Without clock sync the auto timer and the fixed theme are handled independently; with
		// clock sync the timer stays removed and the fixed theme is not touched.
		if(!clockSync){
			// Auto change and the fixed theme may both apply: the fixed theme is shown now and the
			// timer advances from it later.
			if(autoThemeChange){
				timerRunning=true;
				lastUpdateTime = System.currentTimeMillis();
				startTimer();
			}
			if(!autoThemeChange){
				timerRunning=false;
			}
			if(fixedTheme){
				if(backgroundTheme.equals("0")){
					showDawnTheme();
				}else if(backgroundTheme.equals("1")){ 
					showMorningTheme();
				}else if(backgroundTheme.equals("2")){ 
					showDayTheme();
				}else if(backgroundTheme.equals("3")){
					showAfternoonTheme();
				}else if(backgroundTheme.equals("4")){
					showEveningTheme();
				}else if(backgroundTheme.equals("5")){
					showDuskTheme();
				}else if(backgroundTheme.equals("6")){
					showNightTheme();
				}else if(backgroundTheme.equals("7")){
					showMidnightTheme();
				}else if(backgroundTheme.equals("8")){
					showSunriseTheme();
				}else if(backgroundTheme.equals("9")){
					showPinkFantasyTheme();
				}else if(backgroundTheme.equals("10")){
					showPreciousEveTheme();
				}
			}
		}
		// Touch modes stay as they were only when clock sync, auto change and fixed theme are all
		// on. Otherwise swipe is applied first and double tap second, so with both enabled double
		// tap ends on and swipe off, and with neither both end off.
		if(!(clockSync && autoThemeChange && fixedTheme)){
			if(swipeEnabled){
				swipeMode = true;
				doubleTapMode = false;
			}else if(!swipeEnabled){
				swipeMode = false;
			}
			if(doubleTapEnabled){
				doubleTapMode = true;
				swipeMode = false;
			}else if(!doubleTapEnabled){
				doubleTapMode = false;
			}
		}
		
		if(!particleVisible){
			for (int i = 0; i < 50; i++) {
				particleSprites[i].a(false);}
		}else if(particleVisible){
			for (int i = 0; i < 50; i++) {
				particleSprites[i].a(true);}			
		}
		if(birdsEnabled){
			for(int i=0;i<10;i++){
				birdSprites[i].a(true);}
		}
		if(!birdsEnabled){
			for(int i=0;i<10;i++){
				birdSprites[i].a(false);}		
		}
		// Each known code turns on exactly one flag and the rest off, matching the order
		// startParticle tests them.
		if(particleType.equals("0")){
			particleDownward = true;  particleRightward = false; particleUpward = false;
			particleLeftward = false;   particleDiagonalUp = false;   particleDiagonalDown = false;  particleRising = false; 
		}else if(particleType.equals("1")){
			particleDownward = false;  particleRightward = true; particleUpward = false;
			particleLeftward = false;   particleDiagonalUp = false;   particleDiagonalDown = false;  particleRising = false; 
		}else if(particleType.equals("2")){
			particleDownward = false;  particleRightward = false; particleUpward = true;
			particleLeftward = false;   particleDiagonalUp = false;   particleDiagonalDown = false;  particleRising = false; 
		}else if(particleType.equals("3")){
			particleDownward = false;  particleRightward = false; particleUpward = false;
			particleLeftward = true;   particleDiagonalUp = false;   particleDiagonalDown = false;  particleRising = false; 
		}else if(particleType.equals("4")){
			particleDownward = false;  particleRightward = false; particleUpward = false;
			particleLeftward = false;   particleDiagonalUp = true;   particleDiagonalDown = false;  particleRising = false; 
		}else if(particleType.equals("5")){
			particleDownward = false;  particleRightward = false; particleUpward = false;
			particleLeftward = false;   particleDiagonalUp = false;   particleDiagonalDown = true;  particleRising = false; 
		}else if(particleType.equals("6")){
			particleDownward = false;  particleRightward = false; particleUpward = false;
			particleLeftward = false;   particleDiagonalUp = false;   particleDiagonalDown = false;  particleRising = true; 
		}
		// All ten birds get a(true) first, so a count raised since the last call undoes earlier
		// a(false) calls; codes "0", "1" and "2" then give a(false) to birds 0 to 7, 0 to 5 or 0
		// to 3, leaving 8 and 9, 6 to 9 or 4 to 9.
		if(birdsEnabled){
			for(int i=0;i<10;i++){
				birdSprites[i].a(true);}					

			if(birdCount.equals("0")){
				for(int i=0;i<8;i++){
					birdSprites[i].a(false);}}
			else if(birdCount.equals("1")){
				for(int i=0;i<6;i++){
					birdSprites[i].a(false);}}
			else if(birdCount.equals("2")){
				for(int i=0;i<4;i++){
					birdSprites[i].a(false);}}
			// The speed factor is the base duration in seconds of a bird's flight, so a larger
			// value is slower: "0" gives 8, "1" gives 5 and "2" gives 3. It applies from each bird's
			// next flight, not to birds already in flight.
			if(birdSpeed.equals("0")){
				birdSpeedFactor = 8f;
			}else	if(birdSpeed.equals("1")){
				birdSpeedFactor = 5f;
			}else if(birdSpeed.equals("2")){
				birdSpeedFactor = 3f;}
		}

	}

	/**
	 * Passes backgroundSprite.a_ the centre of a width by height area minus half of
	 * backgroundRegion's b() and c(); setLandscapeMode gives the centre (500, 300) and
	 * setPortraitMode (300, 500). Does nothing before the scene callback creates the sprite.
	 */
	private void centerSprite(float width, float height) { 
		if (backgroundSprite != null) {

			float cameraCenterX = width / 2;
			float cameraCenterY = height / 2;

			float spriteX = cameraCenterX - backgroundRegion.b() / 2;
			float spriteY = cameraCenterY - backgroundRegion.c() / 2;

			backgroundSprite.a_(spriteX, spriteY);
		}
	}

	/**
	 * The listener arrays are filled before each start call because startParticle and startBird
	 * hand particleModifiers[i] and birdModifiers[i] to the new modifier. Settings are loaded and
	 * applied only after every sprite exists, since applySettings touches all of them.
	 */
	private void initScene(){
		scene.b(backgroundSprite);	

		float areaWidth =baseWidth; 
		float areaHeight =baseWidth;
		// Particle effect
		for(int i=0;i<50;i++){

			particleModifiers[i] = new ParticleModifierListener(this, i,areaWidth, areaHeight);
			startParticle(i, areaWidth, areaHeight);

			// colorOffset is shared by the start and end colours, so the second and third colour
			// channels swap values over the colour shift.
			float colorOffset = (float) Math.random();
			// For colorOffset 0.3 the start values end 0.8, 0.5 and the end values 0.5, 0.8; the
			// first value is drawn separately for each, from 0.8 up to 1.8.
			org.andengine.c.a.i start = new org.andengine.c.a.i(0.8f + 1.0f*(float) Math.random(),0.5f+colorOffset,0.5f);
			org.andengine.c.a.i end = new org.andengine.c.a.i(0.8f + 1.0f*(float) Math.random(),0.5f,colorOffset + 0.5f);

			org.andengine.c.a.f colorShiftModifier = new org.andengine.c.a.f(new org.andengine.c.a.j(start,end));
			particleSprites[i].a(colorShiftModifier);

			scene.b(particleSprites[i]); 
		}
		for(int i=0;i<10;i++){
			birdModifiers[i] = new BirdModifierListener(this, areaWidth, areaHeight,i);
			startBird(i, areaWidth, areaHeight);
			scene.b(birdSprites[i]);
		}
		loadPreferences();
		applySettings();
		// From here on c() may run checkClockTheme.
		firstRun = false;
	}

	/**
	 * Starts particle i on a new path from its start edge. initScene starts each particle here,
	 * and ParticleModifierListener starts it again each time its path ends.
	 */
	void startParticle(int i, float areaWidth, float areaHeight){
		// a_ gets a random first value across the width and -areaHeight/5 as the second, which is
		// -200 for a height of 1000; only the first branch below builds on this, the others pass
		// their own start pair.
		particleSprites[i].a_(((float) Math.random()) *areaWidth, -areaHeight/5);
		// The direction flags are read each time a path starts, so a changed particle type shows on
		// each particle's next path.
		if(particleDownward){
			// Every branch passes 10 plus up to 10 as the first argument and a random middle pair
			// inside the area; they differ only in start and end. This one starts from the
			// sprite's a_() and g() and ends at a random point inside the area.
			org.andengine.c.a.h particleModifier = new org.andengine.c.a.h(10f + 10f*(float) Math.random(), particleSprites[i].a_(),particleSprites[i].g(),
					((float)Math.random())* areaWidth,((float)Math.random())*areaHeight,
					((float) Math.random()) *areaWidth,((float)Math.random())*areaHeight, org.andengine.d.h.a.b.a(), particleModifiers[i]);
			particleSprites[i].a(particleModifier);
		}else if(particleRightward){
			org.andengine.c.a.h particleModifier = new org.andengine.c.a.h(10f + 10f*(float) Math.random(), ((float) Math.random()) *areaWidth, -areaHeight/5,
					((float)Math.random())* areaWidth,((float)Math.random())*areaHeight,((float)Math.random())* areaWidth,areaHeight/5 + areaHeight, org.andengine.d.h.a.b.a(), particleModifiers[i]);
			particleSprites[i].a(particleModifier);
		}else if(particleUpward){
			org.andengine.c.a.h particleModifier = new org.andengine.c.a.h(10f + 10f*(float) Math.random(), ((float) Math.random()) *areaWidth, areaHeight/5 + areaHeight,
					((float)Math.random())* areaWidth,((float)Math.random())*areaHeight,((float)Math.random())* areaWidth,-areaHeight/5, org.andengine.d.h.a.b.a(), particleModifiers[i]);
			particleSprites[i].a(particleModifier);
		}else if(particleLeftward){
			org.andengine.c.a.h particleModifier = new org.andengine.c.a.h(10f + 10f*(float) Math.random(), ((float) Math.random()) *areaWidth, -areaHeight/5,
					((float)Math.random())* areaWidth,((float)Math.random())*areaHeight,-areaWidth/5,((float)Math.random())*areaHeight, org.andengine.d.h.a.b.a(), particleModifiers[i]);
			particleSprites[i].a(particleModifier);
		}else if(particleDiagonalUp){
			org.andengine.c.a.h particleModifier = new org.andengine.c.a.h(10f + 10f*(float) Math.random(), ((float) Math.random()) *areaWidth, -areaHeight/5,
					((float)Math.random())* areaWidth,((float)Math.random())*areaHeight,areaWidth/5 + areaWidth,((float)Math.random())*areaHeight, org.andengine.d.h.a.b.a(), particleModifiers[i]);
			particleSprites[i].a(particleModifier);
		}else if(particleDiagonalDown){
			org.andengine.c.a.h particleModifier = new org.andengine.c.a.h(10f + 10f*(float) Math.random(), -areaWidth/5,((float) Math.random()) *areaHeight,
					((float)Math.random())* areaWidth,((float)Math.random())*areaHeight,areaWidth/5 + areaWidth,((float)Math.random())*areaHeight, org.andengine.d.h.a.b.a(), particleModifiers[i]);
			particleSprites[i].a(particleModifier);
		}else if(particleRising){
			org.andengine.c.a.h particleModifier = new org.andengine.c.a.h(10f + 10f*(float) Math.random(), areaWidth/5 + areaWidth,((float) Math.random()) *areaHeight,
					((float)Math.random())* areaWidth,((float)Math.random())*areaHeight,-areaWidth/5,((float)Math.random())*areaHeight, org.andengine.d.h.a.b.a(), particleModifiers[i]);
			particleSprites[i].a(particleModifier);
		}
	}

	/**
	 * Starts bird i on a new flight. initScene starts each bird here, and BirdModifierListener
	 * starts it again each time its flight ends.
	 */
	void startBird(int i, float areaWidth, float areaHeight){
		// a_ gets 1.25 times the area width and a random value below a third of the height; for
		// width 1000 the modifier runs its first value from 1250 to -250, with new random second
		// values, not the one set here. d gets a value from 0.5 up to 0.8.
		birdSprites[i].a_(areaWidth/4 + areaWidth,areaHeight/3 *(float) Math.random());
		birdSprites[i].d(0.5f + 0.3f*(float) Math.random());
		org.andengine.c.a.g birdModifier = new org.andengine.c.a.g(birdSpeedFactor + 3f*(float) Math.random(), areaWidth/4 + areaWidth,-areaWidth/4, areaHeight/3 *(float) Math.random(),areaHeight/3 *(float) Math.random(), birdModifiers[i],org.andengine.d.h.a.b.a());
		birdSprites[i].a(birdModifier);
	}

	/**
	 * Centres for a 1000 by 600 area, and setPortraitMode below for 600 by 1000, then records the
	 * mode.
	 */
	private void setLandscapeMode(){
		centerSprite(baseWidth,baseHeight);
		landscapeActive = true; portraitActive = false; 
	}

	private void setPortraitMode(){
		centerSprite(baseHeight,baseWidth);
		landscapeActive = false; portraitActive = true; 
	}
	/**
	 * Each call makes and stores a new handler, so callers pass the previous one to scene.b first,
	 * as applySettings and onThemeTimer do.
	 */
	private void startTimer(){
		scene.a(timerHandler = new org.andengine.b.b.b.b(new ThemeTimerCallback(this)));
	}

	/**
	 * Sizes match those given when the textures were made in the resource callback (1000 by 1000
	 * and 25 by 25); every show*Theme method calls this before its two b.a calls.
	 */
	private void resetTextures(){
		backgroundTexture.a(1000, 1000);
		backgroundTexture.l();
		particleTexture.l();
		particleTexture.a(25, 25);
	}
	/**
	 * Steps one code forward, "0" to "1" and so on up to "10", which wraps to "0" (precious eve to
	 * dawn). Double tap, leftward swipes and onThemeTimer use it; a rightward swipe walks the
	 * cycle backwards.
	 */
	private void nextTheme(){
		if(dawnActive){
			showMorningTheme();
		}else if(morningActive){ 
			showDayTheme();
		}else if(dayActive){ 
			showAfternoonTheme();
		}else if(afternoonActive){
			showEveningTheme();
		}else if(eveningActive){
			showDuskTheme();
		}else if(duskActive){
			showNightTheme();
		}else if(nightActive){
			showMidnightTheme();
		}else if(midnightActive){
			showSunriseTheme();
		}else if(sunriseActive){
			showPinkFantasyTheme();
		}else if(pinkFantasyActive){
			showPreciousEveTheme();
		}else if(preciousEveActive){
			showDawnTheme();
		}
	}

	/**
	 * lastHour 25 can never equal an hour from Time, which runs 0 to 23, so the first check after
	 * clockJustEnabled always switches; later checks switch only when the hour changed, so a
	 * swiped theme stays until then. With the default hours, 3 and 23 give midnight and 12 gives
	 * day.
	 */
	private void checkClockTheme(){
		if(clockSync){
			if(clockJustEnabled){
				lastHour = 25;
				currentHour = 1;
			}
			if(!clockJustEnabled){
					lastHour = currentHour;
			}
			currentTime.setToNow();
			currentHour = currentTime.hour;
			// Ranges run from one start hour up to the next and assume the eight hours ascend;
			// with unordered hours the first matching branch wins.
			if (currentHour >= dawnHour && currentHour < morningHour && lastHour != currentHour) {
				showDawnTheme();
			}else if (currentHour >= morningHour && currentHour < noonHour && lastHour != currentHour) {
				showMorningTheme();
			}else if (currentHour >= noonHour && currentHour < afternoonHour && lastHour != currentHour) {
				showDayTheme();
			}else if (currentHour >= afternoonHour && currentHour < eveningHour && lastHour != currentHour) {
				showAfternoonTheme();
			}else if (currentHour >= eveningHour && currentHour < duskHour && lastHour != currentHour) {
				showEveningTheme();
			}else if (currentHour >= duskHour && currentHour < nightHour && lastHour != currentHour) {
				showDuskTheme();
			}else if (currentHour >= nightHour && currentHour < midnightHour && lastHour != currentHour) {
				showNightTheme();
			}else if (currentHour >= midnightHour && lastHour != currentHour) {
				showMidnightTheme();
			}else if (currentHour < dawnHour && lastHour != currentHour) {
				showMidnightTheme();
			}		   
			clockJustEnabled = false;	  	 
		}
	}

	/**
	 * Must run before a show method sets its own flag; otherwise nextTheme and the swipe handler
	 * would follow whichever stale flag comes first in their test order.
	 */
	private void clearThemeFlags(){
		dawnActive = false;
		morningActive = false;
		dayActive = false;
		afternoonActive = false;
		eveningActive = false;
		duskActive = false;
		nightActive = false;
		midnightActive = false;
		sunriseActive = false;
		pinkFantasyActive = false;
		preciousEveActive = false;
	}

	private void showDawnTheme(){
		backgroundSprite.a(false);
		resetTextures();
		org.andengine.opengl.c.a.a.b.a(backgroundTexture, this, "Dawn.jpg");
		org.andengine.opengl.c.a.a.b.a(particleTexture, this, "Nightparticle.png");
		clearThemeFlags();
		backgroundTheme = "0";
		dawnActive = true;
		backgroundSprite.a(true);

	}

	private void showMorningTheme(){
		backgroundSprite.a(false);
		resetTextures();
		org.andengine.opengl.c.a.a.b.a(backgroundTexture, this, "Morning.jpg");
		org.andengine.opengl.c.a.a.b.a(particleTexture, this, "Dayparticle.png");
		clearThemeFlags();
		backgroundTheme = "1";
		morningActive = true;
		backgroundSprite.a(true);


	}

	private void showDayTheme(){
		backgroundSprite.a(false);
		resetTextures();
		org.andengine.opengl.c.a.a.b.a(backgroundTexture, this, "Day.jpg");
		org.andengine.opengl.c.a.a.b.a(particleTexture, this, "Dayparticle.png");
		clearThemeFlags();
		backgroundTheme = "2";
		dayActive = true;
		backgroundSprite.a(true);

	}

	private void showAfternoonTheme(){
		backgroundSprite.a(false);
		resetTextures();
		org.andengine.opengl.c.a.a.b.a(backgroundTexture, this, "Afternoon.jpg");
		org.andengine.opengl.c.a.a.b.a(particleTexture, this, "Dayparticle.png");
		clearThemeFlags();
		backgroundTheme = "3";
		afternoonActive = true;
		backgroundSprite.a(true);

	}

	private void showEveningTheme(){
		backgroundSprite.a(false);
		resetTextures();
		org.andengine.opengl.c.a.a.b.a(backgroundTexture, this, "Evening.jpg");
		org.andengine.opengl.c.a.a.b.a(particleTexture, this, "Eveningparticle.png");
		clearThemeFlags();
		backgroundTheme = "4";
		eveningActive = true;
		backgroundSprite.a(true);

	}

	private void showDuskTheme(){
		backgroundSprite.a(false);
		resetTextures();
		org.andengine.opengl.c.a.a.b.a(backgroundTexture, this, "Dusk.jpg");
		org.andengine.opengl.c.a.a.b.a(particleTexture, this, "Eveningparticle.png");
		clearThemeFlags();
		backgroundTheme = "5";
		duskActive = true;
		backgroundSprite.a(true);

	}

	/**
	 * Chooses orientation from the display: 1920 by 1080 pixels gives landscape with a 1000 by 600
	 * camera, 1080 by 1920 gives portrait with 600 by 1000, and a square display also goes
	 * portrait because the test is strict. The preference listener is registered here, before the
	 * scene exists.
	 */
	@Override
	public final org.andengine.b.c.b a() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferences.registerOnSharedPreferenceChangeListener(this);
		org.andengine.b.c.b engineOptions;

		if(screenWidth>screenHeight){
			orientationMode = 1;
			landscapeActive = true; 			
			this.camera = new org.andengine.b.a.a_2(baseWidth,baseHeight); 
			engineOptions = new org.andengine.b.c.b(org.andengine.b.c.e.LANDSCAPE_FIXED,new org.andengine.b.c.a.c(baseWidth, baseHeight), this.camera);
			engineOptions.e().c();
		} else {
			orientationMode = 0;
			portraitActive = true;
			this.camera = new org.andengine.b.a.a_2(baseHeight,baseWidth); 
			engineOptions = new org.andengine.b.c.b(org.andengine.b.c.e.PORTRAIT_FIXED, new org.andengine.b.c.a.c(baseHeight, baseWidth),this.camera);
			engineOptions.e().c();
		}

		return engineOptions;
	}
	/**
	 * The switch handles double tap and the if-blocks after it handle swipe; applySettings never
	 * has both modes on, so only one part acts on an event.
	 */
	@Override
	protected final void a(final MotionEvent me) {

		switch (me.getAction()) {
		case MotionEvent.ACTION_UP:
			// Two releases within tapWindow (300 ms) advance the theme.
			if(doubleTapMode){
				// The first release measures from tapStartTime 0 and so never counts, but stores
				// its time; resetting to 0 after a double tap makes a third tap start a new pair.
				long duration = (System.currentTimeMillis() - tapStartTime);
				tapStartTime = System.currentTimeMillis();
				if (duration <= tapWindow) {
					if (tapScale > 0.8) {
						nextTheme();
					}
					tapStartTime = 0;
				}}
			break;
		default:
			break;
		}

		// touchX is reset to the press point so a release without any ACTION_MOVE fails both
		// direction tests below.
		if(me.getAction() == MotionEvent.ACTION_DOWN && swipeMode){
			touchDownX = me.getX();
			touchX = touchDownX;
			tapStartTime = System.currentTimeMillis();
		}
		if(me.getAction() == MotionEvent.ACTION_MOVE && swipeMode){
			touchX = me.getX();
			touchDeltaX = touchX - touchDownX;
		}
		// A release with a displacement strictly between 30 and 400 pixels changes the theme:
		// right steps back one theme and left calls nextTheme. A press at 500 and last move at 300
		// gives -200 and advances; a 20 or 450 pixel move does nothing.
		if(me.getAction() == MotionEvent.ACTION_UP && swipeMode && touchDuration <= tapWindow){
			if (touchX > touchDownX && touchDeltaX<400f && touchDeltaX > 30f) {

				// Reverse of nextTheme: dawn goes to precious eve and each other theme to the one
				// before it.
				if(dawnActive){
					showPreciousEveTheme();
				}else if(morningActive){ 
					showDawnTheme();
				}else if(dayActive){ 
					showMorningTheme();
				}else if(afternoonActive){
					showDayTheme();
				}else if(eveningActive){
					showAfternoonTheme();
				}else if(duskActive){
					showEveningTheme();
				}else if(nightActive){
					showDuskTheme();
				}else if(midnightActive){
					showNightTheme();
				}else if(sunriseActive){
					showMidnightTheme();
				}else if(pinkFantasyActive){
					showSunriseTheme();
				}else if(preciousEveActive){
					showPinkFantasyTheme();
				}

			}
			if(touchX < touchDownX && touchDeltaX >-400f && touchDeltaX<-30f){
				nextTheme();
			}
			touchDownX = touchX;
			tapStartTime = 0;
		}
	}
	/**
	 * The first b.a calls use the sunrise and evening particle files, matching the initial
	 * sunriseActive flag and the default code "8".
	 */
	@Override
	public final void a(org.andengine.ui.b pOnCreateResourcesCallback) {
		org.andengine.opengl.c.a.a.b.a("gfx/");

		this.backgroundTexture = new org.andengine.opengl.c.a.a.a_2(j(), 1000,1000, org.andengine.opengl.c.f.b);
		this.particleTexture = new org.andengine.opengl.c.a.a.a_2(j(), 25,25, org.andengine.opengl.c.f.b);
		this.birdTexture = new org.andengine.opengl.c.a.a.a_2(j(), 200,50, org.andengine.opengl.c.f.b);

		backgroundTexture.a(1000, 1000);
		particleTexture.a(25, 25);
		birdTexture.a(200, 50);
		backgroundRegion = org.andengine.opengl.c.a.a.b.a(backgroundTexture, this, "Sunrise.jpg");
		particleRegion = org.andengine.opengl.c.a.a.b.a(particleTexture, this, "Eveningparticle.png");
		birdRegion = org.andengine.opengl.c.a.a.b.b(birdTexture, this, "bird.png" );

		this.backgroundTexture.j();
		this.particleTexture.j();
		this.birdTexture.j();
		// Called only after the three textures have been set up and loaded.
		pOnCreateResourcesCallback.a();
	}

	@Override
	public final void a(org.andengine.ui.c pOnCreateSceneCallback) {
		aH.a(new WallpaperUpdateHandler(this));

		this.scene = new org.andengine.c.b.e();
		this.backgroundSprite = new org.andengine.c.d.e(backgroundRegion, i());   
		// All 50 particle sprites share this one particleBatch, while the background and bird
		// sprites are built with i() instead.
		org.andengine.c.d.a.e particleBatch = new org.andengine.c.d.a.e(i(),org.andengine.opengl.d.a_2.STATIC, org.andengine.c.d.e.E);
		randomOffset = (long) (Math.random()*50);
		for (int i = 0; i < 50; i++) {
			particleSprites[i] = new org.andengine.c.d.e(particleRegion, particleBatch);

		}
		for (int i = 0; i < 10; i++) {
			birdSprites[i] = new a_2(birdRegion, i());
			// Every bird gets six equal values of 50 + randomOffset with the index order
			// 0,1,2,3,2,1; an offset of 20 gives 70 for each, and all ten birds share that value.
			birdSprites[i].a(new long[]{50L + randomOffset,50L + randomOffset,50L + randomOffset,50L + randomOffset,50L + randomOffset,50L + randomOffset}, new int[] {0,1,2,3,2,1});

		}

		// Birds 0 to 5 get a(false) here, the same calls applySettings makes for the default bird
		// count "1".
		for(int i = 0;i<6;i++){
			birdSprites[i].a(false);
		}
		pOnCreateSceneCallback.a(this.scene);
	}

	@Override
	public final void a(org.andengine.ui.d pOnPopulateSceneCallback) {

		// orientationMode is always 0 or 1 after a(), so exactly one branch runs and initScene
		// runs once; the background is positioned before initScene passes it to scene.b.
		if(orientationMode == 1){
			setLandscapeMode();
			initScene();
		}
		if(orientationMode == 0){
			setPortraitMode();
			initScene();
		}	
		pOnPopulateSceneCallback.a();

	}

	// Advances the theme for the selected interval and re-registers the timer handler
	public final void onThemeTimer() {

		// Codes "0" to "4" compare elapsedCounter with 30, 60, 300, 1800 and 3600, and each stores
		// its own threshold back after the comparison.
		if (updateInterval.equals("0")) {
			timerRunning=true;
			if(elapsedCounter >= 30){
				nextTheme();
				lastUpdateTime = System.currentTimeMillis();
			}
			elapsedCounter = 30;
		} else if (updateInterval.equals("1")) {
			timerRunning=true;
			if(elapsedCounter >= 60){
				nextTheme();
				lastUpdateTime = System.currentTimeMillis();
			}		
			elapsedCounter = 60;

		} else if (updateInterval.equals("2")) {
			timerRunning=true;
			if(elapsedCounter >= 300){
				nextTheme();
				lastUpdateTime = System.currentTimeMillis();
			}		
			elapsedCounter = 300;

		}else if (updateInterval.equals("3")) {
			timerRunning=true;
			if(elapsedCounter >= 1800){
				nextTheme();
				lastUpdateTime = System.currentTimeMillis();
			}		
			elapsedCounter = 1800;

		}else if (updateInterval.equals("4")) {
			timerRunning=true;
			if(elapsedCounter >= 3600){
				nextTheme();
				lastUpdateTime = System.currentTimeMillis();
			}		
			elapsedCounter = 3600;
		}
		// Passing the old handler to scene.b before startTimer keeps timerHandler naming the
		// newest handler, which applySettings relies on.
		scene.b(timerHandler);
		startTimer();

	}
	@Override
	public final void c() {
		super.c();		
		// checkClockTheme switches only when the hour differs from the last check, so on most
		// calls it does no more than read the time.
		if(clockSync && !firstRun){
			checkClockTheme();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Starting in portrait, a turn to landscape passes baseHeight/baseWidth (0.6) to scene.b
		// and baseWidth/baseHeight (about 1.67) to scene.c, and turning back passes 1 to scene.d;
		// starting in landscape the two ratios swap methods. Other orientation values and a null
		// scene change nothing.
		if((orientationMode == 0)&&(scene!=null)){
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				scene.d(1f);
				setPortraitMode();
			} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {		
				scene.b(baseHeight/baseWidth);
				scene.c(baseWidth/baseHeight);			
				setLandscapeMode();
			}
		}

		else if((orientationMode == 1)&&(scene!=null)){
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				scene.c(baseHeight/baseWidth);
				scene.b(baseWidth/baseHeight);
				setPortraitMode();
			} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				scene.d(1f);
				setLandscapeMode();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Any changed key reloads every setting and reruns applySettings, so even an unrelated key
		// re-shows the fixed theme when that is on, or forces a clock switch when clock sync is
		// on.
		loadPreferences();
		applySettings();

	}
}
