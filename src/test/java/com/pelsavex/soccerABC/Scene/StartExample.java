package com.pelsavex.soccerABC.Scene;

import android.preference.PreferenceManager;

import com.pelsavex.soccerABC.manager.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the game with Robolectric as its host, as a returning player who has seen the tutorial:
 * the splash, the menu, level 1 from the play circle, one tap under the falling ball.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void play() {
		// Saved as seen, so the play circle opens level 1 and not the first-run tutorial.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("is_need_tut", false).commit();
		GameDriver game = new GameDriver();
		show(game);
		// Past the two-second splash, so the menu shows.
		game.idle(2100);
		show(game);
		game.tap(258, 303);
		game.idle(1100);
		Level1Scene level = (Level1Scene) game.scene();
		System.out.println("The control list asks for " + level.controlList.getCur() + "; tapping its row under the ball.");
		game.kick(level, level.controlList.getCur());
		show(game);
		game.waitForResult(level);
		show(game);
	}

	/**
	 * Prints the scene type, the score for game scenes, which result text shows, and the saved
	 * high score.
	 */
	private static void show(GameDriver game) {
		SceneManager.SceneType type = SceneManager.getInstance().getCurrentSceneType();
		String score = game.scene() instanceof BaseGameScene ? ", score " + ((BaseGameScene) game.scene()).score : "";
		String result = game.text("NEW RECORD") != null ? ", NEW RECORD" : game.text("RESULT") != null ? ", RESULT" : "";
		System.out.println("Scene " + type + score + result + ", high score " + game.resources.getHighestScore());
	}
}
