// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * Creates the engine from the game's options, runs the game's resource, scene and populate steps,
 * shows a view whose touches go to the engine, and ticks the engine while resumed.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	protected View mRenderSurfaceView;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		mRenderSurfaceView = new View(this) {
			@Override
			public boolean onTouchEvent(final MotionEvent pEvent) {
				mEngine.onTouchEvent(pEvent, getWidth(), getHeight());
				return true;
			}
		};
		setContentView(mRenderSurfaceView);
		// These steps run at once inside onCreate here; the engine starts them once its render
		// surface is created.
		onCreateResources(() -> onCreateScene(pScene -> {
			mEngine.setScene(pScene);
			onPopulateScene(pScene, () -> { });
		}));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		mEngine.stop();
		super.onPause();
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}
