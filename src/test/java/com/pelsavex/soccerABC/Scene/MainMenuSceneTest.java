/*
 * Robolectric tests of the menu reached after the splash. They check the saved high score, where
 * each circle leads, the settings popup with its sound toggle and credits, and which resource
 * groups are loaded after each switch. Taps use fixed camera points: play (258, 303), tutorial
 * (187, 475), leaderboard (258, 632) and settings (60, 741).
 */
package com.pelsavex.soccerABC.Scene;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import GameHelper.GameHelper_2;
import analytics.Tracker;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuSceneTest {

	@Test
	public void startShowsTheSplashThenTheMenuWithTheSavedHighScore() {
		// Written before the game starts, so the menu reads 7 when it is built.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("highest_score", 7).commit();
		GameDriver game = new GameDriver();
		assertTrue(game.scene() instanceof SplashScene);
		assertNotNull(game.sprite(game.resources.splash_region));
		// 2100 ms passes the two-second splash timer.
		game.idle(2100);
		assertTrue(game.scene() instanceof MainMenuScene);
		assertNotNull(game.text("HIGHEST 7"));
		// Showing the menu unloads the splash region.
		assertNull(game.resources.splash_region);
	}

	@Test
	public void playCircleOpensTheFirstRunTutorialThenLevel1OnLaterRuns() {
		GameDriver game = GameDriver.startAtMenu();
		game.tap(258, 303);
		assertTrue(game.scene() instanceof TutorialScene_First);
		assertNotNull(game.resources.tutTextureAtlas);

		// A second driver in the same test, with the tutorial marked done, reaches level 1 without
		// the tutorial group.
		GameDriver later = GameDriver.startAtMenu();
		later.resources.saveNeedTut(false);
		later.tap(258, 303);
		assertTrue(later.scene() instanceof Level1Scene);
		assertNull(later.resources.tutTextureAtlas);
	}

	@Test
	public void tutorialCircleOpensTheGuidedTutorialAndSendsTheEvent() throws Exception {
		GameDriver game = GameDriver.startAtMenu();
		game.tap(187, 475);
		assertEquals(TutorialScene.class, game.scene().getClass());
		// The tracker is private in GameActivity, so it is read by reflection; its recorded event
		// joins category and action with a slash.
		java.lang.reflect.Field tracker = game.activity.getClass().getDeclaredField("tracker");
		tracker.setAccessible(true);
		assertEquals("tutorial/open", ((Tracker) tracker.get(game.activity)).getSentEvents().get(0));
	}

	@Test
	public void leaderboardCircleSignsInThenShowsTheLeaderboard() {
		GameDriver game = GameDriver.startAtMenu();
		game.tap(258, 632);
		assertTrue(game.resources.mHelper.isSignedIn());
		// The first tap only signs in and starts no activity; the second opens the leaderboard.
		assertNull(shadowOf(game.activity).getNextStartedActivity());
		game.tap(258, 632);
		Intent leaderboard = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(GameHelper_2.ACTION_SHOW_LEADERBOARD, leaderboard.getAction());
		assertTrue(game.scene() instanceof MainMenuScene);
	}

	@Test
	public void settingsButtonOpensAndClosesThePopup() {
		GameDriver game = GameDriver.startAtMenu();
		assertNull(game.sprite(game.resources.menu_sound_region));
		game.tap(60, 741);
		assertNotNull(game.sprite(game.resources.menu_setting_base_region));
		assertNotNull(game.sprite(game.resources.menu_sound_region));
		assertNotNull(game.sprite(game.resources.menu_credit_region));
		game.tap(60, 741);
		assertNull(game.sprite(game.resources.menu_sound_region));
		assertNull(game.sprite(game.resources.menu_credit_region));
	}

	@Test
	public void soundButtonFlipsTheSettingAndSilencesTheGameAfterARestart() {
		GameDriver game = GameDriver.startAtMenu();
		game.tap(60, 741);
		TiledSprite sound = (TiledSprite) game.sprite(game.resources.menu_sound_region);
		// Tile 1 shows sound on and tile 0 shows sound off.
		assertEquals(1, sound.getCurrentTileIndex());
		game.tap(sound);
		assertEquals(0, sound.getCurrentTileIndex());
		assertFalse(game.resources.getIsNeedSound());
		// Destroying the activity and starting another checks that the setting was saved, not only
		// held in memory.
		game.controller.pause().stop().destroy();

		GameDriver restarted = GameDriver.startAtMenu();
		restarted.tap(60, 741);
		assertEquals(0, ((TiledSprite) restarted.sprite(restarted.resources.menu_sound_region)).getCurrentTileIndex());
		// Closes the popup before the play tap.
		restarted.tap(60, 741);
		GameDriver.startLevel1(restarted);
		assertFalse(restarted.soundPlayed("sound/whistle.ogg"));
	}

	@Test
	public void creditsOpenFromThePopupAndBackReturnsToTheMenu() {
		GameDriver game = GameDriver.startAtMenu();
		game.tap(60, 741);
		game.tap(game.sprite(game.resources.menu_credit_region));
		assertTrue(game.scene() instanceof CreditScene);
		assertNotNull(game.sprite(game.resources.credit_text_TextureRegion));
		game.tap(game.sprite(game.resources.credit_back_region));
		assertTrue(game.scene() instanceof MainMenuScene);
		assertNull(game.resources.credit_background_region);
		// The menu is built anew, and with no saved score it shows 0.
		assertNotNull(game.text("HIGHEST 0"));
	}
}
