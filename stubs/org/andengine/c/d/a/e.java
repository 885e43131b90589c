// Stand-in for AndEngine's sprite vertex buffer, shared by many sprites; nothing is drawn here.
package org.andengine.c.d.a;

public class e {

	public e(org.andengine.b.d.VertexBufferObjectManager vertexBuffers, org.andengine.opengl.d.a_2 drawType, Object attributes) {
	}
}
