// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.datamanager.data;

public class IndoorUnit extends BaseUnit {
	public RemoteLevelCtrl getRemoteLevelCtrl() {
		return null;
	}
	public boolean enableAirSwingControlLevel() {
		return false;
	}
	public boolean enableCoolLowTempLimitControlLevel() {
		return false;
	}
	public boolean enableFanSpeedControlLevel() {
		return false;
	}
	public boolean enableHeatHighTempLimitControlLevel() {
		return false;
	}
	public boolean enableOpModeControlLevel() {
		return false;
	}
	public boolean enableRemoteControlLevel() {
		return false;
	}
	public boolean enableSetTempControlLevel() {
		return false;
	}
	public boolean enbleOnOffControlLevel() {
		return false;
	}
	public boolean isApplyIndoorCoolLowTempLimit() {
		return false;
	}
	public boolean isApplyIndoorCoolLowTempLimitWaterOut() {
		return false;
	}
	public boolean isApplyIndoorHeatHighTempLimit() {
		return false;
	}
	public boolean isApplyIndoorHeatHighTempLimitWaterOut() {
		return false;
	}
	public boolean isCanChillerSilentControl() {
		return false;
	}
	public boolean isCanDemandControl() {
		return false;
	}
	public boolean isCanModeControl() {
		return false;
	}
	public boolean isCanOnOffControl() {
		return false;
	}
	public boolean isCanProtectSnowControl() {
		return false;
	}
	public boolean isCanSetTempControl() {
		return false;
	}
	public boolean isCanWaterLawControl() {
		return false;
	}
	public boolean isControledTempLimit() {
		return false;
	}
	public boolean isDhwEnabled() {
		return false;
	}
	public boolean isEnableChillerControl() {
		return false;
	}
	public boolean isGHP() {
		return false;
	}
	public boolean isHumanSensor() {
		return false;
	}
	public boolean isReadOnlySpi() {
		return false;
	}
	public boolean isSetTempReference() {
		return false;
	}
	public boolean isSpi() {
		return false;
	}
	public boolean isStillAirControl() {
		return false;
	}
	public boolean isSupportAirFlow() {
		return false;
	}
	public boolean isSupportAirSwing() {
		return false;
	}
	public boolean isSupportControlCoolAndDhw() {
		return false;
	}
	public boolean isSupportDhwOpMode() {
		return false;
	}
	public boolean isSupportDhwSetTemp() {
		return false;
	}
	public boolean isSupportErvFanSpeed() {
		return false;
	}
	public boolean isSupportErvOpMode() {
		return false;
	}
	public boolean isSupportFilterReset() {
		return false;
	}
	public boolean isSupportIndoorFanSpeed() {
		return false;
	}
	public boolean isSupportIndoorMode(int arg0) {
		return false;
	}
	public boolean isSupportIndoorOpMode() {
		return false;
	}
	public boolean isSupportIndoorSetTemp() {
		return false;
	}
	public boolean isSupportLRSwing() {
		return false;
	}
	public boolean isSupportMdsOption() {
		return false;
	}
	public boolean isSupportUDSwing() {
		return false;
	}
	public boolean isUseChillerSilentControl() {
		return false;
	}
	public boolean isUseDemandControl() {
		return false;
	}
	public boolean isUseDhwThermoStat() {
		return false;
	}
	public boolean isUseHumanSensor() {
		return false;
	}
	public boolean isUseProtectSnowControl() {
		return false;
	}
	public boolean isUseSpi() {
		return false;
	}
	public boolean isUseStillAirControl() {
		return false;
	}
	public boolean isUseThermoStat() {
		return false;
	}
	public boolean isUseWaterLawControl() {
		return false;
	}
	public byte getAbleFuntionDhwOpMode() {
		return 0;
	}
	public byte getAbleFuntionErvOpMode() {
		return 0;
	}
	public byte getAbleFuntionFanSpeed() {
		return 0;
	}
	public byte getAbleFuntionIndoorOpMode() {
		return 0;
	}
	public double getDhwDefaultTemp() {
		return 0;
	}
	public double getDhwHighTempLimit() {
		return 0;
	}
	public double getDhwLowTempLimit() {
		return 0;
	}
	public double getDhwSetTemp() {
		return 0;
	}
	public double getIndoorAutoModeMaxTemp() {
		return 0;
	}
	public double getIndoorAutoModeMinTemp() {
		return 0;
	}
	public double getIndoorCoolHighTempLimit() {
		return 0;
	}
	public double getIndoorCoolHighTempLimitWaterOut() {
		return 0;
	}
	public double getIndoorCoolLowTempLimit() {
		return 0;
	}
	public double getIndoorCoolLowTempLimitWaterOut() {
		return 0;
	}
	public double getIndoorCoolModeMaxTemp() {
		return 0;
	}
	public double getIndoorCoolModeMinTemp() {
		return 0;
	}
	public double getIndoorDefaultTemp() {
		return 0;
	}
	public double getIndoorDryModeMaxTemp() {
		return 0;
	}
	public double getIndoorDryModeMinTemp() {
		return 0;
	}
	public double getIndoorHeatHighTempLimit() {
		return 0;
	}
	public double getIndoorHeatHighTempLimitWaterOut() {
		return 0;
	}
	public double getIndoorHeatLowTempLimit() {
		return 0;
	}
	public double getIndoorHeatLowTempLimitWaterOut() {
		return 0;
	}
	public double getIndoorHeatModeMaxTemp() {
		return 0;
	}
	public double getIndoorHeatModeMinTemp() {
		return 0;
	}
	public double getIndoorMaxCoolHighTempLimit() {
		return 0;
	}
	public double getIndoorMaxCoolHighTempLimitWaterOut() {
		return 0;
	}
	public double getIndoorMaxCoolLowTempLimit() {
		return 0;
	}
	public double getIndoorMaxCoolLowTempLimitWaterOut() {
		return 0;
	}
	public double getIndoorMaxHeatHighTempLimit() {
		return 0;
	}
	public double getIndoorMaxHeatHighTempLimitWaterOut() {
		return 0;
	}
	public double getIndoorMaxHeatLowTempLimit() {
		return 0;
	}
	public double getIndoorMaxHeatLowTempLimitWaterOut() {
		return 0;
	}
	public double getIndoorMinCoolHighTempLimit() {
		return 0;
	}
	public double getIndoorMinCoolHighTempLimitWaterOut() {
		return 0;
	}
	public double getIndoorMinCoolLowTempLimit() {
		return 0;
	}
	public double getIndoorMinCoolLowTempLimitWaterOut() {
		return 0;
	}
	public double getIndoorMinHeatHighTempLimit() {
		return 0;
	}
	public double getIndoorMinHeatHighTempLimitWaterOut() {
		return 0;
	}
	public double getIndoorMinHeatLowTempLimit() {
		return 0;
	}
	public double getIndoorMinHeatLowTempLimitWaterOut() {
		return 0;
	}
	public double getIndoorRoomTemp() {
		return 0;
	}
	public double getIndoorSetTemp() {
		return 0;
	}
	public double getIndoorSetTempWaterOut() {
		return 0;
	}
	public double getMaxDhwHighTempLimit() {
		return 0;
	}
	public double getMaxDhwLowTempLimit() {
		return 0;
	}
	public double getMinDhwHighTempLimit() {
		return 0;
	}
	public double getMinDhwLowTempLimit() {
		return 0;
	}
	public int getAirFlow() {
		return 0;
	}
	public int getAirSwingLR() {
		return 0;
	}
	public int getAirSwingUD() {
		return 0;
	}
	public int getAlternativeMode() {
		return 0;
	}
	public int getDemandControlValue() {
		return 0;
	}
	public int getDhwOnOff() {
		return 0;
	}
	public int getDhwOpMode() {
		return 0;
	}
	public int getErvOnOff() {
		return 0;
	}
	public int getErvOpMode(boolean arg0) {
		return 0;
	}
	public int getFanSpeed() {
		return 0;
	}
	public int getGroupMcc() {
		return 0;
	}
	public int getGroupNo() {
		return 0;
	}
	public int getIndoorModelType() {
		return 0;
	}
	public int getIndoorOnOff() {
		return 0;
	}
	public int getIndoorOpMode() {
		return 0;
	}
	public int getMdsOption() {
		return 0;
	}
	public int getModuleMcc() {
		return 0;
	}
	public int getModuleNo() {
		return 0;
	}
	public int getOpModeLimit() {
		return 0;
	}
	public int getOpModeLimitDeviceOption() {
		return 0;
	}
	public int getRemoteLevel() {
		return 0;
	}
	public void changeDhwOnOff(int arg0) {
	}
	public void changeDhwSetTemp(double arg0) {
	}
	public void changeErvOnOff(int arg0) {
	}
	public void changeIndoorOnOff(int arg0) {
	}
	public void modifyDhwSetTemp() {
	}
	public void modifyIndoorSetTemp() {
	}
	public void setAirFlow(int arg0) {
	}
	public void setAirSwingLR(int arg0) {
	}
	public void setAirSwingUD(int arg0) {
	}
	public void setDemandControlValue(int arg0) {
	}
	public void setDhwHighTempLimit(double arg0) {
	}
	public void setDhwLowTempLimit(double arg0) {
	}
	public void setDhwOpMode(int arg0) {
	}
	public void setErvOpMode(int arg0) {
	}
	public void setFanSpeed(int arg0) {
	}
	public void setGroupMcc(int arg0) {
	}
	public void setHumanSensor(boolean arg0) {
	}
	public void setIndoorCoolHighTempLimit(double arg0) {
	}
	public void setIndoorCoolHighTempLimitWaterOut(double arg0) {
	}
	public void setIndoorCoolLowTempLimit(double arg0) {
	}
	public void setIndoorCoolLowTempLimitWaterOut(double arg0) {
	}
	public void setIndoorHeatHighTempLimit(double arg0) {
	}
	public void setIndoorHeatHighTempLimitWaterOut(double arg0) {
	}
	public void setIndoorHeatLowTempLimit(double arg0) {
	}
	public void setIndoorHeatLowTempLimitWaterOut(double arg0) {
	}
	public void setIndoorOpMode(int arg0) {
	}
	public void setIndoorSetTemp(double arg0) {
	}
	public void setIndoorSetTempWaterOut(double arg0) {
	}
	public void setMdsOption(int arg0) {
	}
	public void setModuleMcc(int arg0) {
	}
	public void setOpModeLimit(int arg0) {
	}
	public void setPowerUpdateListener(IDeviceDataUpdate arg0) {
	}
	public void setRemoteLevel(int arg0) {
	}
	public void setResetFilter(boolean arg0) {
	}
	public void setSpi(boolean arg0) {
	}
	public void setStillAirControl(boolean arg0) {
	}
	public void setUseChillerSilentControl(boolean arg0) {
	}
	public void setUseDemandControl(boolean arg0) {
	}
	public void setUseProtectSnowControl(boolean arg0) {
	}
	public void setUseWaterLawControl(boolean arg0) {
	}
}
