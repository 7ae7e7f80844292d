/*
 * Builds the splash screen: one sprite from the splash region, centred on the camera, and a back
 * key that does nothing.
 */
package com.pelsavex.soccerABC.Scene;

import com.pelsavex.soccerABC.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * Shows the splash image from ResourceManager.loadSplashScreen while the menu is prepared.
 */
public class SplashScene extends BaseScene {

	private Sprite splash;

	@Override
	public void createScene()
	{
		splash = new Sprite(0, 0, resourcesManager.splash_region, vbom);
		// Centres by half sizes: a 200x100 image on the 480x800 camera goes to (140, 350).
		splash.setPosition(camera.getWidth() / 2 - splash.getWidth() / 2, camera.getHeight() / 2 - splash.getHeight() / 2);
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed()
	{

	}

	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene()
	{
		this.detachChildren();
		splash = null;
	}
}
