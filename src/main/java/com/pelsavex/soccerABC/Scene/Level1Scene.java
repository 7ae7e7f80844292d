/*
 * First playable level, filling in the hooks of BaseGameScene with its sprites, ball fixture,
 * gravity and game rules. PreStart shows a ready sprite and runs a half-second countdown that
 * unpauses the scene and calls StartGame. When the score reaches 10, 20, 30, 40 or 50, LevelUp
 * plays a cheer, waits until the ball moves in the +y direction, then plays a promotion animation
 * that swaps the background, player and ball textures. The background and player fields are set by
 * the create methods and must be in place before that animation runs.
 */
package com.pelsavex.soccerABC.Scene;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.pelsavex.soccerABC.manager.SceneManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class Level1Scene extends BaseGameScene
{
	private AnimatedSprite background;
	private AnimatedSprite playerSprite;
	private FixtureDef footballFixtureDef;
	private TimerHandler levelUpTimerHandler;
	private IUpdateHandler levelUpIUpdateHandler;
	private Sprite promotedSprite;
	private int ReadyCounter;
	/**
	 * Ticks of the countdown; at 0.5 s per tick the game starts about one second after PreStart.
	 */
	private final int StartCounter = 2;
	private int levelUpTimer = 0;

	protected Sprite createBackgroundSprite(){
		background = new AnimatedSprite(0, 0, resourcesManager.game_background_basic_TextureRegion, resourcesManager.vbom);
		return background;
	}
	protected AnimatedSprite createPlayerAnimatedSprite(){
		playerSprite = new AnimatedSprite(0, 0, resourcesManager.man_basic_TextureRegion, resourcesManager.vbom);
		return playerSprite;
	}
	@Override
	protected boolean need_control_list()
	{
		return true;
	}
	@Override
	protected int GameWinCount()
	{
		return 999;
	}
	@Override
	protected void WinAction()
	{
		// Winning only pauses the scene.
		this.setPause(true);
	}
	@Override
	protected FixtureDef FootballFixtureDef()
	{
		// Arguments are density 8, elasticity 0.8 and friction 0.35 for the ball.
		footballFixtureDef = PhysicsFactory.createFixtureDef(8, 0.8f, 0.35f);
		return footballFixtureDef;
	}

	protected Vector2 GameGravity()
	{
		// Positive y points down the screen, so the pull is downward.
		return new Vector2(0, 59.80665f);
	}
	@Override
	protected Sprite createBallSprite()
	{
		return new Sprite(0.0f, 0.0f, resourcesManager.mBall_basic_TextureRegion,
				resourcesManager.vbom);
	}
	protected Sprite StageReadySprite()
	{
		return new Sprite(0.0f, 0.0f, resourcesManager.game_ready_region, resourcesManager.vbom);
	}
	@Override
	protected void PreStart()
	{
		ReadyCounter = StartCounter;// 2,1,0
		final Sprite CountDownSprite = StageReadySprite();
		CountDownSprite.setPosition(camera.getWidth() / 2 - CountDownSprite.getWidth() / 2, 150);
		attachChild(CountDownSprite);

		// Built and scaled to 0.2 here, but only attached when levelUpAnimation runs.
		promotedSprite = new Sprite(0, 0, resourcesManager.game_promoted_region, vbom);
		promotedSprite.setPosition(camera.getWidth() / 2 - promotedSprite.getWidth() / 2, 5);
		promotedSprite.setScale(0.2f);
		promotedSprite.setZIndex(8);

		// Repeats every 0.5 s: ReadyCounter goes from 2 to 1, then from 1 to 0 on the second tick,
		// which starts the game.
		final TimerHandler CountDownTimer = new TimerHandler(.5f, true,
				new ITimerCallback()
				{
					public void onTimePassed(final TimerHandler pTimerHandler)
					{
						ReadyCounter--;
						if (ReadyCounter == 0)
						{
							Level1Scene.this.setPause(false);
							Level1Scene.this.detachChild(CountDownSprite);
							// The timer was registered on the engine, so it is removed from the
							// engine; without this the repeating timer would keep firing.
							resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
							ReadyCounter = StartCounter;
							StartGame();
						}
					};
				});
		resourcesManager.engine.registerUpdateHandler(CountDownTimer);
	}
	private String StageGoMsg()
	{
		return "GO";
	}

	@Override
	public void GameOver(boolean need_cross)
	{
		super.GameOver(need_cross);
	}
	@Override
	public void disposeScene()
	{
		// Level references are dropped before the base class disposes its own state.
		this.detachChildren();
		background = null;
		playerSprite = null;
		footballFixtureDef = null;

		super.disposeScene();
	}

	@Override
	protected boolean need_score()
	{
		return true;
	}

	@Override
	protected void restart()
	{
		SceneManager.getInstance().createGameLevel1Scene(engine);
	}
	@Override
	protected void LevelUp()
	{
		// Only these exact scores trigger a promotion; any other score leaves the scene unchanged.
		if (score == 10 || score == 20 || score == 30 || score == 40 || score == 50)
		{
			if(resourcesManager.getIsNeedSound())
			{
			resourcesManager.game_music_cheer.play();
			}
			levelUpIUpdateHandler = new IUpdateHandler()
			{

				@Override
				public void onUpdate(float pSecondsElapsed)
				{
					// Waits until the ball moves toward +y, the direction gravity pulls, before
					// starting the animation.
					if (Level1Scene.this.mBall_Body.getLinearVelocity().y > 0)
					{
						// Removed on the first qualifying frame, so the animation starts once per
						// promotion.
						Level1Scene.this.unregisterUpdateHandler(this);
						if (score == 10)
						{
							levelUpAnimation(1);
							unregisterUpdateHandler(this);
						}
						else if (score == 20)
						{
							levelUpAnimation(2);
							unregisterUpdateHandler(this);
						}
						else if (score == 30)
						{
							levelUpAnimation(3);
							unregisterUpdateHandler(this);
						}
						else if (score == 40)
						{
							levelUpAnimation(4);
							unregisterUpdateHandler(this);
						}
						else if (score == 50)
						{
							levelUpAnimation(5);
							unregisterUpdateHandler(this);
						}
					}
				}

				@Override
				public void reset()
				{

				}
			};
			this.registerUpdateHandler(levelUpIUpdateHandler);
		}

	}
	private void levelUpAnimation(final int stage)
	{
		// The tick count is restarted because the same field drives every promotion.
		levelUpTimer = 0;
		this.attachChild(promotedSprite);
		// Ticks every 0.1 s. Ticks 1 to 4 grow the banner to 0.4, 0.6, 0.8 and 1.0 and apply the
		// stage textures. Ticks 5 to 10 hold it, ticks 11 to 14 shrink it to 0.8, 0.6, 0.4 and
		// 0.2, and tick 15 removes it, about 1.5 s in all.
		levelUpTimerHandler = new TimerHandler(.1f, true,
				new ITimerCallback()
				{
					public void onTimePassed(final TimerHandler pTimerHandler)
					{
						levelUpTimer++;
						Log.d("tutorial", String.valueOf(levelUpTimer));
						if (levelUpTimer < 5)
						{
							float setScale = 0.2f + 0.2f * levelUpTimer;
							promotedSprite.setScale(setScale);
							// Stages 1 to 4 all use the training ball; only stage 5 switches to
							// its own ball texture.
							if (stage == 1)
							{
								background.setTextureRegion(resourcesManager.game_background_basic2_TextureRegion);
								playerSprite.setTextureRegion(resourcesManager.man_basic2_TextureRegion);
								mBall_Sprite.setTextureRegion(resourcesManager.mBall_training_TextureRegion);
							}
							else if (stage == 2)
							{

								background.setTextureRegion(resourcesManager.game_background_training_TextureRegion);
								playerSprite.setTextureRegion(resourcesManager.man_training_TextureRegion);
								mBall_Sprite.setTextureRegion(resourcesManager.mBall_training_TextureRegion);
							}
							else if (stage == 3)
							{
								background.setTextureRegion(resourcesManager.game_background_santos_TextureRegion);
								playerSprite.setTextureRegion(resourcesManager.man_santos_TextureRegion);
								mBall_Sprite.setTextureRegion(resourcesManager.mBall_training_TextureRegion);
							}
							else if (stage == 4)
							{

								background.setTextureRegion(resourcesManager.game_background_barca_TextureRegion);
								playerSprite.setTextureRegion(resourcesManager.man_barca_TextureRegion);
								mBall_Sprite.setTextureRegion(resourcesManager.mBall_training_TextureRegion);
							}
							else if (stage == 5)
							{

								background.setTextureRegion(resourcesManager.game_background_wc_TextureRegion);
								playerSprite.setTextureRegion(resourcesManager.man_wc_TextureRegion);
								mBall_Sprite.setTextureRegion(resourcesManager.mBall_wc_TextureRegion);
							}

						}
						else if (levelUpTimer >= 5 && levelUpTimer <= 10)
						{
							// hold at full size
						}
						else if (levelUpTimer < 15)
						{
							// For example, tick 12 gives 1.0 - 0.2 * 2 = 0.6.
							float setScale = 1.0f - 0.2f * (levelUpTimer - 10);
							promotedSprite.setScale(setScale);
						}
						else
						{
							// This timer was registered on the scene, unlike the countdown timer,
							// so it is removed from the scene.
							Level1Scene.this.unregisterUpdateHandler(pTimerHandler);
							Level1Scene.this.detachChild(promotedSprite);
						}
					};
				});
		this.registerUpdateHandler(levelUpTimerHandler);

	}
}
