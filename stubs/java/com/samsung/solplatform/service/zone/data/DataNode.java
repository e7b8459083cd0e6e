// Stand-in for the vendor platform library: a node of the zone tree (root, zone 100, page 101, or a
// unit with the units bound to it), with the status summaries the screens draw.
package com.samsung.solplatform.service.zone.data;

import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.service.schedule.ScheduleManager;
import java.util.ArrayList;
import java.util.Iterator;

public class DataNode {
	public static final int GROUP_ROOT = 0;
	public static final int GROUP_ZONE = 100;
	public static final int GROUP_PAGE = 101;

	private int group;
	private boolean unitNode;
	private String name;
	private String imageKey;
	private Address addr;
	// a unit node's unit as last found; zone and page nodes hold a NodeUnit of their own
	private BaseUnit device;
	private DataNode parent;
	private ArrayList children = new ArrayList();

	// a root, zone or page node
	public DataNode(int group, String name, Address addr) {
		this.group = group;
		this.name = name;
		this.addr = addr;
		if (group == GROUP_ZONE || group == GROUP_PAGE)
			device = new NodeUnit(this);
	}

	// a unit node
	public DataNode(BaseUnit unit) {
		this.device = unit;
		this.addr = unit.getAddr();
		this.unitNode = true;
	}

	public Address getAddr() {
		return addr;
	}

	// a unit node gives the installed unit of its address (the current object after tracking)
	public BaseUnit getDevice() {
		if (isUnitNode() && addr != null) {
			BaseUnit unit = InstallationDataMgr.getInstance().searchDevice(addr);
			if (unit != null)
				device = unit;
		}
		return device;
	}

	public DataNode getParentNode() {
		return parent;
	}

	// the live list of children: pages of a zone, units of a page, bound units of a unit
	public ArrayList getChildNodes() {
		return children;
	}

	public void addChildNode(DataNode node) {
		addChildNode(children.size(), node);
	}

	public void addChildNode(int index, DataNode node) {
		if (node.parent != null)
			node.parent.children.remove(node);
		node.parent = this;
		if (index > children.size())
			index = children.size();
		children.add(index, node);
	}

	public void removeChildNode(DataNode node) {
		if (children.remove(node))
			node.parent = null;
	}

	public boolean isUnitNode() {
		return unitNode;
	}

	public String getImageKey() {
		if (isUnitNode())
			return unitImageKey(getDevice());
		return imageKey;
	}

	public String getName() {
		if (isUnitNode()) {
			BaseUnit unit = getDevice();
			return unit == null || unit.getName() == null ? "" : unit.getName();
		}
		return name == null ? "" : name;
	}

	// a unit in anti-freeze operation
	public boolean isAntiFreezeStatus() {
		BaseUnit unit = isUnitNode() ? getDevice() : null;
		return unit instanceof IndoorUnit && ((IndoorUnit) unit).antiFreeze;
	}

	// a unit (or one of the node's units) reports an error code
	public boolean isErrorStatus() {
		if (isUnitNode()) {
			BaseUnit unit = getDevice();
			return unit != null && unit.getErrorCode() != 0;
		}
		for (Iterator it = getUnitNodes().iterator(); it.hasNext();) {
			if (((DataNode) it.next()).isErrorStatus())
				return true;
		}
		return false;
	}

	public boolean isVisible() {
		if (isUnitNode()) {
			BaseUnit unit = getDevice();
			return unit != null && unit.isVisible();
		}
		return true;
	}

	public int getChildNodeSize() {
		return children.size();
	}

	// a zone's icon state: 0 off, 1 error, 2 network error, 3 on (the worst of its units)
	public int getDevStatus() {
		if (isUnitNode())
			return getDevStatus3();
		boolean on = false, error = false, netError = false;
		for (Iterator it = getUnitNodes().iterator(); it.hasNext();) {
			int status = ((DataNode) it.next()).getDevStatus3();
			if (status == 1)
				error = true;
			else if (status == 2)
				netError = true;
			else if (status == 3)
				on = true;
		}
		if (error)
			return 1;
		if (netError)
			return 2;
		return on ? 3 : 0;
	}

	// a unit's icon state: 0 off, 1 error, 2 network error (no control), 3 on
	public int getDevStatus3() {
		if (!isUnitNode())
			return getDevStatus();
		BaseUnit unit = getDevice();
		if (unit == null || unit.isNetworkError())
			return 2;
		if (unit.getErrorCode() != 0)
			return 1;
		return getPowerStatus() == 0 ? 3 : 0;
	}

	public int getDevTodayScheduleCount() {
		if (isUnitNode())
			return ScheduleManager.getInstance().getTodayEventCount(addr);
		int count = 0;
		for (Iterator it = getUnitNodes().iterator(); it.hasNext();)
			count += ((DataNode) it.next()).getDevTodayScheduleCount();
		return count;
	}

	// units shown on the node: a zone's units on its pages, a page's units, a unit and its bound units
	public int getDeviceCount() {
		if (group == GROUP_ZONE) {
			int count = 0;
			for (Iterator it = children.iterator(); it.hasNext();)
				count += ((DataNode) it.next()).getChildNodeSize();
			return count;
		}
		if (group == GROUP_PAGE)
			return children.size();
		if (isUnitNode())
			return 1 + children.size();
		return getUnitNodes().size();
	}

	public int getDeviceGroup() {
		if (unitNode) {
			BaseUnit unit = getDevice();
			return unit == null ? 1 : unit.getDeviceGroup();
		}
		return group;
	}

	// 0 when any part (indoor, ERV, hot water) of the unit, or any unit of the node, is on; else 1
	public int getPowerStatus() {
		if (!isUnitNode()) {
			for (Iterator it = getUnitNodes().iterator(); it.hasNext();) {
				if (((DataNode) it.next()).getPowerStatus() == 0)
					return 0;
			}
			return 1;
		}
		BaseUnit unit = getDevice();
		if (!(unit instanceof IndoorUnit))
			return 1;
		IndoorUnit indoor = (IndoorUnit) unit;
		if (indoor.getIndoorOnOff() == 0)
			return 0;
		int type = indoor.getUnitType();
		if ((type == 51 || type == 54) && indoor.getErvOnOff() == 0)
			return 0;
		if (indoor.isDhwEnabled() && indoor.getDhwOnOff() == 0)
			return 0;
		return 1;
	}

	public int getUnitType() {
		BaseUnit unit = isUnitNode() ? getDevice() : null;
		return unit == null ? 0 : unit.getUnitType();
	}

	public void setImageKey(String key) {
		imageKey = key;
	}

	// zones and pages only: a unit's name is the unit's own
	public void setName(String name) {
		this.name = name;
	}

	// every unit node below this node, bound units included
	public ArrayList getUnitNodes() {
		ArrayList list = new ArrayList();
		collectUnits(this, list);
		return list;
	}

	private static void collectUnits(DataNode node, ArrayList list) {
		for (Iterator it = node.children.iterator(); it.hasNext();) {
			DataNode child = (DataNode) it.next();
			if (child.isUnitNode())
				list.add(child);
			collectUnits(child, list);
		}
	}

	// the icon set of a unit by its model, as the control screen picks it
	private static String unitImageKey(BaseUnit unit) {
		if (!(unit instanceof IndoorUnit) || unit.getDeviceGroup() != 1)
			return "4WAY";
		int model = ((IndoorUnit) unit).getIndoorModelType();
		if (model >= 1 && model <= 3)
			return "PAC";
		if (model == 10 || model == 11 || model == 12 || model == 19)
			return "RAC";
		if (model >= 30 && model <= 32)
			return "1WAY";
		if (model == 40)
			return "2WAY";
		if (model == 41)
			return "MINI_2WAY";
		if (model == 52 || model == 53)
			return "MINI_4WAY";
		if (model == 60 || model == 62 || model == 63)
			return "DUCT";
		if (model == 68)
			return "FRESH_DUCT";
		if (model == 70 || model == 71)
			return "CEILING";
		if (model == 80 || model == 81)
			return "CONSOLE";
		if (model == 82)
			return "BOTTOM";
		if (model >= 90 && model <= 92)
			return "AHU";
		if (model == 94)
			return "AHU_PANEL";
		if (model == 98)
			return "MINI_AHU";
		if (model >= 100 && model <= 102)
			return "ERV";
		if (model == 108)
			return "ERV_PLUS";
		if (model == 110 || (model >= 115 && model <= 117) || model == 120 || model == 125)
			return "EHS";
		if (model == 140)
			return "MODULE_CHILLER";
		if (model == 150)
			return "360_CST";
		if (model == 160)
			return "FCU";
		return "4WAY";
	}

	// the unit object a zone or page node answers getDevice() with (group 100 or 101)
	static class NodeUnit extends BaseUnit {
		private DataNode node;

		NodeUnit(DataNode node) {
			this.node = node;
		}
		public Address getAddr() {
			return node.addr;
		}
		public String getName() {
			return node.getName();
		}
		public String getRealDeviceName() {
			return node.getName();
		}
		public int getDeviceGroup() {
			return node.group;
		}
		public int getUnitType() {
			return 0;
		}
		public int getErrorCode() {
			return 0;
		}
		public boolean isNetworkError() {
			return false;
		}
		public boolean isVisible() {
			return true;
		}
		public boolean isScheduleTarget() {
			return false;
		}
	}
}
