/*
 * Plays the practice round reached from the tutorial's skip button. Practice shows no score, and
 * Train starts a new practice scene. Play now fades in before it answers taps, then clears the
 * tutorial flag and opens level 1 with the tutorial group unloaded.
 */
package com.pelsavex.soccerABC.Scene;

import static org.junit.Assert.*;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PracticeSceneTest {

	@Test
	public void practiceHasNoScoreTrainRestartsItAndPlayNowFadesInToLevel1() {
		GameDriver game = GameDriver.startAtMenu();
		game.tap(187, 475);
		game.tap(game.sprite(game.resources.game_tut_skip_region));
		PracticeScene practice = (PracticeScene) game.scene();
		game.idle(1100);
		assertFalse(practice.scoreText.isVisible());
		game.waitForResult(practice);
		assertNotNull(game.text("TUTORIAL"));
		game.tap(game.sprite(game.resources.game_tut_train_region));
		PracticeScene again = (PracticeScene) game.scene();
		assertNotSame(practice, again);

		game.idle(1100);
		for (int i = 0; i < 400 && !again.isPaused(); i++) {
			game.idle(16);
		}
		game.idle(100);
		Sprite playNow = game.sprite(game.resources.game_tut_playnow_region);
		assertEquals(0f, playNow.getAlpha(), 0);
		// At alpha 0 the tap does nothing and the scene stays.
		game.tap(playNow);
		assertSame(again, game.scene());
		game.idle(1000);
		assertEquals(1f, playNow.getAlpha(), 0);
		// Set back to true so that Play now clearing it can be seen.
		game.resources.saveNeedTut(true);
		game.tap(playNow);
		assertFalse(game.resources.getNeedTut());
		assertTrue(game.scene() instanceof Level1Scene);
		assertNull(game.resources.tutTextureAtlas);
	}
}
