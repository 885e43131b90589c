// Stand-in for AndEngine's bitmap texture atlas: keeps its size and which image it holds; uploads nothing.
package org.andengine.opengl.c.a.a;

public class a_2 {

	public int width, height;
	/** The asset path of the image loaded into the atlas, null once cleared. */
	public String image;

	public a_2(org.andengine.b.d.TextureManager textures, int width, int height, org.andengine.opengl.c.f options) {
		a(width, height);
	}

	public void a(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void l() {
		image = null;
	}

	/** Loads the atlas into the texture manager: there is no GPU to load it to. */
	public void j() {
	}
}
