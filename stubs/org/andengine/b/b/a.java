// Stand-in for AndEngine's update handler: called on each engine update.
package org.andengine.b.b;

public interface a {

	void onUpdate(float secondsElapsed);
}
