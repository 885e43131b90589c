package com.qualatia.lwp23;

/**
 * When a bird's flight ends, starts it again from beyond the right edge at the current speed.
 */
public class BirdModifierListener implements org.andengine.c.a.e {

	private final LiveWallpaperService service;
	private final float areaWidth, areaHeight;
	private final int index;

	public BirdModifierListener(LiveWallpaperService service, float areaWidth, float areaHeight, int index) {
		this.service = service;
		this.areaWidth = areaWidth;
		this.areaHeight = areaHeight;
		this.index = index;
	}

	@Override
	public void onModifierFinished(org.andengine.c.a.a modifier, org.andengine.c.c entity) {
		// The area size is the one given when this listener was made, not read again on restart.
		service.startBird(index, areaWidth, areaHeight);
	}
}
