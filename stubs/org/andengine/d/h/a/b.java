// Stand-in for AndEngine's linear ease.
package org.andengine.d.h.a;

public class b {

	private static final b INSTANCE = new b();

	public static b a() {
		return INSTANCE;
	}
}
