// Stand-in for AndEngine's tiled texture region: a region cut into frames.
package org.andengine.opengl.c.c;

public class c extends b {

	public final int frameCount;

	public c(float width, float height, int frameCount) {
		super(width, height);
		this.frameCount = frameCount;
	}
}
