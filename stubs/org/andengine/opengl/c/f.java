// Stand-in for AndEngine's texture options: how a texture would be filtered on a GPU.
package org.andengine.opengl.c;

public final class f {

	public static final f b = new f();

	private f() {
	}
}
