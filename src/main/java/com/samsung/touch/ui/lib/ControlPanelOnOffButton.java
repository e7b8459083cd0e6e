/*
 * Two-state switch drawn entirely from images, with separate sets for the plain, applied and
 * disabled looks. A press or drag picks on or off by which half of the button the pointer is in,
 * and marks the switch applied when the value changes. Drags also report each position to an
 * optional listener. paint chooses the image from the enabled flag, the apply flag and the on
 * state.
 */
package com.samsung.touch.ui.lib;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Button;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

public class ControlPanelOnOffButton extends Button {
	Image basicImage_On;
	Image basicImage_Off;
	Image basicImage_On_Dis;
	Image basicImage_Off_Dis;
	
	Image selectedImage_On;
	Image selectedImage_Off;
	
	IOnOffButtonDragged draggedEvent;
	boolean on = false;
	boolean apply = false;
	
	
	public void setListenerOnOffDraggedEvent(IOnOffButtonDragged receiverDraggedEvent) {
		draggedEvent = receiverDraggedEvent;
	}
	
	public void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		if(isEnabled()) {
			// Compares the pointer to the button's horizontal midpoint: with getX() 100 and width
			// 80, an x below 140 turns it off and an x of 140 or more turns it on.
			if( getX() + getWidth() * 0.5 > x) {
				setOn(false, false);
			} else {
				setOn(true, false);
			}
		}
	}
	
	public void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
		if(isEnabled()) {
			if( getX() + getWidth() * 0.5 > x) {
				setOn(false, false);
				// The listener is told on every drag event, even when the value did not change; a
				// plain press never notifies it.
				if(draggedEvent != null) draggedEvent.setOnOffValueChanged(false, this);
			} else {
				setOn(true, false);
				if(draggedEvent!= null) draggedEvent.setOnOffValueChanged(true, this);
			}
		}
	}
	
	public boolean isApply() {
		return apply;
	}

	public boolean isOn() {
		return on;
	}
	
	public void setApply(boolean apply) {
		this.apply = apply;
		repaint();
	}
	
	public void setOn(boolean on, boolean bInit) {
		if(this.on != on) {
			this.on = on; 
			// A change made with bInit false marks the switch applied, so it paints the selected
			// images; passing true leaves apply as it is. Setting the same value does nothing, not
			// even a repaint.
			if(!bInit) apply = true;
			repaint();
		}
	}
	
	public ControlPanelOnOffButton(boolean displayBlue) {
		basicImage_Off = ResourceManager.controlRes.getImage("control_option_off.png");
		basicImage_On_Dis = ResourceManager.controlRes.getImage("control_option_on_dis.png");
		basicImage_Off_Dis = ResourceManager.controlRes.getImage("control_option_off_dis.png");
		selectedImage_Off = ResourceManager.controlRes.getImage("control_option_off_s.png");	
		if(displayBlue){
			basicImage_On = ResourceManager.controlRes.getImage("control_option_on.png");
			selectedImage_On = ResourceManager.controlRes.getImage("control_option_on_s.png");	
			
		}else {
			basicImage_On = ResourceManager.controlRes.getImage("control_option_ehs_on.png");
			selectedImage_On = ResourceManager.controlRes.getImage("control_option_ehs_on_s.png");	
		}
		// Preferred size comes from the on image alone, so the second constructor needs a non-null
		// normalOn.
		setPreferredSize(new Dimension(basicImage_On.getWidth(),basicImage_On.getHeight()));
		
		resetStyle();
	}
	
	public ControlPanelOnOffButton(Image normalOn, Image normalOff, Image selectedOn, Image selectedOff, Image disableOn, Image disableOff)  {		
		basicImage_On = normalOn;
		basicImage_Off = normalOff;
		selectedImage_On = selectedOn;
		selectedImage_Off = selectedOff;
		basicImage_On_Dis = disableOn;
		basicImage_Off_Dis = disableOff;
		setPreferredSize(new Dimension(basicImage_On.getWidth(),basicImage_On.getHeight()));
		resetStyle();
	}
	

	private void resetStyle() {
		Style style = getStyle();
		style.setMargin(0, 0, 0, 0);
		style.setPadding(0, 0, 0, 0);
		style.setBgTransparency(0x00);
		style.setBorder(null, false);
		
		// One Style object is shared by all four states, so the button looks the same in each and
		// paint draws everything itself.
		setDisabledStyle(style);
		setUnselectedStyle(style);
		setSelectedStyle(style);
		setPressedStyle(style);
	}
	
	public void setPosition(int x, int y) {
		setX(x);
		setY(y);
	}
	
	public void paint(Graphics g) {
		if (g == null) {
			return;
		}
		
		if(isEnabled()) {
		// When the button is disabled, the apply flag is ignored and only the disabled images are
		// used.
		if(apply) {
			if(isOn()) {
				if(selectedImage_On != null) g.drawImage(selectedImage_On, getX(), getY());
			} else {
				if(selectedImage_Off != null) g.drawImage(selectedImage_Off, getX(), getY());
			}
		} else {
			if(isOn()) {
				if(basicImage_On != null)g.drawImage(basicImage_On, getX(), getY());
			} else {
				if(basicImage_Off != null)g.drawImage(basicImage_Off, getX(), getY());
			}
		}
		} else {
			if(isOn()) {
				if(basicImage_On_Dis != null)g.drawImage(basicImage_On_Dis, getX(), getY());
			} else {
				if(basicImage_Off_Dis != null)g.drawImage(basicImage_Off_Dis, getX(), getY());
			}
		}

	

	}

	public void destroyComponent() {
		// After this every image is null, and paint skips null images, so the button draws
		// nothing.
		basicImage_On = null;
		basicImage_Off = null;
		basicImage_On_Dis = null;
		basicImage_Off_Dis = null;
		
		selectedImage_On = null;
		selectedImage_Off = null;
	
	}

	

}
