// Stand-in for AndEngine's texture region: the part of an atlas that a sprite shows.
package org.andengine.opengl.c.c;

public class b {

	private final float width, height;

	public b(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float b() {
		return width;
	}

	public float c() {
		return height;
	}
}
