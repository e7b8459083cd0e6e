/*
 * Draws one device node as a toggle button with a background image, a width-clipped centred name
 * and, for non-zone nodes with children, a "+NN" child-count badge. A click flips the icon's own
 * selected flag, repaints it and reports the new state and the node to the IPressedIcon listener.
 * IconContainerForZS reads oDeviceDtNode, displayName and the selection through the same package.
 */
package com.samsung.touch.ui.setting.systemsettings.settingeditingzone;

import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Button;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.plaf.Style;

public class IndoorIconForZS extends Button {
	 
	/**
	 * Set to null by destroyComponent; paint then draws only the button background.
	 */
	DataNode oDeviceDtNode = null;
	
	Font namefont = null;
	Font bindfont = null;
	Font smallBindfont = null;

	int textColor = 0x868686; // gray color

	/**
	 * Kept apart from the Button's own toggle state; the action listener and IconContainerForZS
	 * read and write this flag.
	 */
	boolean selected = false;
	
	String displayName = null;
	Image imageNormal = ResourceManager.settingsRes.getImage("settings_list_box_n.png");
	Image imagePressed = ResourceManager.settingsRes.getImage("settings_list_box_p.png");
	Image imageBind = ResourceManager.controlRes.getImage("control_list_bind.png");
	
	IPressedIcon onClick;
	
	/**
	 * Maximum pixel width of the name before it is cut and ended with "...".
	 */
	private int iconWidth = 177;
	
	public void setPressedIconListener(IPressedIcon iClick) { onClick = iClick; } 
	
	public void destroyComponent()
	{
		namefont = null;
		oDeviceDtNode = null;
	}

	// reset style
	public void resetStyle()
	{
		Style s = getStyle();
		s.setMargin(0, 0, 0, 0);
		s.setPadding(0, 3, 0, 3);
		s.setBgTransparency(0);
		s.setBorder(null, false);
		setDisabledStyle(s);
		setUnselectedStyle(s);
		setSelectedStyle(s);
		setPressedStyle(s);		
	}
	
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	/**
	 * Passing false for bRe updates the flag without repainting.
	 */
	public void setSelected(boolean selected, boolean bRe ) {
		this.selected = selected;
		if( bRe ) repaint();
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	public void paint(Graphics g) {
		if (g == null) return;
		super.paint(g);
		
		// because dummy device
		if ( oDeviceDtNode == null )
			return;
			
		g.setFont(namefont);
		g.setColor(textColor);
		
		String name = displayName;
		StringBuffer displayName = new StringBuffer("");		
		if( name.length() > 0 )
		{
			// Characters are added one at a time until the text grows wider than iconWidth. Then
			// the overflowing character and the one before it are removed and "..." is added. If
			// the width is first passed at x = 10, the 11 buffered characters drop to 9 and become
			// "9 chars...".
			for( int x= 0; x < (name.length()); x++ )
			{
				displayName.append( name.charAt(x) );
				if ( namefont.stringWidth( displayName.toString() ) > iconWidth )
				{
					displayName.delete(x -1, x + 1);
					displayName.append("...");
					break;
				}
			}
		}
		
		name = displayName.toString();
		
		// display center
		int x = ( getWidth() - 5 ) / 2 - namefont.stringWidth(name) / 2;
		g.drawString(name, getX() + x, getY() + 33, 16);
		
		if (imageBind != null) {
			// Child counts above 99 use the smaller badge font so the wider number fits.
			if(oDeviceDtNode.getChildNodeSize() > 99 )
			{
				g.setFont(smallBindfont);
			}
			else
			{
				g.setFont(bindfont);
			}
			
			// Zone nodes (group 100) and nodes without children get no badge. The count is
			// formatted by Utility.fillZeroNumber with width 2 and drawn in white over the badge
			// image.
			if( oDeviceDtNode.getDeviceGroup() != 100 && oDeviceDtNode.getChildNodeSize() > 0 )
			{			
				g.drawImage(imageBind, getX() + 152, getY());
				g.setColor(0xFFFFFF);
				g.drawString("+" + Utility.fillZeroNumber( oDeviceDtNode.getChildNodeSize(), 2), getX() + 152 + 7, getY() + 6);
				// Restores the name colour so later drawing with this Graphics is not left white.
				g.setColor(textColor);
			}				
		}
	}

	public IndoorIconForZS(DataNode deviceDtNode) {
		oDeviceDtNode = deviceDtNode;
		
		// A null node leaves displayName null.
		if(oDeviceDtNode != null ) displayName = oDeviceDtNode.getName();
		
		namefont = ResourceManager.SVD_20N;
		bindfont = ResourceManager.SVD_16N;
		smallBindfont = ResourceManager.SVD_15N;

		setIcon(imageNormal);
		setPressedIcon(imagePressed);
		setToggle(true);
		
		resetStyle();
		
		// draggable
		setDraggable(true);
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {						
			// Each click inverts the flag and reports the new state, so two clicks send true and
			// then false for the same node.
			if( selected == false )
			{
				setSelected(true,true);
				if ( onClick != null )
					onClick.onPressedIcon(true, oDeviceDtNode );
			}
			else
			{
				setSelected(false, true);
				if ( onClick != null )						
					onClick.onPressedIcon(false, oDeviceDtNode );
			}
		}});
	}
}
