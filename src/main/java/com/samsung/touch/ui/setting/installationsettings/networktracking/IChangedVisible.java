package com.samsung.touch.ui.setting.installationsettings.networktracking;

/**
*    Interface to listen about changed visible
*/
interface IChangedVisible {
	/**
	*    Called when the show/hide state of a device has changed.
	*/
	public void onChangeShow();
	
	/**
	 * Receives the CRLF-separated detail text of the selected device row.
	 */
	public void onDetailInform(String info);

}
