// Stand-in for the vendor platform library: event payload for the popup manager (IEPs 7/8/9):
// the channel it happened on (0xFE = all) and the message index.
package com.samsung.solplatform.aisleforieps.data;

public class IEPsDataForPopup {
	private int occureChannel;
	private int messageIndex;

	public IEPsDataForPopup(int occureChannel, int messageIndex) {
		this.occureChannel = occureChannel;
		this.messageIndex = messageIndex;
	}

	public int getMessageIndex() {
		return messageIndex;
	}

	public int getOccureChannel() {
		return occureChannel;
	}
}
