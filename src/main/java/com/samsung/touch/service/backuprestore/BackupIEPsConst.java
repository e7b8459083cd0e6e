package com.samsung.touch.service.backuprestore;

/**
 * Command-set ids sent from the backup service to the UI.
 */
public class BackupIEPsConst {
	/**
	* 		BACKUP Service -> UI CommandSet
	*/	
	public static final int COMMANDSET_BACKUPRESTORE_ING		= 4107;	// value : Progress percentage
	public static final int COMMANDSET_BACKUP_END					= 4108;	// value : 100;
	public static final int COMMANDSET_RESTORE_END				= 4109;
	public static final int COMMANDSET_BACKUP_FAIL					= 4110;	// value : FailType
	public static final int COMMANDSET_RESTORE_FAIL				= 4111;	// value : FailType
}
