// Stand-in for AndEngine's vertex buffer draw type.
package org.andengine.opengl.d;

public enum a_2 {
	STATIC
}
