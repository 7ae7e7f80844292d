/*
 * Exercises ControlList with a pool of controls 1 to 3: a new or regenerated list holds three of
 * them, values given to setList past the first three are buffered and come out of genNext before
 * any random one, and each genNext puts its value at the front and drops the last entry. getCur
 * names the last entry: 3, 2 and 1 give the bot, mid and head controls.
 */
package com.pelsavex.soccerABC.object;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControlListTest {

	@Test
	public void newAndRegeneratedListsHoldControlsFromThePool() {
		ControlList list = new ControlList(3);
		assertEquals(3, list.getList().length);
		list.regen();
		for (int control : list.getList()) {
			assertTrue(control >= 1 && control <= 3);
		}
	}

	@Test
	public void bufferedControlsComeFirstInOrderAndShiftTheListRight() {
		ControlList list = new ControlList(3);
		list.setList(new int[] {1, 2, 3, 2, 1});
		assertArrayEquals(new int[] {1, 2, 3}, list.getList());
		assertEquals("body_type_bot_control", list.getCur());
		// The first buffered value, 2, enters at the front, and the old last entry, 3, drops out.
		assertEquals(2, list.genNext());
		assertArrayEquals(new int[] {2, 1, 2}, list.getList());
		assertEquals("body_type_mid_control", list.getCur());
		assertEquals(1, list.genNext());
		assertArrayEquals(new int[] {1, 2, 1}, list.getList());
		assertEquals("body_type_head_control", list.getCur());
		int next = list.genNext();
		assertTrue(next >= 1 && next <= 3);
		assertArrayEquals(new int[] {next, 1, 2}, list.getList());
	}

	@Test
	public void regenLeavesTheBufferInPlace() {
		ControlList list = new ControlList(3);
		list.setList(new int[] {1, 1, 1, 3});
		list.regen();
		assertEquals(3, list.genNext());
	}
}
