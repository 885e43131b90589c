// Stand-in for AndEngine's animated sprite: keeps the frames it is told to play; nothing is drawn here.
package org.andengine.c.d;

public class a_2 extends e {

	public long[] frameDurations;
	public int[] frames;

	public a_2(org.andengine.opengl.c.c.c region, org.andengine.b.d.VertexBufferObjectManager vertexBuffers) {
		super(region, vertexBuffers);
	}

	public void a(long[] frameDurations, int[] frames) {
		this.frameDurations = frameDurations;
		this.frames = frames;
	}
}
