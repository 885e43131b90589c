// Stand-in for AndEngine's camera: the size of the scene area shown.
package org.andengine.b.a;

public class a_2 {

	public final float width, height;

	public a_2(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
