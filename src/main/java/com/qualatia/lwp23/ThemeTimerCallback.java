package com.qualatia.lwp23;

/**
 * Fires on the update after startTimer: counts the whole seconds since lastUpdateTime, and
 * onThemeTimer() advances the theme once the interval has passed and registers the next timer.
 */
public class ThemeTimerCallback implements org.andengine.b.b.b.a {

	private final LiveWallpaperService service;

	public ThemeTimerCallback(LiveWallpaperService service) {
		this.service = service;
	}

	@Override
	public void onTimePassed(org.andengine.b.b.b.b timerHandler) {
		// Whole seconds, rounded down: 2,999 ms counts as 2; a clock set back gives a negative
		// count.
		service.elapsedCounter = (int) ((System.currentTimeMillis() - service.lastUpdateTime) / 1000);
		service.onThemeTimer();
	}
}
