/*
 * Sets up a practice round of the base game scene: it supplies training textures, ball physics and
 * gravity, turns off the control list and score, and adds a countdown and a play-now button.
 * PreStart shows a ready sprite and, once a repeating timer counts down, unpauses the scene and
 * starts the game. On game over the base handling runs first, and then a button fades in that
 * leads to the first level.
 */
package com.pelsavex.soccerABC.Scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.pelsavex.soccerABC.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.input.touch.TouchEvent;

public class PracticeScene extends BaseGameScene {
	private AnimatedSprite playerSprite;
	private int ReadyCounter;
	private final int StartCounter = 2;
	private int gameoverCounter = 0;
	private FixtureDef footballFixtureDef;
	private Sprite background;

	private ButtonSprite playGameBtn;

	@Override
	public void disposeScene() {
		// Children are detached before the references are cleared, and the base disposal runs
		// last.
		detachChildren();
		background = null;
		playerSprite = null;
		footballFixtureDef = null;
		super.disposeScene();
	}

	@Override
	protected void PreStart() {
		// The counter is reset here so every PreStart call counts down from StartCounter again.
		ReadyCounter = StartCounter;

		final Sprite CountDownSprite = StageReadySprite();
		CountDownSprite.setPosition(
				(camera.getWidth() / 2) - (CountDownSprite.getWidth() / 2),
				150);

		// The right edge of the restart button sits 15 pixels left of center, and the play-now
		// button starts 15 pixels right of center, so the two sit side by side with a 30-pixel
		// gap.
		restartBtn.setPosition(camera.getWidth() / 2 - restartBtn.getWidth()
				- 15, restartBtn.getY());

		attachChild(CountDownSprite);

		// With a 0.5 second repeating timer and a start value of 2, the second tick reaches zero,
		// about one second after the countdown begins.
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.5f,
				true, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						ReadyCounter--;
						if (ReadyCounter == 0) {
							setPause(false);
							detachChild(CountDownSprite);
							// The handler unregisters itself so the countdown and StartGame run
							// only once per PreStart.
							resourcesManager.engine
									.unregisterUpdateHandler(pTimerHandler);
							ReadyCounter = StartCounter;
							StartGame();
						}
					}
				}));
	}

	@Override
	protected Sprite createBackgroundSprite() {
		background = new Sprite(0, 0,
				resourcesManager.game_background_training_TextureRegion,
				resourcesManager.vbom);
		return background;
	}

	@Override
	protected AnimatedSprite createPlayerAnimatedSprite() {
		playerSprite = new AnimatedSprite(0, 0,
				resourcesManager.man_training_TextureRegion,
				resourcesManager.vbom);
		return playerSprite;
	}

	@Override
	protected boolean need_control_list() {
		return false;
	}

	@Override
	protected int GameWinCount() {
		return 999;
	}

	@Override
	protected void WinAction() {

	}

	@Override
	protected FixtureDef FootballFixtureDef() {
		// AndEngine takes the values in the order density, elasticity and friction.
		footballFixtureDef = PhysicsFactory.createFixtureDef(8.0f, 0.8f, 0.35f);
		return footballFixtureDef;
	}

	@Override
	protected Vector2 GameGravity() {
		return new Vector2(0, 59.80665f);
	}

	@Override
	protected Sprite createBallSprite() {
		return new Sprite(0, 0, resourcesManager.mBall_training_TextureRegion,
				resourcesManager.vbom);
	}

	protected Sprite StageReadySprite() {
		return new Sprite(0, 0, resourcesManager.game_ready_region,
				resourcesManager.vbom);
	}

	@Override
	protected boolean need_score() {
		return false;
	}

	@Override
	protected void restart() {
		resourcesManager.game_activity.setAdMobInvisible();
		SceneManager.getInstance().createPracticeScene(engine);
	}

	private void addPlayGameBtn() {
		playGameBtn = new ButtonSprite(0, 0,
				resourcesManager.game_tut_playnow_region,
				resourcesManager.game_tut_playnow_pressed_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the press starts the move to level 1, but every touch event returns true
				// and is consumed.
				if (pSceneTouchEvent.isActionDown()) {
					resourcesManager.saveNeedTut(false);
					resourcesManager.game_activity.setAdMobInvisible();
					SceneManager.getInstance().createGameLevel1Scene(engine);
				}
				return true;
			}
		};
		playGameBtn.setPosition(camera.getWidth() / 2 + 15, restartBtn.getY());
		// The button starts invisible and becomes a touch area only after the fade ends, so it
		// can't be tapped while hidden.
		playGameBtn.setAlpha(0f);
		playGameBtn.setZIndex(6);
		attachChild(playGameBtn);
		gameoverCounter = 0;
		// Fade the button in over ticks 31-40, then make it touchable
		registerUpdateHandler(new TimerHandler(0.01f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						gameoverCounter++;
						if (gameoverCounter > 30) {

							if (gameoverCounter > 40) {
								unregisterUpdateHandler(pTimerHandler);
								registerTouchArea(playGameBtn);
							} else {
								// At tick 35 the alpha is (35 - 30) / 10 = 0.5, and tick 40
								// reaches 1.0. Tick 41 then stops the timer.
								playGameBtn.setAlpha((gameoverCounter - 30) / 10f);
							}
						}
					}
				}));
	}

	@Override
	protected void GameOver(boolean need_cross) {
		// The base game-over handling runs before the play-now button is added.
		super.GameOver(need_cross);
		addPlayGameBtn();
	}
}
