/*
 * Collects the fixed device paths, command lines, script paths and file names used by the touch
 * application, plus one mutable setting, the company name. The two methods store that name in a
 * file named by COMPANY_FILE_NAME inside the inspection save directory. They use the PC directory
 * from TouchConstsForPC instead when DevelopConfig.pcEnv is true. readCompanyNameFile loads the
 * stored name into company; when the file does not exist it writes the current value out instead,
 * so the first read on a fresh device creates the file with the default.
 */
package com.samsung.touch.common;

import com.samsung.solplatform.global.config.DevelopConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;

public class TouchConsts {
    public static final String MASTER_PASSWORD = "<MASTER_PASSWORD>";

    public static final int MAX_DEVICE_NUM = 128;

    public static final String IMAGE_PATH = "res/image/";

    public static final String ICON_FILE_PATH = "/res/";
    
    public static final String LANGUAGE_FILES_PATH = "/res/language/";

    public static final String ERROR_DESC_FILES_PATH = "/res/errorDesc/";

    /**
     * Absolute device locations; TouchConstsForPC has ./target equivalents for some of them, but
     * this class switches only the save data path.
     */
    public static final String OPEN_SOURCE_LICENSE_PATH = "/opt/app_ro1/opensourceinfo/";

    public static final String INSPECTION_SAVE_DATA_DEFAULT_PATH = "/opt/app_conf1/";

    public static final String INSPECTION_TEST_DEFAULT_PATH = "/mnt/SD1/";
    
    /**
     * Full command lines including their arguments, not bare executable paths.
     */
    public static final String PCHECK_COMMAND = "/opt/sal/bin/PCheck -f -d";
    
    public static final String RECOVER_COMMAND = "/opt/sal/bin/Recovery -f  /opt/app_rw2/  -t  /opt/app_rw1/";
    
    public static final String BACKUP_SCRIPT = "/opt/app_ro1/utils/backupScript.sh";
    
    public static final String RESTORE_SCRIPT = "/opt/app_ro1/utils/restoreScript.sh";

    public static final String INIT_SCRIPT = "/opt/app_ro1/utils/initScript.sh";

    public static final String TIMEZONE_FILE_PATH = "/opt/app_ro1/etc/timeZoneList.xml";
    
    public static final String CHANGE_COMPANY_TRANE = "/opt/app_ro1/utils/changeTrane.sh";
    
    public static final String CHANGE_COMPANY_AMERICAN_STANDARD = "/opt/app_ro1/utils/changeAs.sh";
    
    public static final String CHANGE_COMPANY_SAMSUNG = "/opt/app_ro1/utils/changeSamsung.sh";

    public static final String COMPANY_FILE_NAME = "companyName";

    public static final String INSPECTION_DATA_FILE_NAME = "InspectionData";

    public static final String INSPECTION_TEST_FILE_NAME = "InspectionTest";

    public static final String FIRSTRUN_DATA_FILE_NAME =  "firstRun";

    public static final String TOUCH_CONFIG_FILE_NAME = "touchconfig.xml";

    /**
     * Starts as samsung; readCompanyNameFile overwrites it with the stored name, and
     * writeCompanyNameFile saves whatever it holds at call time.
     */
    public static String company = "samsung";
    
    /**
     * Writes company as UTF-8 with no line terminator, replacing the file. Returns true once the
     * data is written and flushed; a failure in the later close only prints a trace.
     */
    public static boolean writeCompanyNameFile() {
        boolean fRet = false;

        String filePath = TouchConsts.INSPECTION_SAVE_DATA_DEFAULT_PATH + TouchConsts.COMPANY_FILE_NAME;
        if (DevelopConfig.pcEnv) {
            filePath = TouchConstsForPC.INSPECTION_SAVE_DATA_DEFAULT_PATH + TouchConsts.COMPANY_FILE_NAME;
        }
        BufferedWriter bw = null;
        try {
            // FileOutputStream truncates an existing file, so the old name is replaced rather than
            // appended to.
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath), "UTF-8"));
            bw.write(company);
            bw.flush();
            fRet = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(bw != null) bw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fRet;
    }

    /**
     * Returns true only when at least one non-empty line was read into company; a missing file, an
     * empty file or a read failure leave company as it was and return false.
     */
    public static boolean readCompanyNameFile() {
        boolean fRet = false;

        String filePathName = TouchConsts.INSPECTION_SAVE_DATA_DEFAULT_PATH + TouchConsts.COMPANY_FILE_NAME;
        if (DevelopConfig.pcEnv) {
            filePathName = TouchConstsForPC.INSPECTION_SAVE_DATA_DEFAULT_PATH + TouchConsts.COMPANY_FILE_NAME;
        }

        File f = new File(filePathName);
        // isFile is also false for a directory at that path. Writing here seeds the file with the
        // current company value, but the method still returns false because nothing was loaded.
        if(f.isFile() == false) {
            writeCompanyNameFile();
            return fRet;
        }

        FileInputStream fin = null;
        Reader fReader = null;
        BufferedReader br = null;
        try {
            fin = new FileInputStream(filePathName);
            fReader = new InputStreamReader(fin,"UTF-8");
            br = new BufferedReader(fReader);
            // Each non-empty line overwrites company, so the last one wins: a file holding samsung
            // then trane leaves company as trane, and blank lines are skipped.
            while(br.ready()) {
                String contents = br.readLine();
                if (contents != null && contents.length() > 0) {
                    company = contents;
                    fRet=true;
                }
            }
        } catch (FileNotFoundException e){
            e.printStackTrace();
        } catch (IOException e){

        } finally {
            try {
                if (br != null)
                    br.close();
                if (fReader != null)
                    fReader.close();
                if (fin != null)
                    fin.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fRet;
    }
}
