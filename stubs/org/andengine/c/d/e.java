// Stand-in for AndEngine's sprite: an entity that would draw a texture region; nothing is drawn here.
package org.andengine.c.d;

public class e extends org.andengine.c.c {

	/** The vertex attributes that a sprite batch is made with. */
	public static final Object E = new Object();

	public e(org.andengine.opengl.c.c.b region, org.andengine.b.d.VertexBufferObjectManager vertexBuffers) {
	}

	public e(org.andengine.opengl.c.c.b region, org.andengine.c.d.a.e vertexBuffer) {
	}
}
