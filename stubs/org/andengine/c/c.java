// Stand-in for AndEngine's entity: keeps position, visibility, scale and modifiers, and runs the modifiers; draws nothing.
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

public class c {

	public float x, y, scaleX = 1, scaleY = 1;
	public boolean visible = true;
	public final List<org.andengine.c.a.a> modifiers = new ArrayList<>();

	public void a_(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float a_() {
		return x;
	}

	public float g() {
		return y;
	}

	public void a(boolean visible) {
		this.visible = visible;
	}

	public void d(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void a(org.andengine.c.a.a modifier) {
		modifiers.add(modifier);
	}

	/** Runs each modifier; a finished one is removed, then its listener is called. */
	public void onUpdate(float secondsElapsed) {
		for (org.andengine.c.a.a modifier : new ArrayList<>(modifiers)) {
			if (modifier.onUpdate(secondsElapsed, this)) {
				modifiers.remove(modifier);
				if (modifier.listener != null) {
					modifier.listener.onModifierFinished(modifier, this);
				}
			}
		}
	}
}
