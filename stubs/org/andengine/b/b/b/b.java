// Stand-in for AndEngine's timer handler: calls its callback once, on the first update after it is registered.
package org.andengine.b.b.b;

public class b implements org.andengine.b.b.a {

	private final a callback;
	private boolean fired;

	public b(a callback) {
		this.callback = callback;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		// Fires on the first update; AndEngine's waits out its set seconds.
		if (!fired) {
			fired = true;
			callback.onTimePassed(this);
		}
	}
}
