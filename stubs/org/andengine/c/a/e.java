// Stand-in for AndEngine's entity modifier listener.
package org.andengine.c.a;

public interface e {

	void onModifierFinished(a modifier, org.andengine.c.c entity);
}
