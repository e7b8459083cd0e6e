// Stand-in for the vendor platform library: an indoor-side unit (indoor unit, ERV, hot water/EHS,
// chiller) with its capabilities, state, temperature ranges and limits. Temperatures are Celsius;
// on/off 0 = on, 1 = off; -1000 = no value.
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.global.common.Address;

/**
 * Holds an indoor-side unit's capabilities, state, ranges and limits as public fields, and most of
 * its getters and setters only read or write one of them. Bits of controlLock gate the
 * enable…ControlLevel checks, bits of ableIndoorOpMode gate isSupportIndoorMode, and bit 7 of
 * ableFanSpeed decides whether the fan speed counts as ERV or indoor. modifyIndoorSetTemp clamps
 * the room and water-out set temperatures to the range of the current mode, and uses the limits
 * instead for heat, cool, dry and storage modes once isControledTempLimit finds any limit narrower
 * than its range; -1000 is left unclamped. getPowerStatus gives 0 when any supported part (indoor,
 * ERV or hot water) is on.
 */
public class IndoorUnit extends BaseUnit {
	// control-level locks (a higher-priority controller holds these functions)
	public static final int LOCK_ONOFF = 0x01;
	public static final int LOCK_OPMODE = 0x02;
	public static final int LOCK_SETTEMP = 0x04;
	public static final int LOCK_FANSPEED = 0x08;
	public static final int LOCK_REMOTE = 0x10;
	public static final int LOCK_AIRSWING = 0x20;
	public static final int LOCK_COOLLIMIT = 0x40;
	public static final int LOCK_HEATLIMIT = 0x80;

	// capabilities
	public int indoorModelType = 50;
	public byte ableIndoorOpMode = 0x1F;	// bit 0 auto, 1 cool, 2 dry, 3 fan, 4 heat, 5 storage cool, 6 storage heat
	public byte ableErvOpMode;				// bit 0 heat exchange, 1 sleep, 3 bypass, 4 auto
	public byte ableDhwOpMode;				// bit 0 force, 1 eco, 2 standard, 3 power
	public byte ableFanSpeed = 0x1F;		// bit 0 low, 1 mid, 2 high, 3 turbo, 4 auto, 7 ERV fan
	public boolean supportIndoorSetTemp = true;
	public boolean supportUDSwing;
	public boolean supportLRSwing;
	public boolean supportAirFlow;
	public boolean supportFilterReset = true;
	public boolean useStillAirControl;
	public boolean useHumanSensor;
	public boolean supportMdsOption;
	public boolean useSpi;
	public boolean readOnlySpi;
	public boolean ghp;
	public boolean setTempReference = true;	// true: room temperature, false: water out
	public boolean useThermoStat;
	public boolean useDhwThermoStat;
	public boolean supportControlCoolAndDhw = true;
	public boolean supportDhwSetTemp;
	public boolean dhwEnabled;
	public int controlLock;

	// chiller
	public boolean enableChillerControl;
	public boolean canOnOffControl = true;
	public boolean canModeControl = true;
	public boolean canSetTempControl = true;
	public boolean canDemandControl;
	public boolean canWaterLawControl;
	public boolean canChillerSilentControl;
	public boolean canProtectSnowControl;
	public boolean useDemandControl;
	public boolean useWaterLawControl;
	public boolean useChillerSilentControl;
	public boolean useProtectSnowControl;
	public int demandControlValue = 100;
	public int groupNo;
	public int moduleNo;
	public int groupMcc;
	public int moduleMcc;

	// state
	public int indoorOnOff = 1;
	public int ervOnOff = 1;
	public int dhwOnOff = 1;
	public int indoorOpMode = 1;
	public int ervOpMode = 5;
	public int dhwOpMode = 12;
	public int fanSpeed;
	public int airSwingUD;
	public int airSwingLR;
	public int airFlow = 1;
	public double roomTemp = 25;
	public double setTemp = 24;
	public double setTempWaterOut = 7;
	public double dhwSetTemp = 50;
	public int remoteLevel;
	public int opModeLimit;
	public int opModeLimitDeviceOption = 1;	// 1 the limit may be set; 2 none, 3 cool only, 4 heat only, fixed by the unit
	public boolean stillAir;
	public boolean humanSensor;
	public int mdsOption;
	public boolean spi;
	public boolean filterSign;
	public int alternativeMode;
	public boolean antiFreeze;				// the unit runs its anti-freeze operation
	public boolean centralControlDisable;	// the unit takes no central control

	// ranges
	public double indoorDefaultTemp = 24;
	public double coolMin = 18, coolMax = 30;
	public double heatMin = 16, heatMax = 30;
	public double autoMin = 18, autoMax = 30;
	public double dryMin = 18, dryMax = 30;
	public double coolMinWaterOut = 5, coolMaxWaterOut = 25;
	public double heatMinWaterOut = 25, heatMaxWaterOut = 55;
	public double dhwDefaultTemp = 50;
	public double dhwMin = 30, dhwMax = 70;

	// limits (room and water out); they start at the full range
	public double coolLowLimit = 18, coolHighLimit = 30;
	public double heatLowLimit = 16, heatHighLimit = 30;
	public double coolLowLimitWaterOut = 5, coolHighLimitWaterOut = 25;
	public double heatLowLimitWaterOut = 25, heatHighLimitWaterOut = 55;
	public double dhwLowLimit = 30, dhwHighLimit = 70;

	private IDeviceDataUpdate powerUpdateListener;

	public IndoorUnit() {
		deviceGroup = 1;
	}

	public IndoorUnit(Address addr, int unitType, String name) {
		super(addr, 1, unitType, name);
	}

	public Object clone() {
		IndoorUnit u = (IndoorUnit) super.clone();
		if (u != null) {
			u.powerUpdateListener = null;
		}
		return u;
	}

	public RemoteLevelCtrl getRemoteLevelCtrl() {
		return new RemoteLevelCtrl(this);
	}

	// control levels
	public boolean enableAirSwingControlLevel() {
		return (controlLock & LOCK_AIRSWING) == 0;
	}
	public boolean enableCoolLowTempLimitControlLevel() {
		return (controlLock & LOCK_COOLLIMIT) == 0;
	}
	public boolean enableFanSpeedControlLevel() {
		return (controlLock & LOCK_FANSPEED) == 0;
	}
	public boolean enableHeatHighTempLimitControlLevel() {
		return (controlLock & LOCK_HEATLIMIT) == 0;
	}
	public boolean enableOpModeControlLevel() {
		return (controlLock & LOCK_OPMODE) == 0;
	}
	public boolean enableRemoteControlLevel() {
		return (controlLock & LOCK_REMOTE) == 0;
	}
	public boolean enableSetTempControlLevel() {
		return (controlLock & LOCK_SETTEMP) == 0;
	}
	public boolean enbleOnOffControlLevel() {
		return (controlLock & LOCK_ONOFF) == 0;
	}

	// limits
	/** The unit takes a cool limit (room or water out, by its set-temperature reference). */
	public boolean isApplyIndoorCoolLowTempLimit() {
		return isSupportIndoorMode(1);
	}
	public boolean isApplyIndoorCoolLowTempLimitWaterOut() {
		return !setTempReference && isSupportIndoorMode(1);
	}
	public boolean isApplyIndoorHeatHighTempLimit() {
		return isSupportIndoorMode(4);
	}
	public boolean isApplyIndoorHeatHighTempLimitWaterOut() {
		return !setTempReference && isSupportIndoorMode(4);
	}
	/** True when a limit narrower than the mode range is set. */
	public boolean isControledTempLimit() {
		if (setTempReference) {
			return coolLowLimit > coolMin || coolHighLimit < coolMax || heatLowLimit > heatMin || heatHighLimit < heatMax;
		}
		return coolLowLimitWaterOut > coolMinWaterOut || coolHighLimitWaterOut < coolMaxWaterOut
				|| heatLowLimitWaterOut > heatMinWaterOut || heatHighLimitWaterOut < heatMaxWaterOut;
	}

	// chiller
	public boolean isCanChillerSilentControl() {
		return canChillerSilentControl;
	}
	public boolean isCanDemandControl() {
		return canDemandControl;
	}
	public boolean isCanModeControl() {
		return canModeControl;
	}
	public boolean isCanOnOffControl() {
		return canOnOffControl;
	}
	public boolean isCanProtectSnowControl() {
		return canProtectSnowControl;
	}
	public boolean isCanSetTempControl() {
		return canSetTempControl;
	}
	public boolean isCanWaterLawControl() {
		return canWaterLawControl;
	}
	public boolean isEnableChillerControl() {
		return enableChillerControl;
	}
	public boolean isUseChillerSilentControl() {
		return useChillerSilentControl;
	}
	public boolean isUseDemandControl() {
		return useDemandControl;
	}
	public boolean isUseProtectSnowControl() {
		return useProtectSnowControl;
	}
	public boolean isUseWaterLawControl() {
		return useWaterLawControl;
	}
	public void setUseChillerSilentControl(boolean b) {
		useChillerSilentControl = b;
	}
	public void setUseDemandControl(boolean b) {
		useDemandControl = b;
	}
	public void setUseProtectSnowControl(boolean b) {
		useProtectSnowControl = b;
	}
	public void setUseWaterLawControl(boolean b) {
		useWaterLawControl = b;
	}
	public int getDemandControlValue() {
		return demandControlValue;
	}
	public void setDemandControlValue(int v) {
		demandControlValue = v;
	}
	public int getGroupNo() {
		return groupNo;
	}
	public int getModuleNo() {
		return moduleNo;
	}
	public int getGroupMcc() {
		return groupMcc;
	}
	public void setGroupMcc(int v) {
		groupMcc = v;
	}
	public int getModuleMcc() {
		return moduleMcc;
	}
	public void setModuleMcc(int v) {
		moduleMcc = v;
	}

	// capabilities
	public boolean isDhwEnabled() {
		return dhwEnabled;
	}
	public boolean isGHP() {
		return ghp;
	}
	public boolean isReadOnlySpi() {
		return readOnlySpi;
	}
	public boolean isSetTempReference() {
		return setTempReference;
	}
	public boolean isSupportAirFlow() {
		return supportAirFlow;
	}
	public boolean isSupportAirSwing() {
		return supportUDSwing || supportLRSwing;
	}
	public boolean isSupportUDSwing() {
		return supportUDSwing;
	}
	public boolean isSupportLRSwing() {
		return supportLRSwing;
	}
	public boolean isSupportControlCoolAndDhw() {
		return supportControlCoolAndDhw;
	}
	public boolean isSupportDhwOpMode() {
		return ableDhwOpMode != 0;
	}
	public boolean isSupportDhwSetTemp() {
		return supportDhwSetTemp;
	}
	public boolean isSupportErvFanSpeed() {
		return (ableFanSpeed & 0x80) != 0 && (ableFanSpeed & 0x1F) != 0;
	}
	public boolean isSupportErvOpMode() {
		return ableErvOpMode != 0;
	}
	public boolean isSupportFilterReset() {
		return supportFilterReset;
	}
	public boolean isSupportIndoorFanSpeed() {
		return (ableFanSpeed & 0x80) == 0 && (ableFanSpeed & 0x1F) != 0;
	}
	/** Mode 0 auto, 1 cool, 2 dry, 3 fan, 4 heat, 15 storage cool, 16 storage heat. */
	public boolean isSupportIndoorMode(int mode) {
		int bit;
		switch (mode) {
		case 0: bit = 0; break;
		case 1: bit = 1; break;
		case 2: bit = 2; break;
		case 3: bit = 3; break;
		case 4: bit = 4; break;
		case 15: bit = 5; break;
		case 16: bit = 6; break;
		default: return false;
		}
		return ((ableIndoorOpMode >> bit) & 0x01) == 1;
	}
	public boolean isSupportIndoorOpMode() {
		return ableIndoorOpMode != 0;
	}
	public boolean isSupportIndoorSetTemp() {
		return supportIndoorSetTemp;
	}
	public boolean isSupportMdsOption() {
		return supportMdsOption;
	}
	public boolean isUseDhwThermoStat() {
		return useDhwThermoStat;
	}
	public boolean isUseHumanSensor() {
		return useHumanSensor;
	}
	public boolean isUseSpi() {
		return useSpi;
	}
	public boolean isUseStillAirControl() {
		return useStillAirControl;
	}
	public boolean isUseThermoStat() {
		return useThermoStat;
	}
	public byte getAbleFuntionDhwOpMode() {
		return ableDhwOpMode;
	}
	public byte getAbleFuntionErvOpMode() {
		return ableErvOpMode;
	}
	public byte getAbleFuntionFanSpeed() {
		return ableFanSpeed;
	}
	public byte getAbleFuntionIndoorOpMode() {
		return ableIndoorOpMode;
	}
	public int getIndoorModelType() {
		return indoorModelType;
	}

	// state
	public boolean isHumanSensor() {
		return humanSensor;
	}
	public void setHumanSensor(boolean b) {
		humanSensor = b;
	}
	public int getMdsOption() {
		return mdsOption;
	}
	public void setMdsOption(int v) {
		mdsOption = v;
	}
	public boolean isSpi() {
		return spi;
	}
	public void setSpi(boolean b) {
		spi = b;
	}
	public boolean isStillAirControl() {
		return stillAir;
	}
	public void setStillAirControl(boolean b) {
		stillAir = b;
	}
	public void setResetFilter(boolean b) {
		if (b) {
			filterSign = false;
		}
	}
	public int getAirFlow() {
		return airFlow;
	}
	public void setAirFlow(int v) {
		airFlow = v;
	}
	public int getAirSwingLR() {
		return airSwingLR;
	}
	public void setAirSwingLR(int v) {
		airSwingLR = v;
	}
	public int getAirSwingUD() {
		return airSwingUD;
	}
	public void setAirSwingUD(int v) {
		airSwingUD = v;
	}
	public int getAlternativeMode() {
		return alternativeMode;
	}
	public int getFanSpeed() {
		return fanSpeed;
	}
	public void setFanSpeed(int v) {
		fanSpeed = v;
	}
	public int getIndoorOnOff() {
		return indoorOnOff;
	}
	public void changeIndoorOnOff(int v) {
		indoorOnOff = v;
	}
	public int getErvOnOff() {
		return ervOnOff;
	}
	public void changeErvOnOff(int v) {
		ervOnOff = v;
	}
	public int getDhwOnOff() {
		return dhwOnOff;
	}
	public void changeDhwOnOff(int v) {
		dhwOnOff = v;
	}
	public int getIndoorOpMode() {
		return indoorOpMode;
	}
	public void setIndoorOpMode(int v) {
		indoorOpMode = v;
	}
	public int getErvOpMode(boolean raw) {
		return ervOpMode;
	}
	public void setErvOpMode(int v) {
		ervOpMode = v;
	}
	public int getDhwOpMode() {
		return dhwOpMode;
	}
	public void setDhwOpMode(int v) {
		dhwOpMode = v;
	}
	public int getRemoteLevel() {
		return remoteLevel;
	}
	public void setRemoteLevel(int v) {
		remoteLevel = v;
	}
	public int getOpModeLimit() {
		return opModeLimit;
	}
	public void setOpModeLimit(int v) {
		opModeLimit = v;
	}
	public int getOpModeLimitDeviceOption() {
		return opModeLimitDeviceOption;
	}
	public void setPowerUpdateListener(IDeviceDataUpdate l) {
		powerUpdateListener = l;
	}
	public IDeviceDataUpdate getPowerUpdateListener() {
		return powerUpdateListener;
	}

	// temperatures
	public double getIndoorRoomTemp() {
		return roomTemp;
	}
	public double getIndoorSetTemp() {
		return setTemp;
	}
	public void setIndoorSetTemp(double t) {
		setTemp = t;
	}
	public double getIndoorSetTempWaterOut() {
		return setTempWaterOut;
	}
	public void setIndoorSetTempWaterOut(double t) {
		setTempWaterOut = t;
	}
	public double getDhwSetTemp() {
		return dhwSetTemp;
	}
	public void changeDhwSetTemp(double t) {
		dhwSetTemp = t;
	}
	public double getIndoorDefaultTemp() {
		return indoorDefaultTemp;
	}
	public double getDhwDefaultTemp() {
		return dhwDefaultTemp;
	}

	private double[] rangeFor(int mode, boolean room) {
		boolean limited = isControledTempLimit();
		if (mode == 4 || mode == 16) {
			if (room) {
				return limited ? new double[] {heatLowLimit, heatHighLimit} : new double[] {heatMin, heatMax};
			}
			return limited ? new double[] {heatLowLimitWaterOut, heatHighLimitWaterOut} : new double[] {heatMinWaterOut, heatMaxWaterOut};
		}
		if (!room) {
			return limited ? new double[] {coolLowLimitWaterOut, coolHighLimitWaterOut} : new double[] {coolMinWaterOut, coolMaxWaterOut};
		}
		if (limited && (mode == 1 || mode == 2 || mode == 15)) {
			return new double[] {coolLowLimit, coolHighLimit};
		}
		switch (mode) {
		case 0: return new double[] {autoMin, autoMax};
		case 2: return new double[] {dryMin, dryMax};
		default: return new double[] {coolMin, coolMax};
		}
	}

	private static double clamp(double t, double min, double max) {
		if (t == -1000) {
			return t;
		}
		return t < min ? min : (t > max ? max : t);
	}

	/** Brings the set temperatures into the range of the current mode and limits. */
	public void modifyIndoorSetTemp() {
		double[] r = rangeFor(indoorOpMode, true);
		setTemp = clamp(setTemp, r[0], r[1]);
		r = rangeFor(indoorOpMode, false);
		setTempWaterOut = clamp(setTempWaterOut, r[0], r[1]);
	}

	public void modifyDhwSetTemp() {
		dhwSetTemp = clamp(dhwSetTemp, dhwLowLimit, dhwHighLimit);
	}

	public double getIndoorAutoModeMaxTemp() {
		return autoMax;
	}
	public double getIndoorAutoModeMinTemp() {
		return autoMin;
	}
	public double getIndoorCoolModeMaxTemp() {
		return setTempReference ? coolMax : coolMaxWaterOut;
	}
	public double getIndoorCoolModeMinTemp() {
		return setTempReference ? coolMin : coolMinWaterOut;
	}
	public double getIndoorDryModeMaxTemp() {
		return dryMax;
	}
	public double getIndoorDryModeMinTemp() {
		return dryMin;
	}
	public double getIndoorHeatModeMaxTemp() {
		return setTempReference ? heatMax : heatMaxWaterOut;
	}
	public double getIndoorHeatModeMinTemp() {
		return setTempReference ? heatMin : heatMinWaterOut;
	}

	public double getIndoorCoolHighTempLimit() {
		return coolHighLimit;
	}
	public void setIndoorCoolHighTempLimit(double t) {
		coolHighLimit = t;
	}
	public double getIndoorCoolLowTempLimit() {
		return coolLowLimit;
	}
	public void setIndoorCoolLowTempLimit(double t) {
		coolLowLimit = t;
	}
	public double getIndoorHeatHighTempLimit() {
		return heatHighLimit;
	}
	public void setIndoorHeatHighTempLimit(double t) {
		heatHighLimit = t;
	}
	public double getIndoorHeatLowTempLimit() {
		return heatLowLimit;
	}
	public void setIndoorHeatLowTempLimit(double t) {
		heatLowLimit = t;
	}
	public double getIndoorCoolHighTempLimitWaterOut() {
		return coolHighLimitWaterOut;
	}
	public void setIndoorCoolHighTempLimitWaterOut(double t) {
		coolHighLimitWaterOut = t;
	}
	public double getIndoorCoolLowTempLimitWaterOut() {
		return coolLowLimitWaterOut;
	}
	public void setIndoorCoolLowTempLimitWaterOut(double t) {
		coolLowLimitWaterOut = t;
	}
	public double getIndoorHeatHighTempLimitWaterOut() {
		return heatHighLimitWaterOut;
	}
	public void setIndoorHeatHighTempLimitWaterOut(double t) {
		heatHighLimitWaterOut = t;
	}
	public double getIndoorHeatLowTempLimitWaterOut() {
		return heatLowLimitWaterOut;
	}
	public void setIndoorHeatLowTempLimitWaterOut(double t) {
		heatLowLimitWaterOut = t;
	}
	public double getDhwHighTempLimit() {
		return dhwHighLimit;
	}
	public void setDhwHighTempLimit(double t) {
		dhwHighLimit = t;
	}
	public double getDhwLowTempLimit() {
		return dhwLowLimit;
	}
	public void setDhwLowTempLimit(double t) {
		dhwLowLimit = t;
	}

	// the range each limit may take is the mode range
	public double getIndoorMaxCoolHighTempLimit() {
		return coolMax;
	}
	public double getIndoorMinCoolHighTempLimit() {
		return coolMin;
	}
	public double getIndoorMaxCoolLowTempLimit() {
		return coolMax;
	}
	public double getIndoorMinCoolLowTempLimit() {
		return coolMin;
	}
	public double getIndoorMaxHeatHighTempLimit() {
		return heatMax;
	}
	public double getIndoorMinHeatHighTempLimit() {
		return heatMin;
	}
	public double getIndoorMaxHeatLowTempLimit() {
		return heatMax;
	}
	public double getIndoorMinHeatLowTempLimit() {
		return heatMin;
	}
	public double getIndoorMaxCoolHighTempLimitWaterOut() {
		return coolMaxWaterOut;
	}
	public double getIndoorMinCoolHighTempLimitWaterOut() {
		return coolMinWaterOut;
	}
	public double getIndoorMaxCoolLowTempLimitWaterOut() {
		return coolMaxWaterOut;
	}
	public double getIndoorMinCoolLowTempLimitWaterOut() {
		return coolMinWaterOut;
	}
	public double getIndoorMaxHeatHighTempLimitWaterOut() {
		return heatMaxWaterOut;
	}
	public double getIndoorMinHeatHighTempLimitWaterOut() {
		return heatMinWaterOut;
	}
	public double getIndoorMaxHeatLowTempLimitWaterOut() {
		return heatMaxWaterOut;
	}
	public double getIndoorMinHeatLowTempLimitWaterOut() {
		return heatMinWaterOut;
	}
	public double getMaxDhwHighTempLimit() {
		return dhwMax;
	}
	public double getMinDhwHighTempLimit() {
		return dhwMin;
	}
	public double getMaxDhwLowTempLimit() {
		return dhwMax;
	}
	public double getMinDhwLowTempLimit() {
		return dhwMin;
	}

	/** 0 when any part of the unit is on, else 1. */
	public int getPowerStatus() {
		if ((isSupportIndoorOpMode() && indoorOnOff == 0) || (isSupportErvOpMode() && ervOnOff == 0)
				|| (isSupportDhwOpMode() && dhwOnOff == 0)) {
			return 0;
		}
		return 1;
	}
}
