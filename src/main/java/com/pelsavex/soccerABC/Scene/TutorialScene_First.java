/*
 * Tutorial variant that differs only at its end. Its play button uses the play-now images and
 * leads to game level 1 instead of the practice scene.
 */
package com.pelsavex.soccerABC.Scene;

import com.pelsavex.soccerABC.manager.SceneManager;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.input.touch.TouchEvent;

public class TutorialScene_First extends TutorialScene {

	/**
	 * Rebuilds the end-of-tutorial button with different images. It clears the tutorial flag on
	 * tap like the parent's button.
	 */
	@Override
	protected void addPlayButton() {
		unregisterTouchArea(skipBtn);
		if(skipBtn.hasParent()){
			this.detachChild(skipBtn);
		}
		playBtn=new ButtonSprite(0,0, resourcesManager.game_tut_playnow_region, resourcesManager.game_tut_playnow_pressed_region, vbom){
			@Override
	           public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			        if(pSceneTouchEvent.isActionDown()){
			        	resourcesManager.saveNeedTut(false);
			        	createNextScene();
			        }
			        return true;
			   }
		};
		playBtn.setPosition(camera.getWidth()/2-playBtn.getWidth()/2, 170);
		playBtn.setZIndex(6);
		attachChild(playBtn);
		registerTouchArea(playBtn);
		setTouchAreaBindingOnActionDownEnabled(true);
		
	}

	@Override
	protected void createNextScene() {
		SceneManager.getInstance().createGameLevel1Scene(engine);
	}

}
