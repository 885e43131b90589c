// Stand-in for AndEngine's move modifier: moves its entity in a straight line from start to end.
package org.andengine.c.a;

public class g extends a {

	public final float fromX, toX, fromY, toY;

	/** The ease is linear, the only one that the code asks for. */
	public g(float duration, float fromX, float toX, float fromY, float toY, e listener, org.andengine.d.h.a.b ease) {
		super(duration, listener);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	protected void apply(org.andengine.c.c entity, float progress) {
		entity.a_(fromX + (toX - fromX) * progress, fromY + (toY - fromY) * progress);
	}
}
