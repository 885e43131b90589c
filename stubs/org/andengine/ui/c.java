// Stand-in for AndEngine's callback that hands the made scene to the engine.
package org.andengine.ui;

public interface c {

	void a(org.andengine.c.b.e scene);
}
