// Stand-in for AndEngine's timer callback.
package org.andengine.b.b.b;

public interface a {

	void onTimePassed(b timerHandler);
}
