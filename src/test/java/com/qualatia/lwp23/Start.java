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
		// Visibility true starts the engine's updates; until then idling the looper moves nothing.
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onVisibilityChanged(true);
		return engine;
	}

	/** How many of the entities are shown. */
	static int shown(org.andengine.c.c[] entities) {
		int shown = 0;
		for (org.andengine.c.c entity : entities) {
			shown += entity.visible ? 1 : 0;
		}
		return shown;
	}

	@Test
	public void start() {
		// It asserts nothing: it fails only if the wallpaper throws.
		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		show(service);
		// Each pass idles 5 s before printing, so lines are for 5, 10, up to 35 s.
		for (int second = 5; second <= 35; second += 5) {
			ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
			StringBuilder birdsAt = new StringBuilder();
			// Only shown birds are listed, though hidden ones keep flying.
			for (org.andengine.c.d.a_2 bird : service.birdSprites) {
				if (bird.visible) {
					birdsAt.append(String.format(" (%.0f, %.0f)", bird.x, bird.y));
				}
			}
			System.out.printf("%2d s: background %s, %d particles shown, particle 0 at (%.0f, %.0f), %d birds shown at%s%n",
					second, service.backgroundTexture.image, shown(service.particleSprites),
					service.particleSprites[0].x, service.particleSprites[0].y, shown(service.birdSprites), birdsAt);
		}
	}
}
