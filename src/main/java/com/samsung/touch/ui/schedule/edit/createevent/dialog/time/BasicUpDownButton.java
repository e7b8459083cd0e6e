/*
 * Base for vertical pickers: an up button, a middle label with the current value and a down
 * button, stacked on the Y axis. Subclasses set value, minValue and maxValue after this
 * constructor runs, then call setButtonText, and supply valueFormat to turn an int into text.
 * Button presses and long-press stepping both go through increase and decrease, which step by one
 * without wrapping and stop at the bounds.
 */
package com.samsung.touch.ui.schedule.edit.createevent.dialog.time;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultLabel;
import com.samsung.touch.ui.lib.Styler;
import com.samsung.touch.ui.lib.longpress.IFluctuation;
import com.samsung.touch.ui.lib.longpress.LongPressButton;
import com.sun.lwuit.Button;
import com.sun.lwuit.Container;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BoxLayout;

public abstract class BasicUpDownButton extends Container 
			implements ActionListener, IFluctuation {
	Dimension BUTTON_FULL_SIZE = new Dimension(115,155);
	
	Button upButton = new LongPressButton(1);
	Label middleText = new DefaultLabel();
	Button downButton = new LongPressButton(2);
	/**
	 * increase and decrease keep it within minValue to maxValue; setValue stores whatever it is
	 * given.
	 */
	int value;
	int minValue;
	int maxValue;
	
	public BasicUpDownButton(){
		componentSetting();
	}
	private void componentSetting(){
		setPreferredSize(BUTTON_FULL_SIZE);
		setLayout(new BoxLayout(BoxLayout.Y_AXIS));
		setScrollable(false);
		
		Styler.setIconImage(upButton, 
				ResourceManager.settingsRes.getImage("settings_set_up_n.png"),
				ResourceManager.settingsRes.getImage("settings_set_up_p.png"));
		Styler.setIconImage(middleText, 
				ResourceManager.settingsRes.getImage("settings_set_center_n.png"));
		Styler.setIconImage(downButton, 
				ResourceManager.settingsRes.getImage("settings_set_down_n.png"),
				ResourceManager.settingsRes.getImage("settings_set_down_p.png"));
		
		upButton.addActionListener(this);
		downButton.addActionListener(this);
		
		Styler.setFont(upButton,ResourceManager.SVD_25N);
		Styler.setFont(downButton,ResourceManager.SVD_25N);
		Styler.setFont(middleText,ResourceManager.SVD_35N);
		
		upButton.getSelectedStyle().setFgColor(0x565656);
		downButton.getSelectedStyle().setFgColor(0x565656);
		
		this.addComponent(upButton);
		this.addComponent(middleText);
		this.addComponent(downButton);
		
	}
	
	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		if(source == this.upButton){
			this.increase(0);
		}else if(source == this.downButton){
			this.decrease(0);
		}
	}
	
	/**
	 * The up and down buttons preview the neighbouring values. Example with range 0 to 59 and
	 * value 59: the middle shows "59" and down shows "58", while up is blanked and disabled. A
	 * button re-enables once the value moves back inside the range.
	 */
	public void setButtonText(){
		int upValue = value + 1;
		int downValue = value - 1;
		
		this.upButton.setText(valueFormat(upValue));
		this.downButton.setText(valueFormat(downValue));
		this.middleText.setText(valueFormat(value));
		if(value >= maxValue ) { 
			this.upButton.setText("");
			this.upButton.setEnabled(false);
		}else if(value < maxValue && upButton.isEnabled() == false){
			this.upButton.setEnabled(true);
		}
		
		if(value <= minValue ) {
			downButton.setText("");
			downButton.setEnabled(false);
		}else if(value > minValue && downButton.isEnabled() == false){
			this.downButton.setEnabled(true);
		}
	}
	
	public int getValue(){
		return value;
	}
	public void setValue(int value){
		this.value = value;
		setButtonText();
	}
	/**
	 * Past maxValue the value is pinned and false is returned without refreshing the text;
	 * otherwise the text is refreshed and true is returned. The opt argument is not read.
	 */
	public boolean increase(int opt){
		this.value++; 
		if(this.value > this.maxValue){
			this.value = maxValue;
			return false;
		}else{
			this.setButtonText();
			return true;
		}
	}
	
	public boolean decrease(int opt){
		this.value --;
		if(value < minValue){
			this.value = minValue;
			return false;
		}else{
			this.setButtonText();
			return true;
		}
	}
	
	/**
	 * Returns the formatted value, which TimePicker reads as the AM/PM marker.
	 */
	public String toString(){
		return valueFormat(value);
	}
	
	abstract String valueFormat(int value);
}
