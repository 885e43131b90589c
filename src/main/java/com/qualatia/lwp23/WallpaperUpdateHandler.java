package com.qualatia.lwp23;

/**
 * Registered on the engine, it runs the service's update callback c() on each engine update.
 */
public class WallpaperUpdateHandler implements org.andengine.b.b.a {

	private final LiveWallpaperService service;

	public WallpaperUpdateHandler(LiveWallpaperService service) {
		this.service = service;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		// secondsElapsed is not passed on; c() gets no time step.
		service.c();
	}
}
