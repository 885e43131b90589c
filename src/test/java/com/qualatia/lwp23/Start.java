package com.qualatia.lwp23;

import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start: does what Android does for a live wallpaper, with Robolectric as the host, and
 * prints what the wallpaper shows. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Creates the service as Android does, creates its wallpaper engine and shows it. */
	static WallpaperService.Engine show(LiveWallpaperService service) {
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onVisibilityChanged(true);
		return engine;
	}

	@Test
	public void start() {
		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		show(service);
		for (int second = 5; second <= 35; second += 5) {
			ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
			int particles = 0, birds = 0;
			for (org.andengine.c.d.e particle : service.particleSprites) {
				particles += particle.visible ? 1 : 0;
			}
			StringBuilder birdsAt = new StringBuilder();
			for (org.andengine.c.d.a_2 bird : service.birdSprites) {
				if (bird.visible) {
					birds++;
					birdsAt.append(String.format(" (%.0f, %.0f)", bird.x, bird.y));
				}
			}
			System.out.printf("%2d s: background %s, %d particles shown, particle 0 at (%.0f, %.0f), %d birds shown at%s%n",
					second, service.backgroundTexture.image, particles,
					service.particleSprites[0].x, service.particleSprites[0].y, birds, birdsAt);
		}
	}
}
