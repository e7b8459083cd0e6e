/*
 * A 70 by 77 toggle button with a thermometer icon. It starts selected, and its selected flag
 * flips on each action while it is enabled. The flag only decides which image paint draws, and
 * readers query it through isSelected.
 */
package com.samsung.touch.ui.schedule.edit.createevent.dialog.temperature;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.draw.Draw;
import com.sun.lwuit.Button;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;

public class ThermometerButton extends Button implements ActionListener{
	
	private boolean selected = true;
	static final Image CHECK_NORMAL = ResourceManager.controlRes.getImage("control_option_icon_temp.png");
	static final Image CHECK_PRESSED = ResourceManager.controlRes.getImage("control_option_icon_temp_s.png");
	static final Image CHECK_DISABLE = ResourceManager.controlRes.getImage("control_option_icon_temp_dis.png");
	
	static final Dimension BUTTON_SIZE = new Dimension(70,77);
	
	public ThermometerButton(){
		setPreferredSize(BUTTON_SIZE);
		addActionListener(this);
	}
	
	public void setSelected(boolean selected){
		this.selected = selected;
	}
	
	public boolean isSelected(){
		return this.selected;
	}
	
	/**
	 * Enabled states 0 and 2 show the pressed or normal image according to the flag, and state 1
	 * always shows the pressed image. A disabled button shows the disabled image whatever its
	 * flag.
	 */
	public void paint(Graphics g){
		Image image = null;
		int state = getState();
		if(isEnabled()){
			switch(state){
				case 0 : 
				case 2 : 
					if(selected){
						image = CHECK_PRESSED;
					}else{
						image = CHECK_NORMAL;
					}
					break;
				case 1 : 
					image = CHECK_PRESSED;
					break;
			}
		}else{
			image = CHECK_DISABLE;
		}
		Draw.drawImage(g, this, image);
	}

	public void actionPerformed(ActionEvent evt) {
		if(isEnabled()){
			this.selected = !this.selected;
		}
	}
}
