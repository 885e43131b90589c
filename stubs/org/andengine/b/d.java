// Stand-in for AndEngine's engine: runs its update handlers and its scene on the main looper while started; renders nothing.
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class d implements Runnable {

	/** Milliseconds between two updates. */
	private static final long STEP = 20;

	public final org.andengine.b.c.b options;
	public final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
	public final TextureManager textureManager = new TextureManager();
	public org.andengine.c.b.e scene;
	private final List<org.andengine.b.b.a> handlers = new ArrayList<>();
	/**
	 * Updates run on the main looper, which idling drives; AndEngine's engine has its own update
	 * thread.
	 */
	private final Handler looper = new Handler(Looper.getMainLooper());
	private long lastUpdate;
	private boolean running;

	public d(org.andengine.b.c.b options) {
		this.options = options;
	}

	public void a(org.andengine.b.b.a handler) {
		handlers.add(handler);
	}

	public void start() {
		if (!running) {
			running = true;
			lastUpdate = SystemClock.uptimeMillis();
			looper.postDelayed(this, STEP);
		}
	}

	public void stop() {
		running = false;
		looper.removeCallbacks(this);
	}

	/** One update: the handlers, then the scene, with the seconds passed since the last one. */
	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		float seconds = (now - lastUpdate) / 1000f;
		lastUpdate = now;
		for (org.andengine.b.b.a handler : new ArrayList<>(handlers)) {
			handler.onUpdate(seconds);
		}
		if (scene != null) {
			scene.onUpdate(seconds);
		}
		looper.postDelayed(this, STEP);
	}

	/** Vertex buffers live on a GPU: nothing to manage here. */
	public static class VertexBufferObjectManager {
	}

	/** Textures live on a GPU: nothing to manage here. */
	public static class TextureManager {
	}
}
