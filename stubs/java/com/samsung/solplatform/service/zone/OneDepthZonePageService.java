// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.service.zone;

import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.service.zone.data.DataNode;
import java.util.ArrayList;
import java.util.LinkedList;

public class OneDepthZonePageService {
	public OneDepthZonePageService() {
	}
	public ArrayList getLeafZoneList() {
		return null;
	}
	public ArrayList getPageArrayList(DataNode arg0) {
		return null;
	}
	public DataNode getRootNode() {
		return null;
	}
	public DataNode searchDataNode(Address arg0) {
		return null;
	}
	public LinkedList getAllDevices() {
		return null;
	}
	public boolean removePage(DataNode arg0) {
		return false;
	}
	public boolean removeZone(DataNode arg0) {
		return false;
	}
	public void bind(DataNode arg0, DataNode arg1, DataNode arg2) {
	}
	public void changeVisibleDevices(LinkedList arg0) {
	}
	public void clearAllData() {
	}
	public void createPage(DataNode arg0) {
	}
	public void createZone(String arg0, DataNode arg1) {
	}
	public void forDebug() {
	}
	public void makeZoneStruct(boolean arg0) {
	}
	public void movePage(DataNode arg0, DataNode arg1, LinkedList arg2) {
	}
	public void moveZone(DataNode arg0, DataNode arg1, LinkedList arg2) {
	}
	public void reRangeDeviceOrder(DataNode arg0, LinkedList arg1) {
	}
	public void reRangeZoneOrder(LinkedList arg0) {
	}
	public void startService() {
	}
	public void unBind(DataNode arg0, DataNode arg1) {
	}
	public void validatePages() {
	}
	public void validateZoneStruct() {
	}
	public void writeZoneInformation() {
	}
}
