// Stand-in for AndEngine's live wallpaper base service: runs the engine's creation chain and its updates; renders nothing.
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

public abstract class BaseLiveWallpaperService extends WallpaperService {

	/** The engine, made from the options of a() when the service is created. */
	protected org.andengine.b.d aH;

	@Override
	public void onCreate() {
		super.onCreate();
		aH = new org.andengine.b.d(a());
		org.andengine.ui.d populated = () -> { };
		org.andengine.ui.c created = scene -> {
			aH.scene = scene;
			a(populated);
		};
		org.andengine.ui.b loaded = () -> a(created);
		a(loaded);
	}

	/** The wallpaper engine hands touches on and runs the updates while the wallpaper is shown. */
	@Override
	public Engine onCreateEngine() {
		return new Engine() {
			@Override
			public void onTouchEvent(MotionEvent event) {
				BaseLiveWallpaperService.this.a(event);
			}

			@Override
			public void onVisibilityChanged(boolean visible) {
				if (visible) {
					aH.start();
				} else {
					aH.stop();
				}
			}
		};
	}

	@Override
	public void onDestroy() {
		aH.stop();
		super.onDestroy();
	}

	public abstract org.andengine.b.c.b a();

	protected abstract void a(MotionEvent event);

	public abstract void a(org.andengine.ui.b onCreateResources);

	public abstract void a(org.andengine.ui.c onCreateScene);

	public abstract void a(org.andengine.ui.d onPopulateScene);

	/** The update callback: nothing to do in the base. */
	public void c() {
	}

	public org.andengine.b.d.VertexBufferObjectManager i() {
		return aH.vertexBufferObjectManager;
	}

	public org.andengine.b.d.TextureManager j() {
		return aH.textureManager;
	}
}
