package com.samsung.touch.service.backuprestore;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.utils.ShellEx;
import com.samsung.solplatform.log.Logger;
import com.samsung.touch.jni.TouchJNI;

/**
 * Runs one backup or restore; any other doType makes run() do nothing.
 */
public class BackupRestoreThread extends Thread
{
	int		doType		=	BackupRestoreService.BACKUP;		//	doType : 1 means Backup	, 2 : means Restore

	protected volatile IDataUpdate iDataUpdate = null;

	public BackupRestoreThread(int doType) {
		this.doType = doType;
	}

	public void run() {
				
		if(doType == BackupRestoreService.BACKUP) {
			writeBackup();
		}
		else if(doType == BackupRestoreService.RESTORE) {
			restoreData();
		}

	}

	public void setDataUpdateListener(IDataUpdate iDataUpdate) { 
		this.iDataUpdate = iDataUpdate;
	}
	
	/**
	 * Each failed check reports BACKUP_FAIL and returns false. Types: 1 unmounted card or an
	 * armv6l core, 2 not inserted, 3 locked, 4 under 10 available, 5 an exception. On pcEnv all
	 * checks are skipped.
	 */
	public boolean writeBackup() {		
		
		try {
			if(DevelopConfig.pcEnv) {
				ShellEx.shellExecute("/opt/app_ro1/utils/backupScript.sh touchBackup");
				updateDataOfProgress(BackupIEPsConst.COMMANDSET_BACKUP_END, (byte)100);
				return true;
			}
			else {				
				if(DevelopConfig.core.equalsIgnoreCase("armv6l")) {
					updateDataOfProgress(BackupIEPsConst.COMMANDSET_BACKUP_FAIL, (byte)1);	// Fail type 1
					return false;					
				}
				
					if(!TouchJNI.isSDCardMounted()) {
						System.out.println("SD Card does not mounted....");
						updateDataOfProgress(BackupIEPsConst.COMMANDSET_BACKUP_FAIL, (byte)1);	// Fail type 1
						return false;
					}
					if(!TouchJNI.isSDCardInserted()) {
						System.out.println("SD Card does not inserted....");
						updateDataOfProgress(BackupIEPsConst.COMMANDSET_BACKUP_FAIL, (byte)2);	// Fail type 2
						return false;						
					}
					if(TouchJNI.isSDCardLocked()) {
						System.out.println("SD Card locked....");
						updateDataOfProgress(BackupIEPsConst.COMMANDSET_BACKUP_FAIL, (byte)3);	// Fail type 3
						return false;
					}					
					int sdcardAvailableSize = TouchJNI.getSDCardAvailableSize();
					if(sdcardAvailableSize < 10) {
						System.out.println("lack memory ....");
						updateDataOfProgress(BackupIEPsConst.COMMANDSET_BACKUP_FAIL, (byte)4);	// Fail type 4
						return false;						
					}					
				ShellEx.shellExecute("/opt/app_ro1/utils/backupScript.sh touchBackup");
			}
		} catch ( Exception e ) {
			updateDataOfProgress(BackupIEPsConst.COMMANDSET_BACKUP_FAIL, (byte)5);	// Fail type 5
			return false;
		}

		// Reached only when the checks passed and the script did not throw.
		updateDataOfProgress(BackupIEPsConst.COMMANDSET_BACKUP_END, (byte)100);

				
		return true;
	}

	//	restore data
	public boolean restoreData() {		
		// Restore checks only mount and insertion, not lock or free space. There is no catch, so
		// an exception from the script ends the thread without RESTORE_END.
		if(!DevelopConfig.pcEnv) {
				if(!TouchJNI.isSDCardMounted()) {
					updateDataOfProgress(BackupIEPsConst.COMMANDSET_RESTORE_FAIL, (byte)1);	// Fail type 1
					return false;
				}
				if(!TouchJNI.isSDCardInserted()) {
					updateDataOfProgress(BackupIEPsConst.COMMANDSET_RESTORE_FAIL, (byte)2);	// Fail type 2
					return false;
				}
		}

		ShellEx.shellExecute("/opt/app_ro1/utils/restoreScript.sh touchBackup");

		updateDataOfProgress(BackupIEPsConst.COMMANDSET_RESTORE_END, (byte)100);
		Logger.log(2, "========= Restore : Restore finished =========");
		
		return true;
	}

	/**
	 * Updates are dropped silently once the listener is null, e.g. after destroy().
	 */
	private void updateDataOfProgress(int commandSet, byte progress) {//현재 진행상황 percentage (기타..)
		IDataUpdate listener = iDataUpdate;
		if(listener != null) {
			listener.updateData(this, commandSet, progress);
		}
	}
}
