/*
 * Callback that receives an IndoorIcon instance through onRefreshIcon.
 */
package com.samsung.touch.ui.control;

interface IRefreshIndoorIcon {
	
	public void onRefreshIcon(IndoorIcon icon);
	
}
