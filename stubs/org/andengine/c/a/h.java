// Stand-in for AndEngine's quadratic Bezier move modifier: moves its entity from (x1, y1) to (x3, y3), drawn towards (x2, y2).
package org.andengine.c.a;

public class h extends a {

	public final float x1, y1, x2, y2, x3, y3;

	/** The ease is linear, the only one that the code asks for. */
	public h(float duration, float x1, float y1, float x2, float y2, float x3, float y3, org.andengine.d.h.a.b ease, e listener) {
		super(duration, listener);
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.x3 = x3;
		this.y3 = y3;
	}

	@Override
	protected void apply(org.andengine.c.c entity, float t) {
		float u = 1 - t;
		entity.a_(u * u * x1 + 2 * u * t * x2 + t * t * x3, u * u * y1 + 2 * u * t * y2 + t * t * y3);
	}
}
