// Stand-in for AndEngine's callback after the scene is populated.
package org.andengine.ui;

public interface d {

	void a();
}
