// Stand-in for AndEngine's ratio resolution policy: fits the scene to the display, which nothing draws here.
package org.andengine.b.c.a;

public class c {

	public c(float width, float height) {
	}
}
