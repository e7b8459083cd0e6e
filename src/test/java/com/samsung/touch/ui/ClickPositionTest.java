package com.samsung.touch.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The replayed coordinates of the auto test (H10) come from "x,y" lines. */
public class ClickPositionTest {

	@Test
	public void parsesGatheredLinesAndResetsOnBadOnes() {
		ClickPosition p = new ClickPosition("120,45");
		assertEquals(120, p.x);
		assertEquals(45, p.y);

		p = new ClickPosition("300");
		assertEquals(300, p.x);
		assertEquals(0, p.y);

		p = new ClickPosition("12,abc");
		assertEquals(0, p.x);
		assertEquals(0, p.y);
	}
}
