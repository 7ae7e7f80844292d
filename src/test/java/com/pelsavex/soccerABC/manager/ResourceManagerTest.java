/*
 * Checks that the saved highest score, buffered score, tutorial flag and sound flag start at 0, 0,
 * true and true, and that values saved through one GameDriver's ResourceManager are read back by
 * the ResourceManager of a second GameDriver.
 */
package com.pelsavex.soccerABC.manager;

import static org.junit.Assert.*;

import com.pelsavex.soccerABC.Scene.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceManagerTest {

	@Test
	public void savedValuesStartAtTheirDefaultsAndLastIntoTheNextStart() {
		ResourceManager resources = new GameDriver().resources;
		assertEquals(0, resources.getHighestScore());
		assertEquals(0, resources.getBufferedScore());
		assertTrue(resources.getNeedTut());
		assertTrue(resources.getIsNeedSound());

		resources.saveHighestScore(12);
		resources.BufferScore(5);
		resources.saveNeedTut(false);
		resources.setIsNeedSound(false);
		assertEquals(12, resources.getHighestScore());
		assertEquals(5, resources.getBufferedScore());

		// A fresh GameDriver plays the next start of the game, so these checks pass only if the
		// saved values outlive the first instance.
		resources = new GameDriver().resources;
		assertEquals(12, resources.getHighestScore());
		assertEquals(5, resources.getBufferedScore());
		assertFalse(resources.getNeedTut());
		assertFalse(resources.getIsNeedSound());
	}
}
