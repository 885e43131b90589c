// Stand-in for AndEngine's engine options: orientation and camera.
package org.andengine.b.c;

public class b {

	public final e orientation;
	public final org.andengine.b.a.a_2 camera;
	private final RenderOptions renderOptions = new RenderOptions();

	public b(e orientation, org.andengine.b.c.a.c resolutionPolicy, org.andengine.b.a.a_2 camera) {
		this.orientation = orientation;
		this.camera = camera;
	}

	public RenderOptions e() {
		return renderOptions;
	}

	/** Options that only a renderer reads: nothing to set here. */
	public static class RenderOptions {

		public void c() {
		}
	}
}
