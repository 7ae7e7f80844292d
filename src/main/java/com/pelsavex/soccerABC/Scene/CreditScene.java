/*
 * Credit screen: a dithered full background, a credit text sprite centred horizontally 30 pixels
 * from the top, and a back button whose press returns SceneManager to the menu scene. disposeScene
 * detaches everything and drops the sprite references.
 */
package com.pelsavex.soccerABC.Scene;

import android.util.Log;

import com.pelsavex.soccerABC.manager.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class CreditScene extends BaseScene {

	private Sprite text;
	private ButtonSprite BackBtn;


	@Override
	public void createScene()
	{
		addCreditScreen();
		addCreditText();
		addBackBtn();
	}

	@Override
	public void onBackKeyPressed()
	{

	}

	@Override
	public SceneManager.SceneType getSceneType()
	{
		return null;
	}

	@Override
	public void disposeScene()
	{
		this.detachChildren();
		BackBtn = null;
		text = null;
	}

	private void addBackBtn()
	{
		BackBtn = new ButtonSprite(0, 0, resourcesManager.credit_back_region, resourcesManager.credit_back_region, vbom)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				// Only the press switches scenes; move and up events are still reported as
				// handled.
				if (pSceneTouchEvent.isActionDown())
				{
					Log.d("credit_scene", "back");
					SceneManager.getInstance().setScene(SceneManager.SceneType.SCENE_MENU);
				}
				return true;
			}
		};
		BackBtn.setPosition(14, 21);
		BackBtn.setZIndex(2);
		// Registration is what lets the scene deliver touches to the button; attaching alone only
		// draws it.
		this.registerTouchArea(BackBtn);
		this.attachChild(BackBtn);
	}

	private void addCreditScreen()
	{
		Sprite credit  = new Sprite(0, 0, resourcesManager.credit_background_region, vbom) {
	            @Override
	            protected void preDraw(GLState pGLState, Camera pCamera) {
	                super.preDraw(pGLState, pCamera);
	                // Dithering is turned on just before this sprite draws.
	                pGLState.enableDither();
	            }
	        };
        this.attachChild(credit);
	}

	private void addCreditText()
	{
		text = new Sprite(0, 0, resourcesManager.credit_text_TextureRegion, vbom);
		// Centres the text: on a 480-wide camera a 300-wide sprite gets x = 240 - 150 = 90.
		text.setPosition(resourcesManager.BoundCamera.getWidth() / 2 - text.getWidth() / 2, 30);
		this.attachChild(text);
	}
}
