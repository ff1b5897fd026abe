// Stand-in for the Cocos2d-x engine's activity, which is not served: it shows the view of
// onCreateView() as its content. No engine, renderer or native game loop runs here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cocos2d-x's own activity wraps this view in a FrameLayout first.
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();
}
