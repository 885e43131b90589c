// Stand-in for AndEngine's entity modifier: changes its entity over its duration, then is finished.
package org.andengine.c.a;

public abstract class a {

	public final float duration;
	public final e listener;
	public float elapsed;

	protected a(float duration, e listener) {
		this.duration = duration;
		this.listener = listener;
	}

	/** Sets the entity as it is at progress 0 to 1 of the duration. */
	protected abstract void apply(org.andengine.c.c entity, float progress);

	/** Advances by the seconds passed; true once the duration is over. */
	public boolean onUpdate(float secondsElapsed, org.andengine.c.c entity) {
		elapsed = Math.min(duration, elapsed + secondsElapsed);
		apply(entity, elapsed / duration);
		return elapsed >= duration;
	}
}
