/*
 * Relative ./target versions of four device paths from TouchConsts; TouchConsts switches to the
 * save data path here when DevelopConfig.pcEnv is true.
 */
package com.samsung.touch.common;

public class TouchConstsForPC {
    public static final String OPEN_SOURCE_LICENSE_PATH = "./target/opt/app_ro1/opensourceinfo/";
    public static final String INSPECTION_SAVE_DATA_DEFAULT_PATH = "./target/opt/app_conf1/";
    public static final String INSPECTION_TEST_DEFAULT_PATH = "./target/mnt/SD1/";

    public static final String TIMEZONE_FILE_PATH = "./target/opt/app_ro1/etc/timeZoneList.xml";
}
