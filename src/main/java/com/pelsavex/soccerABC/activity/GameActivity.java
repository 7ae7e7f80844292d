/*
 * Starts the game and serves its scenes. The engine's lifecycle calls these methods in turn. First
 * come the engine options with a 480x800 camera, then the resources, where ResourceManager is
 * prepared with the engine, camera and helper. Then comes the splash scene, and last a timer that
 * swaps the splash for the menu after two seconds. Scenes call the public methods to reach the
 * leaderboard, score submission, the store page, the ad banner and the tracker.
 */
package com.pelsavex.soccerABC.activity;

import GameHelper.GameHelper_2;

import ads.AdView;

import analytics.Tracker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pelsavex.soccerABC.manager.ResourceManager;
import com.pelsavex.soccerABC.manager.SceneManager;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The game's start: a 480x800 portrait camera with sound, the splash, then the main menu. Also the
 * scenes' way to the leaderboard, the store page, the ad banner and analytics.
 */
public class GameActivity extends BaseGameActivity {

	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 800;
	private static final float SPLASH_SECONDS = 2f;
	private static final String LEADERBOARD_ID = "highest_score";
	private static final int REQUEST_LEADERBOARD = 5001;

	private BoundCamera camera;
	private GameHelper_2 mHelper;
	private Tracker tracker;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The helper and tracker are created before super.onCreate starts the engine setup,
		// because onCreateResources hands mHelper to ResourceManager.
		mHelper = new GameHelper_2(this);
		tracker = new Tracker();
		super.onCreate(savedInstanceState);
		adView = new AdView(this);
		adView.setVisibility(View.GONE);
		// The banner is added after super.onCreate has set the game view, so it is the content
		// view's second child. It is 50 pixels high at the bottom and stays hidden until a scene
		// shows it.
		addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 50, Gravity.BOTTOM));
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(camera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		ResourceManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager(), mHelper);
		ResourceManager.getInstance().loadIsNeedSound();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		mEngine.registerUpdateHandler(new TimerHandler(SPLASH_SECONDS, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// The handler is unregistered before the switch, so it leaves the engine once it
				// has fired.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed and passed to the current scene, so the activity does not handle
		// it itself. During the splash it does nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void ShowLeaderboard() {
		// When not signed in, a tap only starts sign-in; a later tap opens the leaderboard.
		if (mHelper.isSignedIn()) {
			startActivityForResult(mHelper.getLeaderboardIntent(LEADERBOARD_ID), REQUEST_LEADERBOARD);
		} else {
			mHelper.beginUserInitiatedSignIn();
		}
	}

	public void submitScore(int score) {
		// Scores are dropped while signed out.
		if (mHelper.isSignedIn()) {
			mHelper.submitScore(LEADERBOARD_ID, score);
		}
	}

	public void rateApp() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	public void setAdMobVisible() {
		// Views must be changed on the UI thread, so callers on other threads, such as the
		// engine's, can still use these methods.
		runOnUiThread(() -> adView.setVisibility(View.VISIBLE));
	}

	public void setAdMobInvisible() {
		runOnUiThread(() -> adView.setVisibility(View.GONE));
	}

	public void sendGAOpenTut() {
		tracker.sendEvent("tutorial", "open");
	}
}
