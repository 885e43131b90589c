// Stand-in for AndEngine's scene: an entity with children and update handlers, scaled per axis; draws nothing.
package org.andengine.c.b;

import java.util.ArrayList;
import java.util.List;

public class e extends org.andengine.c.c {

	public final List<org.andengine.c.c> children = new ArrayList<>();
	private final List<org.andengine.b.b.a> handlers = new ArrayList<>();

	public void b(org.andengine.c.c child) {
		children.add(child);
	}

	public void a(org.andengine.b.b.a handler) {
		handlers.add(handler);
	}

	public void b(org.andengine.b.b.a handler) {
		handlers.remove(handler);
	}

	public void b(float scaleX) {
		this.scaleX = scaleX;
	}

	public void c(float scaleY) {
		this.scaleY = scaleY;
	}

	/** Runs the update handlers, the scene's own modifiers, then each child. */
	@Override
	public void onUpdate(float secondsElapsed) {
		for (org.andengine.b.b.a handler : new ArrayList<>(handlers)) {
			handler.onUpdate(secondsElapsed);
		}
		super.onUpdate(secondsElapsed);
		for (org.andengine.c.c child : new ArrayList<>(children)) {
			child.onUpdate(secondsElapsed);
		}
	}
}
