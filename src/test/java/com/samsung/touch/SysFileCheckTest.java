package com.samsung.touch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;

/** The sys-file check report: a no_crc, no_data or mismatch line whose count is not 0 means damaged files. */
public class SysFileCheckTest {

	@Test
	public void aDamageLineWithACountOtherThanZeroIsFound() throws Exception {
		assertTrue(wrong("no_crc:2"));
		assertTrue(wrong("no_crc:0\nno_data:0\nmismatch:1\n"));
		assertTrue(wrong("\n\nno_data:3\n"));
	}

	@Test
	public void zeroCountsBlankLinesAndOtherLinesAreNot() throws Exception {
		assertFalse(wrong(""));
		assertFalse(wrong("no_crc:0\nno_data:0\nmismatch:0\n"));
		assertFalse(wrong("\n\nchecked:12\n"));
		// only the second field counts
		assertFalse(wrong("mismatch:0:7"));
	}

	private static boolean wrong(String report) throws Exception {
		Method m = touchApp.class.getDeclaredMethod("findWrongFile", new Class[] { String.class });
		m.setAccessible(true);
		return ((Boolean) m.invoke(null, new Object[] { report })).booleanValue();
	}
}
