// Stand-in for AndEngine's callback after the resources are made.
package org.andengine.ui;

public interface b {

	void a();
}
