/*
 * Holds one tap point and parses it from a text line of the form "x,y".
 */
package com.samsung.touch.ui;

import java.util.StringTokenizer;

class ClickPosition {

	int x,y;
	
	public ClickPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public ClickPosition(String strPos) {
		fromString(strPos);
	}
	
	/**
	 * The first two comma tokens become x and y, and later tokens are ignored; "7" gives (7,0) on
	 * a new object, while no token or a bad number, e.g. "120,ab", resets both to 0.
	 */
	public void fromString(String strPos) {
		
		boolean fSuccess = false;
		
		try {
			int tokenIndex = 0;

			StringTokenizer tokenizer = new StringTokenizer(strPos, ",");

			String token = null;

			while (tokenizer.hasMoreTokens()) {
				token = tokenizer.nextToken();
				
				if (token != null && token.length() > 0) {
					
					if (tokenIndex == 0)
						x = Integer.parseInt(token);
					
					if (tokenIndex == 1)
						y = Integer.parseInt(token);
				}
			
				tokenIndex++;
			}

			if (tokenIndex < 1)
				return;

			fSuccess = true;

		} catch (Exception e) {
			return;
		} finally {

			if (!fSuccess) {
				x = 0;
				y = 0;
			}
		}
	}
}
