// Stand-in for AndEngine's colour.
package org.andengine.c.a;

/**
 * Only red, green and blue; AndEngine's Color also carries alpha.
 */
public class i {

	public final float red, green, blue;

	public i(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
