package com.pelsavex.soccerABC.Scene;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelsavex.soccerABC.activity.GameActivity;
import com.pelsavex.soccerABC.manager.ResourceManager;
import com.pelsavex.soccerABC.manager.SceneManager;

import java.io.File;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Plays the game as a person would: starts GameActivity, lets time pass, taps its view and looks at the scene. */
public class GameDriver {
	/**
	 * kick compares its control with these constants by ==.
	 */
	public static final String HEAD = "body_type_head_control";
	public static final String KNEE = "body_type_mid_control";
	public static final String FOOT = "body_type_bot_control";

	/**
	 * setup() takes the activity through create, start and resume, so the splash is already
	 * showing.
	 */
	public final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
	public final GameActivity activity = controller.get();
	public final ResourceManager resources = ResourceManager.getInstance();

	/** Starts the game and lets the splash pass, so the main menu shows. */
	public static GameDriver startAtMenu() {
		GameDriver game = new GameDriver();
		// 2100 ms is just past GameActivity's two-second splash timer.
		game.idle(2100);
		return game;
	}

	/** From the menu, a later run's play circle: level 1, its countdown passed. */
	public static Level1Scene startLevel1(GameDriver game) {
		// Marks the tutorial as seen, so the play circle at (258, 303) opens level 1. 1100 ms
		// passes the ready countdown.
		game.resources.saveNeedTut(false);
		game.tap(258, 303);
		game.idle(1100);
		return (Level1Scene) game.scene();
	}

	public void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public View gameView() {
		// Child 0 is the engine's view. Child 1 is the ad banner that GameActivity adds after it.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	public View adView() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
	}

	/** A touch down and up at a point of the 480x800 camera. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tap(Entity entity) {
		tap(entity.getX() + entity.getWidth() / 2, entity.getY() + entity.getHeight() / 2);
	}

	private void touch(int action, float x, float y) {
		View view = gameView();
		long now = SystemClock.uptimeMillis();
		// Scales camera points to view pixels: in a 960-pixel-wide view, camera x 240 becomes 480.
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 480f, y * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	/** The attached sprite of the current scene that shows the region, or null. */
	public Sprite sprite(ITextureRegion region) {
		for (int i = 0; i < scene().getChildCount(); i++) {
			Entity child = scene().getChildByIndex(i);
			// Only direct children of the scene are searched, and the region must be the same
			// object.
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == region) {
				return (Sprite) child;
			}
		}
		return null;
	}

	/** The attached text of the current scene that starts with the prefix, or null. */
	public Text text(String prefix) {
		for (int i = 0; i < scene().getChildCount(); i++) {
			Entity child = scene().getChildByIndex(i);
			if (child instanceof Text && ((Text) child).getText().toString().startsWith(prefix)) {
				return (Text) child;
			}
		}
		return null;
	}

	public boolean soundPlayed(String asset) {
		// Sounds are looked up by their path under the cache directory.
		return shadowOf(ResourceManager.getInstance().engine.getSoundManager().getSoundPool()).wasPathPlayed(new File(activity.getCacheDir(), asset).getPath());
	}

	/** Waits until the falling ball is where a tap on the control's row meets it, taps that row under the ball, and lets the kick happen. */
	public void kick(BaseGameScene scene, String control) {
		// The ball windows in sprite y are head 80–160, knee 460–560 and foot 545–660. Positive y
		// velocity means the ball is falling.
		float low = control == HEAD ? 80 : control == KNEE ? 460 : 545;
		float high = control == HEAD ? 160 : control == KNEE ? 560 : 660;
		// Gives up after 400 steps of 16 ms, about 6.4 s, and taps anyway.
		for (int i = 0; i < 400 && !(scene.mBall_Body.getLinearVelocity().y > 0 && scene.mBall_Sprite.getY() > low && scene.mBall_Sprite.getY() < high); i++) {
			idle(16);
		}
		// The tap rows differ from the ball windows: head 335, knee 540, foot 700.
		tap(scene.mBall_Sprite.getX() + scene.mBall_Sprite.getWidth() / 2, control == HEAD ? 335 : control == KNEE ? 540 : 700);
		idle(320);
	}

	/** Lets the ball fall to the ground and the result board come in. */
	public void waitForResult(BaseGameScene scene) {
		// Waits up to 6.4 s for the scene to pause, then 1 s for the board to come in.
		for (int i = 0; i < 400 && !scene.isPaused(); i++) {
			idle(16);
		}
		idle(1000);
	}
}
