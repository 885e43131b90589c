// Stand-in for AndEngine's colour shift: from one colour to another.
package org.andengine.c.a;

public class j {

	public final i from, to;

	public j(i from, i to) {
		this.from = from;
		this.to = to;
	}
}
