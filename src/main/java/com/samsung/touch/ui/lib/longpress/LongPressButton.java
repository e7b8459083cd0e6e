/*
 * A button that, while long-pressed, keeps calling increase or decrease with its opt value on the
 * nearest IFluctuation, found in the parent container or else the form. The calls run on a new
 * background thread. Repetition stops once the button leaves the pressed state, the callback
 * returns false, or direction is NONE. The pause between calls shrinks from 190 ms to 40 ms.
 */
package com.samsung.touch.ui.lib.longpress;

import com.samsung.touch.ui.lib.draw.Draw;
import com.sun.lwuit.Button;
import com.sun.lwuit.Container;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.events.ActionEvent;

public  class LongPressButton extends Button{
	public static final int NONE = 0;
	public static final int INCREASE = 1;
	public static final int DECREASE = 2;
	public static final int BASIC_SLEEP_TIME = 200;
	
	/**
	 * Chosen once in the constructor and read on every repeat; INCREASE or DECREASE pick the
	 * callback, and any other value ends the loop at once.
	 */
	protected int direction;
	protected int opt;
	ActionEvent evt;
	
	public LongPressButton() {
		this(NONE);
	}
	public LongPressButton(int direction) {
		this.direction = direction;
	}
	
	
	
	public int getOpt() {
		return opt;
	}
	public void setOpt(int opt) {
		this.opt = opt;
	}
	
	
	/**
	 * Each long press starts a separate thread; direction and opt are read from the fields on
	 * every pass, so changes made during a press take effect on the next step.
	 */
	public void longPointerPress(int x, int y) {
		// repeat increase/decrease while pressed, speeding up over time
		Thread thread = new Thread(new Runnable() {
			Container parent;
			IFluctuation fluctuation;
			boolean terminate = false;
			boolean available = false;
			long accelerator = 0;
			public void run() {
				parent = getParent();
				if(!(parent instanceof IFluctuation)) {
					parent = getComponentForm();
				}
				// If neither the parent nor the form implements IFluctuation, the thread ends
				// without making any call.
				if(!(parent instanceof IFluctuation)) return;
				fluctuation = (IFluctuation)parent;
				while(!terminate) {
					try {
						// The state is checked before each step, so releasing the button ends the
						// loop after the current sleep.
						if(getState() == Button.STATE_PRESSED) {							
							if(direction == INCREASE) {
								available = fluctuation.increase(opt);
							} else if(direction == DECREASE) {
								available = fluctuation.decrease(opt);
							} else {
								terminate = true;
								break;
							}
							if(available) {
								if(accelerator < 160) {
									accelerator += 10;
								}
								// Accelerator grows by 10 per successful step up to 160: first
								// sleep 190 ms, then 180 ms, and so on until it holds at 40 ms.
								Thread.sleep(BASIC_SLEEP_TIME - accelerator);
							} else {
								terminate = true;
								break;
							}
						} else {
							terminate = true;
							break;
						}
					} catch (InterruptedException e) {
						break;
					}
				}
			}
		});
		thread.start();
	}
	public void paint(Graphics g) {
       
        if(g == null)
        {
            return;
        }
        
        Draw.drawImage(g, this);
        Draw.drawString(g, this);
    }
}
