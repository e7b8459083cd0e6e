/*
 * Runs a backup or a restore on its own named worker thread and sends each progress or result code
 * from that thread as an event from the backup service component to the backup UI component. The
 * service registers itself as the thread's listener. destroy clears that listener before
 * interrupting, so a worker that is still running stops reporting.
 */
package com.samsung.touch.service.backuprestore;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.service.IService;

public class BackupRestoreService implements IService, IDataUpdate
{
	public static final int 	BACKUP						=						0x01;
	public static final int 	RESTORE					=						0x02;

	BackupRestoreThread backupRestoreThread;

	public BackupRestoreService() {}	
	
	public void startBackup() {
		// Each start replaces the field, so destroy reaches only the latest thread.
		backupRestoreThread = new BackupRestoreThread(BACKUP);
		backupRestoreThread.setName("Backup Thread");
		backupRestoreThread.setDataUpdateListener(this);
		backupRestoreThread.start();
	}
	
	public void startRestore() {
		backupRestoreThread = new BackupRestoreThread(RESTORE);
		backupRestoreThread.setName("Restore Thread");
		backupRestoreThread.setDataUpdateListener(this);
		backupRestoreThread.start();
	}	
	
	public void startService(){
	}
	public void stopService(){
		destroy();
	}
	public void destroy(){
		if(backupRestoreThread != null)	{
			backupRestoreThread.iDataUpdate = null;
			backupRestoreThread.interrupt();				
		}			
	}	
	
	public void updateData(Object source, int commandSet, byte value /* Percent ...*/) {
		// Runs on the worker thread; the byte goes out as Byte data.
		IEPs ieps = new IEPs("COMPONENT_BACKUPRESTORE_SERVICE", "COMPONENT_BACKUPRESTORE_UI", commandSet, new Byte(value));  
        IEPsManager.callback(ieps);
	}	
}
