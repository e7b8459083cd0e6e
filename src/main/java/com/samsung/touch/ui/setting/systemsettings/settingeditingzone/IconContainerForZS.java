/*
 * Shows a grid of selectable, draggable icons for either zone nodes or device nodes, never both,
 * for the zone editing screen. setZones and setDevices each restyle the container and call
 * destroyComponent first, so at most one of the two icon lists is non-empty at a time. The lookup,
 * rename and selection methods check which list is populated and walk only that one. A drop on the
 * container lets the superclass place the icon, then asks the owning ZoneSettingAndEdit form to
 * reorder its data around the dragged node.
 */
package com.samsung.touch.ui.setting.systemsettings.settingeditingzone;

import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.service.zone.data.DataNode;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.layouts.GridLayout;
import com.sun.lwuit.plaf.Style;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

public class IconContainerForZS extends Container{
	/**
	 * Device icons added by setDevices; cleared by destroyComponent. It is non-empty only while
	 * the container shows devices.
	 */
	private LinkedList deviceIconList = new LinkedList();	
	/**
	 * Zone icons added by setZones; cleared by destroyComponent. It is non-empty only while the
	 * container shows zones.
	 */
	private LinkedList zoneIconList = new LinkedList();
	
	public ZoneIconForZS getZoneIcon( DataNode zoneDtNode )
	 {
		 ZoneIconForZS zoneIcon;
		 Iterator itr = zoneIconList.iterator();
			while (itr.hasNext()) {
				zoneIcon = (ZoneIconForZS)itr.next();
				// Matches by reference identity, not equals, so only the very DataNode instance
				// given to setZones finds its icon; a null result means no match.
				if ( zoneIcon.oDeviceDtNode == zoneDtNode )
				{				  
				  return zoneIcon; // find
				}
			}
		return null;
	 }

	public IconContainerForZS() {
		// Three rows of four columns, so the grid has 12 cells.
		setLayout(new GridLayout(3, 4) );
		setScrollable(false);
		
		resetStyle(15,19);		
		setDropTarget(true);
	}
	
	/**
	 * LWUIT setPadding takes top, bottom, left, right, so only the top and left padding are set.
	 * One Style object is shared by every state so the container looks the same whether pressed,
	 * selected or disabled.
	 */
	private void resetStyle( int leftMargin, int topMargin )
	{
		Style s = getStyle();
		s.setMargin(0, 0, 0, 0);
		s.setPadding(topMargin, 0, leftMargin, 0);
		s.setBgTransparency(0);
		s.setBorder(null, false);
		setDisabledStyle(s);
		setUnselectedStyle(s);
		setSelectedStyle(s);
		setPressedStyle(s);		
	}
	
	/**
	 * Reads the nodes from the live child order rather than from the lists, so after a drag the
	 * result follows the on-screen order. An empty container gives an empty list, not null.
	 */
	public LinkedList getAllComponents()
	{
		LinkedList retList = new LinkedList();
		// device
		if ( deviceIconList.size() != 0 )
		{
			for( int i = 0; i < getComponentCount(); i++ )
			{
				IndoorIconForZS zoneIcon = (IndoorIconForZS)getComponentAt(i);					
				retList.add( zoneIcon.oDeviceDtNode );					
			}
			return retList;
		}
		// zone
		else if ( zoneIconList.size() != 0 )
		{
			for( int i = 0; i < getComponentCount(); i++ )
			{				
				ZoneIconForZS indoorIcon = (ZoneIconForZS)getComponentAt(i);					
				retList.add( indoorIcon .oDeviceDtNode );					
			}
			return retList;
		}
		// nothing
		return retList;
	}
	
	public void drop( Component dragged, int x, int y )
	{
		// The superclass moves the component first, so the form sees the new order when
		// reRangeOrder runs.
		super.drop(dragged, x, y);
		if( dragged instanceof ZoneIconForZS )
		{
			((ZoneSettingAndEdit)getComponentForm()).reRangeOrder(  ((ZoneIconForZS)dragged).oDeviceDtNode );				
		}
		else if ( dragged instanceof IndoorIconForZS )
		{
			((ZoneSettingAndEdit)getComponentForm()).reRangeOrder(   ((IndoorIconForZS)dragged).oDeviceDtNode );
		}
	}
	
	/**
	 * Keys of htChangeNames are node addresses. Icons whose address has no entry keep their
	 * current name, and the repaint shows the new labels.
	 */
	public void changeDisplayNames(Hashtable htChangeNames)
	{
		if ( deviceIconList.size() != 0 )
		{
			IndoorIconForZS indoorIcon;
			Iterator itr = deviceIconList.iterator();
			String changeName;
			while (itr.hasNext()) {
				indoorIcon = (IndoorIconForZS)itr.next();
				changeName = (String) htChangeNames.get( indoorIcon.oDeviceDtNode .getAddr() );
				if( changeName != null )
				{
				 	indoorIcon.setDisplayName(changeName);
				}				
		      }
		}
		else if ( zoneIconList.size() != 0 )
		{
			ZoneIconForZS zoneIndoorIcon;
			Iterator itr = zoneIconList.iterator();
			String changeName;
			while (itr.hasNext()) {
				zoneIndoorIcon = (ZoneIconForZS)itr.next();
				changeName = (String) htChangeNames.get( zoneIndoorIcon.oDeviceDtNode .getAddr() );
				if( changeName != null )
				{
					zoneIndoorIcon.setDisplayName(changeName);
				}
		      }
		}
		repaint();
	}
	
	public String getDisplayName(Address address)
	{
		// Stays null when no icon carries the address.
		String retString = null;
		
		// Checks zones before devices, unlike the other methods, but only one list is ever
		// populated, so the order does not change the result.
		if ( zoneIconList.size() != 0 )
		{
			ZoneIconForZS zoneIcon;
			Iterator itr = zoneIconList.iterator();
			while (itr.hasNext()) {
				zoneIcon = (ZoneIconForZS)itr.next();
				if ( zoneIcon.oDeviceDtNode.getAddr().equals(address) == true )
				{				  
					return zoneIcon.displayName; // find
				}
				
		      }
		}
		else if ( deviceIconList.size() != 0 )
		{
			IndoorIconForZS zoneIndoorIcon;
			Iterator itr = deviceIconList.iterator();
			while (itr.hasNext()) {
				zoneIndoorIcon = (IndoorIconForZS)itr.next();
				if ( zoneIndoorIcon.oDeviceDtNode.getAddr().equals(address) == true )
				{				  
					return zoneIndoorIcon.displayName; // find
				}		
		      }
		}

		return retString; // not find
	}
	
	/*
	 * return  first selected datanode in device ,zone	 
	 * */
	public DataNode findFirstSelectNode()
	{	
		// Returns the node of the earliest selected icon in list order, or null when nothing is
		// selected or the container is empty.
		if ( deviceIconList.size() != 0 )
		{
			IndoorIconForZS zoneIndoorIcon;
			Iterator itr = deviceIconList.iterator();
			while (itr.hasNext()) {
				zoneIndoorIcon = (IndoorIconForZS)itr.next();
				if ( zoneIndoorIcon.isSelected() )
					return zoneIndoorIcon.oDeviceDtNode;				
		      }
		}
		else if ( zoneIconList.size() != 0 )
		{
			ZoneIconForZS zoneIndoorIcon;
			Iterator itr = zoneIconList.iterator();
			while (itr.hasNext()) {
				zoneIndoorIcon = (ZoneIconForZS)itr.next();
				if ( zoneIndoorIcon.isSelected() )
					return zoneIndoorIcon.oDeviceDtNode;
		      }
		}
		return null;
	}	
	
	public void setIconSelect(DataNode dtNode, boolean bSet)
	{
		if ( deviceIconList.size() != 0 )
		{
			IndoorIconForZS zoneIndoorIcon;
			Iterator itr = deviceIconList.iterator();
			while (itr.hasNext()) {
				zoneIndoorIcon = (IndoorIconForZS)itr.next();
				// Compares with equals, unlike getZoneIcon, and stops after the first matching
				// icon. The true flag makes the icon repaint at once.
				if( zoneIndoorIcon.oDeviceDtNode.equals(dtNode) )
				{
					zoneIndoorIcon.setSelected(bSet,true);
					return;
				}
		      }
		}
		else if ( zoneIconList.size() != 0 )
		{
			ZoneIconForZS zoneIndoorIcon;
			Iterator itr = zoneIconList.iterator();
			while (itr.hasNext()) {
				zoneIndoorIcon = (ZoneIconForZS)itr.next();
				if( zoneIndoorIcon.oDeviceDtNode.equals(dtNode) )
				{
					zoneIndoorIcon.setSelected(bSet,true);
					return;
				}
		      }
		}
	}
	
	/**
	 * Each icon releases its node and is removed from the container before both lists are cleared.
	 * setZones and setDevices rely on this to start from an empty grid.
	 */
	public void destroyComponent()
	{
		if ( deviceIconList != null )
		{
			IndoorIconForZS deviceIndoorIcon;
			Iterator itr = deviceIconList.iterator();
			while (itr.hasNext()) {
				deviceIndoorIcon = (IndoorIconForZS) itr.next();
				deviceIndoorIcon.destroyComponent();
				removeComponent( deviceIndoorIcon );
		      }
		}
		
		if ( zoneIconList != null )
		{
			ZoneIconForZS zoneIndoorIcon;
			Iterator itr = zoneIconList.iterator();
			while (itr.hasNext()) {
				zoneIndoorIcon = (ZoneIconForZS) itr.next();
				zoneIndoorIcon.destroyComponent();
				removeComponent( zoneIndoorIcon );
		      }
		}
		
		if ( deviceIconList != null )
		{
			deviceIconList.clear();
		}
		
		if ( zoneIconList != null )
		{
			zoneIconList.clear();
		}
	}	
	
	public void setZones( ArrayList zoneList, IPressedIcon parentForm  )
	{
		// Zones use 15 left and 19 top padding; setDevices uses 9 and 16.
		resetStyle(15,19);
		
		destroyComponent();	
				
		ZoneIconForZS zoneIcon;
		// Counts only the zones actually added, so skipped entries leave no gap. With the list
		// [zone, null, zone] the icons get 0 and 1.
		int x = 0;
		DataNode pDevDtNode = null;
		Iterator itr2 = zoneList.iterator();
		while (itr2.hasNext()) {
			pDevDtNode = (DataNode) itr2.next();
			// device group 100 is a zone
			if (pDevDtNode != null && pDevDtNode.getDevice() != null  && pDevDtNode.getDeviceGroup() == 100 )
			{
				zoneIcon = new ZoneIconForZS(x, pDevDtNode );
				zoneIcon.setPressedIconListener(parentForm);
				addComponent( zoneIcon);
				zoneIconList.add(zoneIcon);
				x++;
			}
		}		
		
		repaint();
	}
	

	public void setDevices(DataNode pageDtNode, IPressedIcon parentForm) {
		
		resetStyle(9,16);
		
		destroyComponent();
		
		// if device DataNode
		if( pageDtNode != null && pageDtNode.getChildNodeSize() != 0 )
		{
			Iterator itr2 = pageDtNode.getChildNodes().iterator();
			IndoorIconForZS indoorIcon;
			DataNode pDevDtNode = null;
			
			while (itr2.hasNext()) {
				pDevDtNode = (DataNode) itr2.next();
				// Group 100 marks a zone, so zone nodes among the page's children are left out of
				// the device grid.
				if (pDevDtNode != null && pDevDtNode.getDevice() != null  && pDevDtNode.getDeviceGroup() != 100 ) {
					indoorIcon = new IndoorIconForZS(pDevDtNode);
					indoorIcon.setPressedIconListener(parentForm);
					addComponent( indoorIcon);
					deviceIconList.add(indoorIcon);
				}
			}			
		}
		
		repaint();
	}
}
