/*
 * Acts on the micom line for three event command sets: it flips or sets the polarity stored in a
 * channel's SerialInfo, or triggers a micom reset through TouchJNI. The constructor registers the
 * handler under a fixed name and destroy removes it. Polarity changes block the event-delivering
 * thread for 600 ms or 2000 ms after switching. In the PC environment only the stored flag
 * changes.
 */
package com.samsung.touch.service.hwcontrol.hw;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.IReceiveEvent;
import com.samsung.solplatform.aisleforieps.data.IEPsDataForHwControl;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.config.SerialInfo;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.touch.jni.TouchJNI;

public class CommunicationMicom implements IReceiveEvent {

	public CommunicationMicom() {
		IEPsManager.registerObject("COMPONENT_COMMUNICATION_MICOM", this);
	}

	public void destroy() {
		IEPsManager.unRegisterObject("COMPONENT_COMMUNICATION_MICOM");
	}

	/**
	 * An unknown channel (null SerialInfo) is a no-op. If the sleep is interrupted, the method
	 * returns early with the new polarity already stored and output.
	 */
	private void changePolar(int channelNo) {
		SerialInfo serialInfo = SystemConfig.getSerialInfo(channelNo);

		if (serialInfo != null) {
			serialInfo.setPolar(!serialInfo.isPolar());

			System.out.println("*** changePolar : " + (serialInfo.isPolar() ? "+" : "-"));
			if (!DevelopConfig.pcEnv) {
				TouchJNI.setMicomControl0(serialInfo.isPolar() ? 1 : 0);
			}

			try {
				Thread.sleep(600);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private void setPolar(int channelNo, boolean polar) {
		SerialInfo serialInfo = SystemConfig.getSerialInfo(channelNo);
		if (serialInfo != null) {
			serialInfo.setPolar(polar);
			System.out.println("*** Set Polar : " + (serialInfo.isPolar() ? "+" : "-"));
			if (!DevelopConfig.pcEnv) {
				TouchJNI.setMicomControl0(polar ? 1 : 0);
			}
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				return;
			}

		}
	}

	// **   Reset Micom   **/
	private void resetMicom(int channelNo) {
		// The channel only has to resolve to a SerialInfo; the reset call itself takes no channel.
		SerialInfo serialInfo = SystemConfig.getSerialInfo(channelNo);
		if (serialInfo != null) {
			if (!DevelopConfig.pcEnv) {
				TouchJNI.setMicomReset();
			}
		}
	}

	public void onReceiveEvent(IEPs data) {
		IEPsDataForHwControl iepsData = (IEPsDataForHwControl) data.getData();

		switch (data.getCommandSet()) {
			case 19: // polar change
				changePolar(iepsData.getData0());
				break;

			case 20: // polar set
				// data1 equal to 1 selects false; any other value selects true.
				setPolar(iepsData.getData0(), iepsData.getData1() == 1 ? false : true);
				break;

			case 18: // micom reset
				resetMicom(iepsData.getData0());
				break;

			default:
				break;
		}
	}
}
