/*
 * Builds a Football once a GameDriver exists and checks its sprite. The sprite is 87 wide, and
 * resetPosition puts it at x = 240 − 87 / 2 = 196.5 and y = 0, so it is centred on x = 240 at the
 * top. unloadBall then clears the sprite and unloads its texture from hardware.
 */
package com.pelsavex.soccerABC.object;

import static org.junit.Assert.*;

import com.pelsavex.soccerABC.Scene.GameDriver;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FootballTest {

	@Test
	public void ballIsItsImageSizeCentredAtTheTopUntilUnloaded() {
		new GameDriver();
		Football football = new Football();
		Sprite ball = football.getSprite();
		assertEquals(87f, ball.getWidth(), 0);
		ball.setPosition(10, 300);
		football.resetPosition();
		assertEquals(240 - 87 / 2f, ball.getX(), 0);
		assertEquals(0f, ball.getY(), 0);
		assertTrue(ball.getTextureRegion().getTexture().isLoadedToHardware());
		football.unloadBall();
		assertNull(football.getSprite());
		assertFalse(ball.getTextureRegion().getTexture().isLoadedToHardware());
	}
}
