/*
 * Callback that carries a command set and one byte, a percentage or a fail type.
 */
package com.samsung.touch.service.backuprestore;

public interface IDataUpdate {	
	public void updateData(Object obj, int commandSet, byte value);
}
