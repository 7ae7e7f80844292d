/*
 * Robolectric tests that play level 1 through GameDriver, each from a fresh start at the menu.
 * They cover the countdown, a correct kick and its score, and three ways a run ends. They also
 * check the stage change at ten points, saving and submitting a new record, and the result board's
 * restart, rate and leaderboard buttons. Last, they track loading and unloading of the game group
 * as scenes change.
 */
package com.pelsavex.soccerABC.Scene;

import static com.pelsavex.soccerABC.Scene.GameDriver.FOOT;
import static com.pelsavex.soccerABC.Scene.GameDriver.HEAD;
import static com.pelsavex.soccerABC.Scene.GameDriver.KNEE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pelsavex.soccerABC.manager.ResourceManager;

import org.andengine.opengl.texture.ITexture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Level1SceneTest {

	@Test
	public void countdownThenBallDropsAndRightControlScores() {
		GameDriver game = GameDriver.startAtMenu();
		// With the tutorial marked done, the play circle at (258, 303) opens level 1 instead of
		// the first-run tutorial.
		game.resources.saveNeedTut(false);
		game.tap(258, 303);
		Level1Scene level = (Level1Scene) game.scene();
		assertNotNull(game.sprite(game.resources.game_ready_region));
		// During the 1100 ms countdown the ready sign shows and the ball has no body yet.
		assertNull(level.mBall_Body);
		game.idle(1100);
		assertNull(game.sprite(game.resources.game_ready_region));
		assertTrue(level.mBall_Sprite.hasParent());
		assertTrue(game.soundPlayed("sound/whistle.ogg"));

		// The list is copied because a correct control shifts entries one place down, so before[0]
		// is then found at index 1.
		int[] before = level.controlList.getList().clone();
		game.kick(level, level.controlList.getCur());
		assertEquals(1, level.score);
		assertEquals("1", level.scoreText.getText().toString());
		assertEquals(before[0], level.controlList.getList()[1]);
		assertEquals(before[1], level.controlList.getList()[2]);
		// y grows downwards here, so a negative velocity means the kick sent the ball up.
		assertTrue(level.mBall_Body.getLinearVelocity().y < 0);
		assertTrue(game.soundPlayed("sound/kick.ogg"));
	}

	@Test
	public void wrongControlEndsTheGameWithTheCross() {
		GameDriver game = GameDriver.startAtMenu();
		Level1Scene level = GameDriver.startLevel1(game);
		// Picks a control other than the current one: HEAD when the current one is FOOT or KNEE,
		// KNEE when it is HEAD.
		String wrong = level.controlList.getCur() == HEAD ? KNEE : HEAD;
		game.kick(level, wrong);
		assertTrue(level.isPaused());
		assertEquals(0, level.score);
		// Lets 100 ms pass after the pause before looking for the cross.
		game.idle(100);
		assertTrue(game.sprite(game.resources.game_cross_region).isVisible());
	}

	@Test
	public void ballOnTheGroundEndsTheGameWithoutTheCross() {
		GameDriver game = GameDriver.startAtMenu();
		Level1Scene level = GameDriver.startLevel1(game);
		game.waitForResult(level);
		assertTrue(level.isPaused());
		assertFalse(level.mBall_Body.isActive());
		assertFalse(game.sprite(game.resources.game_cross_region).isVisible());
		assertNotNull(game.sprite(game.resources.game_result_board_region));
	}

	@Test
	public void ballOffTheSideEndsTheGame() {
		GameDriver game = GameDriver.startAtMenu();
		Level1Scene level = GameDriver.startLevel1(game);
		// A sideways impulse large enough to carry the ball past the 480-pixel right edge within
		// 300 ms.
		level.mBall_Body.applyLinearImpulse(3000, 0, level.mBall_Body.getPosition().x, level.mBall_Body.getPosition().y);
		game.idle(300);
		assertTrue(level.mBall_Sprite.getX() > 480);
		assertTrue(level.isPaused());
	}

	@Test
	public void tenthPointPlaysTheCheerAndSwapsTheStage() {
		GameDriver game = GameDriver.startAtMenu();
		Level1Scene level = GameDriver.startLevel1(game);
		// Starting at 9 lets one correct kick reach the tenth point.
		level.score = 9;
		game.kick(level, level.controlList.getCur());
		assertEquals(10, level.score);
		assertTrue(game.soundPlayed("sound/cheers.ogg"));
		// Polls up to 200 steps of 16 ms for the ball's texture to change to the next stage.
		for (int i = 0; i < 200 && level.mBall_Sprite.getTextureRegion() == game.resources.mBall_basic_TextureRegion; i++) {
			game.idle(16);
		}
		assertSame(game.resources.mBall_training_TextureRegion, level.mBall_Sprite.getTextureRegion());
		assertNotNull(game.sprite(game.resources.game_background_basic2_TextureRegion));
		assertNotNull(game.sprite(game.resources.man_basic2_TextureRegion));
		assertNotNull(game.sprite(game.resources.game_promoted_region));
	}

	@Test
	public void higherScoreIsANewRecordSavedAndSubmitted() {
		GameDriver game = GameDriver.startAtMenu();
		// The first leaderboard tap signs in, so the record below can be submitted.
		game.tap(258, 632);
		Level1Scene level = GameDriver.startLevel1(game);
		game.kick(level, level.controlList.getCur());
		game.waitForResult(level);
		assertNotNull(game.text("NEW RECORD"));
		assertEquals(1, game.resources.getHighestScore());
		assertEquals(1, (int) game.resources.mHelper.getSubmittedScores().get(0));
		assertEquals(View.VISIBLE, game.adView().getVisibility());

		// The textures are kept before leaving, because going to the menu unloads the game group
		// and clears its atlas field.
		ITexture stage4 = game.resources.game_background_basic2_TextureRegion.getTexture();
		ITexture trainingPlayer = game.resources.man_training_TextureRegion.getTexture();
		game.tap(game.sprite(game.resources.game_result_home_region));
		assertTrue(game.scene() instanceof MainMenuScene);
		assertNotNull(game.text("HIGHEST 1"));
		assertEquals(View.GONE, game.adView().getVisibility());
		assertNull(game.resources.gameTextureAtlas);
		assertFalse(stage4.isLoadedToHardware());
		assertFalse(trainingPlayer.isLoadedToHardware());
		// Playing again reloads the game group.
		game.tap(258, 303);
		assertTrue(game.scene() instanceof Level1Scene);
		assertTrue(game.resources.gameTextureAtlas.isLoadedToHardware());
	}

	@Test
	public void tiedScoreIsAResultAndRestartStartsANewLevel() {
		GameDriver game = GameDriver.startAtMenu();
		Level1Scene level = GameDriver.startLevel1(game);
		// No kick is made, so a score of 0 equals the stored best of 0, which shows RESULT, not
		// NEW RECORD.
		game.waitForResult(level);
		assertNotNull(game.text("RESULT"));
		assertNull(game.text("NEW RECORD"));

		game.tap(game.sprite(game.resources.game_result_restart_region));
		assertNotSame(level, game.scene());
		assertTrue(game.scene() instanceof Level1Scene);
		assertEquals(View.GONE, game.adView().getVisibility());
		Level1Scene again = (Level1Scene) game.scene();
		game.idle(1100);
		game.waitForResult(again);
		assertNotNull(game.text("RESULT"));
	}

	@Test
	public void rateOpensTheStorePageAndLeaderboardSignsIn() {
		GameDriver game = GameDriver.startAtMenu();
		Level1Scene level = GameDriver.startLevel1(game);
		game.waitForResult(level);
		game.tap(game.sprite(game.resources.game_result_rateus_region));
		Intent rate = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.pelsavex.soccerABC", rate.getDataString());

		game.tap(game.sprite(game.resources.game_result_leaderboard_region));
		// While signed out, the leaderboard button starts sign-in.
		assertTrue(ResourceManager.getInstance().mHelper.isSignedIn());
	}
}
