package com.pelsavex.soccerABC.Scene;

import android.util.Log;

import com.pelsavex.soccerABC.manager.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener
{

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private ButtonSprite settingBtn;

	/**
	 * True exactly while popup, soundBtn and creditBtn are attached and registered.
	 */
	private boolean is_popped_up = false;

	private ButtonSprite leaderboardBtn;

	private Text highest_record_text;

	private Text play_text, leaderboard_text, tutorial_text;

	private ButtonSprite playBtn;

	private ButtonSprite tutBtn;

	private TiledSprite soundBtn;

	private ButtonSprite creditBtn;

	private Sprite footleft;

	private Sprite footright;

	private Sprite popup;

	private AnimatedSprite background;

	private Sprite copyright;

	// ---------------------------------------------
	// METHODS FROM SUPERCLASS
	// ---------------------------------------------

	@Override
	public void createScene()
	{
		Log.d("tracebug", "create menu scene");
		// Order matters: preparePopupMenu positions its sprites from settingBtn, so
		// addSettingButton must run first.
		createBackground();
		addLeaderBoardButton();
		addTutButton();
		addPlayButton();
		addSettingButton();
		preparePopupMenu();
		addCopyRight();
		// Reorders by z-index only the children attached so far; popup sprites attached later go
		// to the end of the child list.
		this.sortChildren();

		// Receives presses that no registered touch area consumed; the settings, sound and credit
		// buttons return true, which keeps their presses away from the circle tests.
		setOnSceneTouchListener(this);
	}

	@Override
	public void onBackKeyPressed()
	{

	}

	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene()
	{
		// Removes all attached children, including an open popup, then drops every sprite and text
		// reference.
		this.detachChildren();
		settingBtn = null;
		leaderboardBtn = null;
		highest_record_text = null;
		play_text = null;
		playBtn = null;
		leaderboard_text = null;
		tutorial_text = null;
		tutBtn = null;
		soundBtn = null;
		creditBtn = null;
		footleft = null;
		footright = null;
		popup = null;
		background = null;
		copyright = null;
	}

	// ---------------------------------------------
	// CLASS LOGIC
	// ---------------------------------------------

	private void createBackground()
	{
		background = new AnimatedSprite(0, 0, resourcesManager.menu_background_TextureRegion, vbom)
		{
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera)
			{
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};
		this.attachChild(background);
		footleft = new Sprite(0, 433, resourcesManager.menu_foot1_region, vbom);
		this.attachChild(footleft);
		footright = new Sprite(0, 0, resourcesManager.menu_foot2_region, vbom);
		footright.setPosition(resourcesManager.BoundCamera.getWidth() - footright.getWidth(), 580);
		this.attachChild(footright);
	}

	private void preparePopupMenu()
	{
		popup = new Sprite(0, 0, resourcesManager.menu_setting_base_region, vbom);
		// Centres the popup horizontally on the settings button, so settingBtn must already exist.
		popup.setPosition(settingBtn.getX() + settingBtn.getWidth() / 2 - popup.getWidth() / 2, 515);
		soundBtn = new TiledSprite(0, 0, resourcesManager.menu_sound_region, vbom)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionDown())
				{
					// Tile 1 shows sound on and tile 0 sound off; each press flips both the tile
					// and the stored setting.
					if (resourcesManager.getIsNeedSound())
					{
						soundBtn.setCurrentTileIndex(0);
						resourcesManager.setIsNeedSound(false);
					}
					else
					{
						soundBtn.setCurrentTileIndex(1);
						resourcesManager.setIsNeedSound(true);
					}
				}
				return true;
			}
		};
		// The initial tile mirrors the stored setting using the same mapping.
		if (resourcesManager.getIsNeedSound())
		{
			soundBtn.setCurrentTileIndex(1);
		}
		else
		{
			soundBtn.setCurrentTileIndex(0);
		}
		soundBtn.setPosition(settingBtn.getX() + settingBtn.getWidth() / 2 - soundBtn.getWidth() / 2, 555);
		soundBtn.setZIndex(3);
		creditBtn = new ButtonSprite(0, 0, resourcesManager.menu_credit_region, resourcesManager.menu_credit_region, vbom)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionDown())
				{
					// Loading the credit scene is left to SceneManager, using this scene's engine.
					SceneManager.getInstance().loadCreditScene(MainMenuScene.this.engine);
				}
				return true;
			}
		};
		creditBtn.setPosition(settingBtn.getX() + settingBtn.getWidth() / 2 - creditBtn.getWidth() / 2, 620);
		creditBtn.setZIndex(3);
	}

	private void popupMenu()
	{
		// Only called while the popup is closed, so the sprites are never attached twice.
		is_popped_up = true;
		Log.d("tracebug", "popup2" + String.valueOf(is_popped_up));

		this.attachChild(popup);
		this.attachChild(soundBtn);
		this.attachChild(creditBtn);
		registerTouchArea(soundBtn);
		registerTouchArea(creditBtn);
	}

	private void closePopUp()
	{
		Log.d("tracebug", "closePopUp" + String.valueOf(is_popped_up));
		// The guard lets the circle handlers call this when the popup is not open; without it,
		// detach and unregister would run on sprites that are not attached.
		if (is_popped_up)
		{
			is_popped_up = false;
			this.detachChild(popup);
			this.detachChild(soundBtn);
			this.detachChild(creditBtn);
			unregisterTouchArea(soundBtn);
			unregisterTouchArea(creditBtn);

		}
	}

	private void addPlayButton()
	{
		// playBtn is never registered as a touch area; presses on it are caught by checkPlayCircle
		// instead.
		playBtn = new ButtonSprite(0, 0, resourcesManager.menu_home_play_region, resourcesManager.menu_home_play_region, vbom);
		play_text = new Text(228, 248, resourcesManager.textFont, "PLAY", vbom);
		play_text.setScale(1.0f);
		play_text.setZIndex(3);
		playBtn.setPosition(103, 148);
		playBtn.setZIndex(3);
		this.attachChild(playBtn);
		this.attachChild(play_text);
		addHighestScore();
	}

	private void addTutButton()
	{
		tutBtn = new ButtonSprite(0, 0, resourcesManager.menu_home_tutor_region, resourcesManager.menu_home_tutor_region, vbom);
		tutorial_text = new Text(100.5f, 451.5f, resourcesManager.textFont, "TUTORIAL", vbom);
		tutorial_text.setScale(0.7f);
		tutorial_text.setZIndex(2);
		tutBtn.setPosition(75.5f, 363.5f);
		tutBtn.setZIndex(2);
		this.attachChild(tutBtn);
		this.attachChild(tutorial_text);
	}

	private void addHighestScore()
	{
		// Read once when the menu is built, so the shown record changes only when a new menu scene
		// is created.
		highest_record_text = new Text(0, 0, resourcesManager.numberFont, "HIGHEST " + String.valueOf(resourcesManager.getHighestScore()), vbom);
		// Centres the text on (275, 359) using its unscaled size.
		highest_record_text.setPosition(275 - highest_record_text.getWidth() / 2, 359 - highest_record_text.getHeight() / 2);
		highest_record_text.setScale(0.9f);
		highest_record_text.setZIndex(3);
		this.attachChild(highest_record_text);
	}

	private void addSettingButton()
	{
		settingBtn = new ButtonSprite(62, 741, resourcesManager.menu_setting_region, resourcesManager.menu_setting_region, vbom)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionDown())
				{
					Log.d("tracebug", "popup" + String.valueOf(is_popped_up));
					if (!is_popped_up)
					{
						popupMenu();
					}
					else
					{
						closePopUp();
					}
				}
				return true;
			}
		};
		// Replaces the constructor position, centring the button on (60, 741).
		settingBtn.setPosition(60 - settingBtn.getWidth() / 2, 741 - settingBtn.getHeight() / 2);
		this.attachChild(settingBtn);
		this.registerTouchArea(settingBtn);
		// Keeps the move and up events of a press on the area that got the down event, even if the
		// finger slides off.
		this.setTouchAreaBindingOnActionDownEnabled(true);
	}

	private void addLeaderBoardButton()
	{
		leaderboardBtn = new ButtonSprite(163, 537, resourcesManager.menu_home_leader_region, resourcesManager.menu_home_leader_region, vbom);
		leaderboard_text = new Text(130, 606, resourcesManager.textFont, "LEADERBOARD", vbom);
		leaderboard_text.setScale(0.6f);
		this.attachChild(leaderboardBtn);
		this.attachChild(leaderboard_text);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		boolean result = false;
		Log.d("tracebug", "pTouchAreaLocalX:" + pSceneTouchEvent.getX() + " pTouchAreaLocalY:" + pSceneTouchEvent.getY());
		// Only presses are handled, and any press anywhere reports true whether or not it hit a
		// circle.
		if (pSceneTouchEvent.isActionDown())
		{
			Log.d("tracebug", "pTouchAreaLocalX:" + pSceneTouchEvent.getX() + " pTouchAreaLocalY:" + pSceneTouchEvent.getY());
			// The tests run in order, so overlaps are settled by precedence. The play and tutorial
			// circles overlap (centres about 186 apart, radii summing to 256.5), as do tutorial
			// and leaderboard (about 172 apart, radii 206.5); play beats tutorial, and tutorial
			// beats leaderboard.
			if (checkPlayCircle(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
			{//play game
				this.closePopUp();
				if(resourcesManager.getNeedTut()){//if it is first game start the tutorial game first.
					SceneManager.getInstance().createTutGameScene_First(engine);
				}
				else{
					SceneManager.getInstance().createGameLevel1Scene(engine);
				}
				
			}
			else if (checkTutCircle(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
			{// tut scene
				this.closePopUp();
				SceneManager.getInstance().createTutGameScene(engine);
			}
			else if (checkLeaderboardCircle(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
			{//leaderboard
				this.closePopUp();
				resourcesManager.game_activity.ShowLeaderboard();
			}
			result = true;
		}
		return result;
	}

	private boolean checkPlayCircle(float x, float y)
	{
		float CenterX = 258;
		float CenterY = 303;
		float radius = 145;
		// Compares squared distance to squared radius, so no square root is needed and the edge
		// counts as inside: a press at (258, 448) gives 145 * 145 = 21025, equal to the limit.
		return (((x - CenterX) * (x - CenterX)) + ((y - CenterY) * (y - CenterY)) <= (radius * radius));
	}

	private boolean checkTutCircle(float x, float y)
	{
		float CenterX = 187;
		float CenterY = 475;
		float radius = 111.5f;
		return (((x - CenterX) * (x - CenterX)) + ((y - CenterY) * (y - CenterY)) <= (radius * radius));
	}

	private boolean checkLeaderboardCircle(float x, float y)
	{
		float CenterX = 258;
		float CenterY = 632;
		float radius = 95;
		return (((x - CenterX) * (x - CenterX)) + ((y - CenterY) * (y - CenterY)) <= (radius * radius));
	}
	private void addCopyRight()
	{
		copyright = new Sprite(0, 0, resourcesManager.menu_copyright_region, vbom);
		// Centred horizontally, 40 pixels above the camera's bottom edge.
		copyright.setPosition(resourcesManager.BoundCamera.getWidth() / 2 - copyright.getWidth() / 2, resourcesManager.BoundCamera.getHeight() - 40);
		copyright.setZIndex(3);
		this.attachChild(copyright);
	}

}
