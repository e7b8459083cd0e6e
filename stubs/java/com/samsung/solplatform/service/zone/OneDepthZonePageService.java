// Stand-in for the vendor platform library: the zone/page service (service 4). It keeps the tree
// root -> zones -> pages (at most 12 units) -> units (with bound units), saved as XML under
// APP_SAVE_DATA_DEFAULT_PATH and built from the installed units when nothing is saved.
package com.samsung.solplatform.service.zone;

import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.service.IService;
import com.samsung.solplatform.service.schedule.ScheduleManager;
import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.solplatform.service.zone.data.DevInfor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OneDepthZonePageService implements IService {
	public static final String ZONE_FILE = "zoneInformation.xml";
	public static final int MAX_UNITS_PER_PAGE = 12;
	public static final int MAX_PAGES_PER_ZONE = 24;
	public static final int MAX_ZONES = 12;
	public static final String DEFAULT_IMAGE_KEY = "ZONE_ICON_STATUS_DEFAULT";

	private DataNode root = new DataNode(DataNode.GROUP_ROOT, "root", null);

	public OneDepthZonePageService() {
	}

	// reads the saved tree (or builds a default zone from the installed units) and fits it to the units
	public void startService() {
		clearAllData();
		boolean saved = readZoneInformation();
		if (root.getChildNodeSize() == 0) {
			makeZoneStruct(true);
		} else {
			validateZoneStruct();
			makeZoneStruct(false);
		}
		if (!saved)
			writeZoneInformation();
	}

	public void stopService() {
	}

	public void destroy() {
		clearAllData();
	}

	// the zones in display order (a new list each time)
	public ArrayList getLeafZoneList() {
		return new ArrayList(root.getChildNodes());
	}

	public ArrayList getPageArrayList(DataNode zone) {
		if (zone == null)
			return new ArrayList();
		return new ArrayList(zone.getChildNodes());
	}

	public DataNode getRootNode() {
		return root;
	}

	public DataNode searchDataNode(Address addr) {
		if (addr == null)
			return null;
		return search(root, addr);
	}

	private static DataNode search(DataNode node, Address addr) {
		for (Iterator it = node.getChildNodes().iterator(); it.hasNext();) {
			DataNode child = (DataNode) it.next();
			if (addr.equals(child.getAddr()))
				return child;
			DataNode found = search(child, addr);
			if (found != null)
				return found;
		}
		return null;
	}

	// every unit node of the tree, bound units included
	public LinkedList getAllDevices() {
		return new LinkedList(root.getUnitNodes());
	}

	// an empty page of a zone with more than one page
	public boolean removePage(DataNode page) {
		if (page == null || page.getChildNodeSize() != 0)
			return false;
		DataNode zone = page.getParentNode();
		if (zone == null || zone.getChildNodeSize() <= 1)
			return false;
		zone.removeChildNode(page);
		return true;
	}

	// a zone without units, when another zone is left
	public boolean removeZone(DataNode zone) {
		if (zone == null || zone.getParentNode() != root)
			return false;
		if (zone.getUnitNodes().size() != 0 || root.getChildNodeSize() <= 1)
			return false;
		root.removeChildNode(zone);
		return true;
	}

	// binds node (and the units bound to it) to target on the page
	public void bind(DataNode page, DataNode target, DataNode node) {
		if (target == null || node == null || target == node || !node.isUnitNode() || !target.isUnitNode())
			return;
		ArrayList bound = new ArrayList(node.getChildNodes());
		target.addChildNode(node);
		for (Iterator it = bound.iterator(); it.hasNext();)
			target.addChildNode((DataNode) it.next());
	}

	// puts the units bound to node back on the page (or on other pages of the zone when it is full)
	public void unBind(DataNode node, DataNode page) {
		if (node == null || page == null)
			return;
		ArrayList bound = new ArrayList(node.getChildNodes());
		int index = page.getChildNodes().indexOf(node) + 1;
		for (Iterator it = bound.iterator(); it.hasNext();) {
			DataNode child = (DataNode) it.next();
			if (page.getChildNodeSize() < MAX_UNITS_PER_PAGE)
				page.addChildNode(index++, child);
			else if (!placeInZone(page.getParentNode(), child))
				break;
		}
	}

	// hides or shows units: hidden units leave the tree, shown ones missing from it are added; then saves
	public void changeVisibleDevices(LinkedList devInfors) {
		if (devInfors == null)
			return;
		for (Iterator it = devInfors.iterator(); it.hasNext();) {
			DevInfor info = (DevInfor) it.next();
			DataNode node = searchDataNode(info.getAddr());
			if (info.isShow()) {
				if (node == null) {
					BaseUnit unit = InstallationDataMgr.getInstance().searchDevice(info.getAddr());
					if (unit != null)
						placeNewUnit(new DataNode(unit));
				}
			} else if (node != null) {
				removeUnitNode(node);
			}
		}
		writeZoneInformation();
	}

	public void clearAllData() {
		ArrayList zones = new ArrayList(root.getChildNodes());
		for (Iterator it = zones.iterator(); it.hasNext();)
			root.removeChildNode((DataNode) it.next());
	}

	public void createPage(DataNode zone) {
		if (zone == null || zone.getDeviceGroup() != DataNode.GROUP_ZONE)
			return;
		if (zone.getChildNodeSize() >= MAX_PAGES_PER_ZONE)
			return;
		zone.addChildNode(new DataNode(DataNode.GROUP_PAGE, "", newPageAddress(zone)));
	}

	// a new zone with one empty page at the end of the list
	public void createZone(String name, DataNode parent) {
		if (root.getChildNodeSize() >= MAX_ZONES)
			return;
		DataNode zone = new DataNode(DataNode.GROUP_ZONE, name, newZoneAddress());
		zone.setImageKey(DEFAULT_IMAGE_KEY);
		root.addChildNode(zone);
		createPage(zone);
	}

	public void forDebug() {
		System.out.println("##### Zone information (" + root.getChildNodeSize() + " zones) #####");
		for (Iterator z = root.getChildNodes().iterator(); z.hasNext();) {
			DataNode zone = (DataNode) z.next();
			System.out.println("Zone " + zone.getAddr().getData2() + " '" + zone.getName() + "' " + zone.getImageKey()
					+ " units=" + zone.getDeviceCount() + " status=" + zone.getDevStatus());
			int p = 0;
			for (Iterator pi = zone.getChildNodes().iterator(); pi.hasNext();) {
				DataNode page = (DataNode) pi.next();
				StringBuffer sb = new StringBuffer("    page " + (++p) + ":");
				for (Iterator u = page.getChildNodes().iterator(); u.hasNext();) {
					DataNode unit = (DataNode) u.next();
					sb.append(' ').append(addressToText(unit.getAddr()));
					for (Iterator b = unit.getChildNodes().iterator(); b.hasNext();)
						sb.append('+').append(addressToText(((DataNode) b.next()).getAddr()));
				}
				System.out.println(sb.toString());
			}
		}
	}

	// bReset: one default zone with all installed units; else the installed units missing from the tree are added
	public void makeZoneStruct(boolean bReset) {
		if (bReset || root.getChildNodeSize() == 0) {
			clearAllData();
			createZone("Zone Name#1", root);
		}
		HashSet inTree = new HashSet();
		for (Iterator it = root.getUnitNodes().iterator(); it.hasNext();)
			inTree.add(addressToText(((DataNode) it.next()).getAddr()));
		for (Iterator it = installedUnits().iterator(); it.hasNext();) {
			BaseUnit unit = (BaseUnit) it.next();
			if (!inTree.contains(addressToText(unit.getAddr())))
				placeNewUnit(new DataNode(unit));
		}
	}

	// moves the units to other pages of the same zone
	public void movePage(DataNode fromPage, DataNode toPage, LinkedList nodes) {
		if (toPage == null || nodes == null || toPage == fromPage)
			return;
		for (Iterator it = new ArrayList(nodes).iterator(); it.hasNext();) {
			DataNode node = (DataNode) it.next();
			if (toPage.getChildNodeSize() >= MAX_UNITS_PER_PAGE)
				break;
			if (node.isUnitNode())
				toPage.addChildNode(node);
		}
	}

	// moves the units to the first pages of another zone with room
	public void moveZone(DataNode fromPage, DataNode toZone, LinkedList nodes) {
		if (toZone == null || nodes == null)
			return;
		if (fromPage != null && fromPage.getParentNode() == toZone)
			return;
		for (Iterator it = new ArrayList(nodes).iterator(); it.hasNext();) {
			DataNode node = (DataNode) it.next();
			if (node.isUnitNode() && !placeInZone(toZone, node))
				break;
		}
	}

	// the page's units in the order given (units not in the list stay at the end)
	public void reRangeDeviceOrder(DataNode page, LinkedList order) {
		if (page == null || order == null)
			return;
		reorder(page, order);
	}

	public void reRangeZoneOrder(LinkedList order) {
		if (order == null)
			return;
		reorder(root, order);
	}

	private static void reorder(DataNode parent, LinkedList order) {
		ArrayList children = parent.getChildNodes();
		ArrayList sorted = new ArrayList();
		for (Iterator it = order.iterator(); it.hasNext();) {
			Object node = it.next();
			if (children.contains(node) && !sorted.contains(node))
				sorted.add(node);
		}
		for (Iterator it = children.iterator(); it.hasNext();) {
			Object node = it.next();
			if (!sorted.contains(node))
				sorted.add(node);
		}
		children.clear();
		children.addAll(sorted);
	}

	// drops empty pages (a zone keeps one)
	public void validatePages() {
		for (Iterator z = root.getChildNodes().iterator(); z.hasNext();) {
			DataNode zone = (DataNode) z.next();
			ArrayList pages = new ArrayList(zone.getChildNodes());
			for (Iterator p = pages.iterator(); p.hasNext();) {
				DataNode page = (DataNode) p.next();
				if (page.getChildNodeSize() == 0 && zone.getChildNodeSize() > 1)
					zone.removeChildNode(page);
			}
		}
	}

	// fits the tree to the installed units: drops units gone, hidden or listed twice, splits full
	// pages, gives every zone a page and keeps the limits (12 zones, 24 pages, 12 units a page)
	public void validateZoneStruct() {
		HashMap installed = new HashMap();
		for (Iterator it = installedUnits().iterator(); it.hasNext();) {
			BaseUnit unit = (BaseUnit) it.next();
			installed.put(addressToText(unit.getAddr()), unit);
		}
		HashSet seen = new HashSet();
		int dropped = 0;
		ArrayList zones = new ArrayList(root.getChildNodes());
		for (int z = 0; z < zones.size(); z++) {
			DataNode zone = (DataNode) zones.get(z);
			if (z >= MAX_ZONES) {
				root.removeChildNode(zone);
				continue;
			}
			ArrayList overflow = new ArrayList();
			ArrayList pages = new ArrayList(zone.getChildNodes());
			for (int p = 0; p < pages.size(); p++) {
				DataNode page = (DataNode) pages.get(p);
				ArrayList units = new ArrayList(page.getChildNodes());
				for (Iterator u = units.iterator(); u.hasNext();) {
					DataNode unit = (DataNode) u.next();
					ArrayList bound = new ArrayList(unit.getChildNodes());
					for (Iterator b = bound.iterator(); b.hasNext();) {
						DataNode child = (DataNode) b.next();
						String key = addressToText(child.getAddr());
						if (!installed.containsKey(key) || !seen.add(key)) {
							unit.removeChildNode(child);
							dropped++;
						}
					}
					String key = addressToText(unit.getAddr());
					if (!installed.containsKey(key) || !seen.add(key)) {
						// its bound units stay on the page
						removeUnitNode(unit);
						dropped++;
					}
				}
				while (page.getChildNodeSize() > MAX_UNITS_PER_PAGE) {
					DataNode last = (DataNode) page.getChildNodes().get(page.getChildNodeSize() - 1);
					page.removeChildNode(last);
					overflow.add(0, last);
				}
			}
			for (Iterator o = overflow.iterator(); o.hasNext();) {
				DataNode node = (DataNode) o.next();
				if (!placeInZone(zone, node))
					placeNewUnit(node);
			}
			while (zone.getChildNodeSize() > MAX_PAGES_PER_ZONE) {
				DataNode page = (DataNode) zone.getChildNodes().get(zone.getChildNodeSize() - 1);
				zone.removeChildNode(page);
			}
			if (zone.getChildNodeSize() == 0)
				createPage(zone);
		}
		if (root.getChildNodeSize() == 0)
			createZone("Zone Name#1", root);
		Logger.log(2, "Zone structure validated: " + root.getChildNodeSize() + " zones, "
				+ root.getUnitNodes().size() + " units, " + dropped + " dropped");
	}

	public void writeZoneInformation() {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element top = doc.createElement("zoneInformation");
			doc.appendChild(top);
			for (Iterator z = root.getChildNodes().iterator(); z.hasNext();) {
				DataNode zone = (DataNode) z.next();
				Element ze = doc.createElement("zone");
				ze.setAttribute("id", String.valueOf(zone.getAddr().getData2()));
				ze.setAttribute("name", zone.getName());
				ze.setAttribute("imageKey", zone.getImageKey() == null ? DEFAULT_IMAGE_KEY : zone.getImageKey());
				for (Iterator p = zone.getChildNodes().iterator(); p.hasNext();) {
					DataNode page = (DataNode) p.next();
					Element pe = doc.createElement("page");
					pe.setAttribute("id", String.valueOf(page.getAddr().getData2()));
					for (Iterator u = page.getChildNodes().iterator(); u.hasNext();) {
						DataNode unit = (DataNode) u.next();
						Element ue = doc.createElement("unit");
						ue.setAttribute("addr", addressToText(unit.getAddr()));
						for (Iterator b = unit.getChildNodes().iterator(); b.hasNext();) {
							Element be = doc.createElement("unit");
							be.setAttribute("addr", addressToText(((DataNode) b.next()).getAddr()));
							ue.appendChild(be);
						}
						pe.appendChild(ue);
					}
					ze.appendChild(pe);
				}
				top.appendChild(ze);
			}
			Utility.writeXml(doc, new File(ScheduleManager.getSavePath(), ZONE_FILE));
		} catch (Exception e) {
			Logger.log(2, e);
		}
	}

	// true when a saved file was read
	private boolean readZoneInformation() {
		File f = new File(ScheduleManager.getSavePath(), ZONE_FILE);
		if (!f.exists())
			return false;
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
			NodeList zones = doc.getDocumentElement().getElementsByTagName("zone");
			for (int z = 0; z < zones.getLength(); z++) {
				Element ze = (Element) zones.item(z);
				DataNode zone = new DataNode(DataNode.GROUP_ZONE, ze.getAttribute("name"),
						new Address(0, DataNode.GROUP_ZONE, 0, parseInt(ze.getAttribute("id"))));
				if (searchDataNode(zone.getAddr()) != null)
					zone = new DataNode(DataNode.GROUP_ZONE, ze.getAttribute("name"), newZoneAddress());
				String key = ze.getAttribute("imageKey");
				zone.setImageKey(key.length() == 0 ? DEFAULT_IMAGE_KEY : key);
				root.addChildNode(zone);
				NodeList pages = ze.getElementsByTagName("page");
				for (int p = 0; p < pages.getLength(); p++) {
					Element pe = (Element) pages.item(p);
					Address pageAddr = new Address(0, DataNode.GROUP_PAGE, zone.getAddr().getData2(), parseInt(pe.getAttribute("id")));
					if (searchDataNode(pageAddr) != null)
						pageAddr = newPageAddress(zone);
					DataNode page = new DataNode(DataNode.GROUP_PAGE, "", pageAddr);
					zone.addChildNode(page);
					for (Node n = pe.getFirstChild(); n != null; n = n.getNextSibling()) {
						if (!(n instanceof Element) || !"unit".equals(n.getNodeName()))
							continue;
						DataNode unit = readUnit((Element) n);
						if (unit == null)
							continue;
						page.addChildNode(unit);
						for (Node b = n.getFirstChild(); b != null; b = b.getNextSibling()) {
							if (b instanceof Element && "unit".equals(b.getNodeName())) {
								DataNode child = readUnit((Element) b);
								if (child != null)
									unit.addChildNode(child);
							}
						}
					}
				}
			}
			return true;
		} catch (Exception e) {
			Logger.log(2, "Zone information unreadable (" + f + "): " + e);
			clearAllData();
			return false;
		}
	}

	private static DataNode readUnit(Element e) {
		Address addr = textToAddress(e.getAttribute("addr"));
		BaseUnit unit = addr == null ? null : InstallationDataMgr.getInstance().searchDevice(addr);
		return unit == null ? null : new DataNode(unit);
	}

	private static int parseInt(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// takes a unit node out of the tree; the units bound to it stay on its page
	private void removeUnitNode(DataNode node) {
		DataNode parent = node.getParentNode();
		if (parent == null)
			return;
		ArrayList bound = new ArrayList(node.getChildNodes());
		int index = parent.getChildNodes().indexOf(node);
		parent.removeChildNode(node);
		if (!parent.isUnitNode()) {
			for (Iterator it = bound.iterator(); it.hasNext();) {
				DataNode child = (DataNode) it.next();
				if (parent.getChildNodeSize() < MAX_UNITS_PER_PAGE)
					parent.addChildNode(index++, child);
				else if (!placeInZone(parent.getParentNode(), child))
					placeNewUnit(child);
			}
		} else {
			for (Iterator it = bound.iterator(); it.hasNext();)
				parent.addChildNode((DataNode) it.next());
		}
	}

	// the first page of the zone with room, or a new page
	private boolean placeInZone(DataNode zone, DataNode node) {
		if (zone == null)
			return false;
		for (Iterator it = zone.getChildNodes().iterator(); it.hasNext();) {
			DataNode page = (DataNode) it.next();
			if (page.getChildNodeSize() < MAX_UNITS_PER_PAGE) {
				page.addChildNode(node);
				return true;
			}
		}
		if (zone.getChildNodeSize() >= MAX_PAGES_PER_ZONE)
			return false;
		createPage(zone);
		((DataNode) zone.getChildNodes().get(zone.getChildNodeSize() - 1)).addChildNode(node);
		return true;
	}

	// a unit new to the tree goes to the last zone with room (or a new zone)
	private void placeNewUnit(DataNode node) {
		ArrayList zones = root.getChildNodes();
		for (int i = zones.size() - 1; i >= 0; i--) {
			if (placeInZone((DataNode) zones.get(i), node))
				return;
		}
		if (zones.size() < MAX_ZONES) {
			createZone("Zone Name#" + (zones.size() + 1), root);
			placeInZone((DataNode) zones.get(zones.size() - 1), node);
		}
	}

	private Address newZoneAddress() {
		for (int id = 1;; id++) {
			Address addr = new Address(0, DataNode.GROUP_ZONE, 0, id);
			if (searchDataNode(addr) == null)
				return addr;
		}
	}

	private Address newPageAddress(DataNode zone) {
		int zoneId = zone.getAddr().getData2();
		for (int id = 1;; id++) {
			Address addr = new Address(0, DataNode.GROUP_PAGE, zoneId, id);
			if (searchDataNode(addr) == null)
				return addr;
		}
	}

	// the installed units that are shown, in address order
	private static ArrayList installedUnits() {
		ArrayList list = new ArrayList();
		HashMap units = InstallationDataMgr.getInstance().getHtIndoorList();
		if (units == null)
			return list;
		for (Iterator it = new ArrayList(units.values()).iterator(); it.hasNext();) {
			BaseUnit unit = (BaseUnit) it.next();
			if (unit != null && unit.getAddr() != null && (unit.isVisible() || unit.getUnitType() == 67))
				list.add(unit);
		}
		Collections.sort(list, new Comparator() {
			public int compare(Object o1, Object o2) {
				Address a1 = ((BaseUnit) o1).getAddr();
				Address a2 = ((BaseUnit) o2).getAddr();
				if (a1.getDeviceGroup() != a2.getDeviceGroup())
					return a1.getDeviceGroup() - a2.getDeviceGroup();
				if (a1.getData1() != a2.getData1())
					return a1.getData1() - a2.getData1();
				return a1.getData2() - a2.getData2();
			}
		});
		return list;
	}

	// a unit address as saved: "group.data1.data2"
	public static String addressToText(Address addr) {
		if (addr == null)
			return "";
		return addr.getDeviceGroup() + "." + addr.getData1() + "." + addr.getData2();
	}

	// an address saved as addressToText (channel 1)
	public static Address parseAddress(String text) {
		try {
			int dot1 = text.indexOf('.');
			int dot2 = text.indexOf('.', dot1 + 1);
			return new Address(1, Integer.parseInt(text.substring(0, dot1)), Integer.parseInt(text.substring(dot1 + 1, dot2)),
					Integer.parseInt(text.substring(dot2 + 1)));
		} catch (RuntimeException e) {
			return null;
		}
	}

	// the installed unit's address saved as addressToText; null when no such unit is installed
	public static Address textToAddress(String text) {
		if (text == null || text.length() == 0)
			return null;
		HashMap units = InstallationDataMgr.getInstance().getHtIndoorList();
		if (units == null)
			return null;
		for (Iterator it = new ArrayList(units.values()).iterator(); it.hasNext();) {
			BaseUnit unit = (BaseUnit) it.next();
			if (unit != null && unit.getAddr() != null && text.equals(addressToText(unit.getAddr())))
				return (Address) unit.getAddr().clone();
		}
		return null;
	}
}
