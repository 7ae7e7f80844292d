/*
 * Robolectric tests of the guided tutorial, the skip button and the first-run tutorial. The guided
 * run follows a fixed timeline. A lesson banner comes first, then three highlighted backgrounds
 * ask for foot, knee and head in turn. Touch hints then appear that kick the ball when tapped.
 */
package com.pelsavex.soccerABC.Scene;

import static org.junit.Assert.*;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialSceneTest {

	/**
	 * A hint that is attached but hidden counts as absent.
	 */
	private static AnimatedSprite touchHint(GameDriver game) {
		AnimatedSprite hint = (AnimatedSprite) game.sprite(game.resources.game_tut_animated_touch_TextureRegion);
		return hint != null && hint.isVisible() ? hint : null;
	}


	@Test
	public void bannerThenHighlightedListThenTouchHintsThatKick() {
		GameDriver game = GameDriver.startAtMenu();
		game.tap(187, 475);
		TutorialScene tutorial = (TutorialScene) game.scene();
		assertNotNull(game.sprite(game.resources.game_tut_lesson1_region));
		// The times add up: the banner is gone at 2.6 s, the knee prompt shows at 5.1 s, the head
		// prompt at 7.1 s, and the plain field with foot again at 9.1 s.
		game.idle(2600);
		assertNull(game.sprite(game.resources.game_tut_lesson1_region));
		assertNotNull(game.sprite(game.resources.game_tut_bg1_TextureRegion));
		assertEquals(GameDriver.FOOT, tutorial.controlList.getCur());
		game.idle(2500);
		assertNotNull(game.sprite(game.resources.game_tut_bg2_TextureRegion));
		assertEquals(GameDriver.KNEE, tutorial.controlList.getCur());
		game.idle(2000);
		assertNotNull(game.sprite(game.resources.game_tut_bg3_TextureRegion));
		assertEquals(GameDriver.HEAD, tutorial.controlList.getCur());
		game.idle(2000);
		assertNull(game.sprite(game.resources.game_tut_bg3_TextureRegion));
		assertEquals(GameDriver.FOOT, tutorial.controlList.getCur());

		for (int i = 0; i < 200 && touchHint(game) == null; i++) {
			game.idle(16);
		}
		// The ball waits, inactive, until the hint is tapped.
		assertFalse(tutorial.mBall_Body.isActive());
		int[] before = tutorial.controlList.getList().clone();
		game.tap(touchHint(game));
		assertNull(touchHint(game));
		assertEquals(before[0], tutorial.controlList.getList()[1]);
		assertEquals(before[1], tutorial.controlList.getList()[2]);
		// After 400 ms the kicked ball rises.
		game.idle(400);
		assertTrue(tutorial.mBall_Body.getLinearVelocity().y < 0);
	}

	@Test
	public void skipSavesTutorialDoneAndOpensPractice() {
		GameDriver game = GameDriver.startAtMenu();
		game.tap(187, 475);
		// the control list slides from 5.0 s to about 5.25 s: skip in the middle of it
		game.idle(5100);
		game.tap(game.sprite(game.resources.game_tut_skip_region));
		assertFalse(game.resources.getNeedTut());
		assertTrue(game.scene() instanceof PracticeScene);
		// Ten more seconds in practice do not move the game to another scene.
		game.idle(10000);
		assertTrue(game.scene() instanceof PracticeScene);
	}

	@Test
	public void firstRunTutorialEndsWithPlayNowToLevel1() {
		GameDriver game = GameDriver.startAtMenu();
		game.tap(258, 303);
		// Taps every hint that appears, for up to 3000 steps of 16 ms, until Play now is shown.
		for (int i = 0; i < 3000 && game.sprite(game.resources.game_tut_playnow_region) == null; i++) {
			if (touchHint(game) != null) {
				game.tap(touchHint(game));
			}
			game.idle(16);
		}
		game.tap(game.sprite(game.resources.game_tut_playnow_region));
		assertFalse(game.resources.getNeedTut());
		assertTrue(game.scene() instanceof Level1Scene);
		assertNull(game.resources.tutTextureAtlas);
	}
}
