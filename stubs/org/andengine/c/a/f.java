// Stand-in for AndEngine's endless colour modifier: colours are drawn, and nothing is drawn here, so it never ends and changes nothing.
package org.andengine.c.a;

public class f extends a {

	public final j shift;

	public f(j shift) {
		super(Float.POSITIVE_INFINITY, null);
		this.shift = shift;
	}

	@Override
	protected void apply(org.andengine.c.c entity, float progress) {
	}
}
