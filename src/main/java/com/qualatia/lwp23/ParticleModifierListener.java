package com.qualatia.lwp23;

/**
 * When a particle's path ends, starts it on a new one in the current particle type's direction.
 */
public class ParticleModifierListener implements org.andengine.c.a.e {

	private final LiveWallpaperService service;
	private final int index;
	private final float areaWidth, areaHeight;

	public ParticleModifierListener(LiveWallpaperService service, int index, float areaWidth, float areaHeight) {
		this.service = service;
		this.index = index;
		this.areaWidth = areaWidth;
		this.areaHeight = areaHeight;
	}

	@Override
	public void onModifierFinished(org.andengine.c.a.a modifier, org.andengine.c.c entity) {
		// The area size is fixed at construction; only what the service reads on each call can
		// change.
		service.startParticle(index, areaWidth, areaHeight);
	}
}
