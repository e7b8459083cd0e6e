/*
 * Defines shared integer codes and limits for the settings screens: language indexes 0 to 17,
 * temperature step choices, AM/PM field indexes, the backup folder name, brightness and
 * screen-save ranges, SD card status codes and a lock flag.
 */
package com.samsung.touch.ui.setting;

/**
 * 
 * <pre>
 * 설정 컴포넌트의 기본 파라미터 상수 값들을 정의 한다
 * </pre>
 * 
 *
 */
public class SettingConst {

    /**
     * Language codes run without gaps from 0 to 17. The three KOREAN_ variants take their own
     * indexes, 13 to 15.
     */
    public static final int CHINESE = 0;

    public static final int DUTCH = 1;

    public static final int ENGLISH = 2;

    public static final int FRENCH = 3;

    public static final int GERMAN = 4;

    public static final int GREEK = 5;

    public static final int HUNGARIAN = 6;

    public static final int ITALIAN = 7;

    public static final int KOREAN = 8;

    public static final int POLISH = 9;

    public static final int PORTUGUESE = 10;

    public static final int SLOVAK = 11;

    public static final int SPANISH = 12;

    public static final int KOREAN_B = 13;

    public static final int KOREAN_L = 14;

    public static final int KOREAN_M = 15;

    public static final int TURKISH = 16;

    public static final int RUSSIA = 17;

    /**
     * These are indexes of the temperature step choices, not the step sizes themselves.
     */
    public static final int TEMPINTERVAL_1_0 = 0;

    public static final int TEMPINTERVAL_0_5 = 1;

    public static final int TEMPINTERVAL_0_1 = 2;

    public static final int AMTIMEFIELD = 0;

    public static final int PMTIMEFIELD = 1;

    public static final String BACKUPDIRNAME = "touchBackup";

    public static final int BRIGHTNESS_MAX = 100;

    public static final int BRIGHTNESS_MIN = 0;

    public static final int BRIGHTNESS_TARGET_MIN = 5;

    public static final int SCREENSAVETIME_MAX = 10;

    public static final int SCREENSAVETIME_MIN = 1;

    /**
     * SD status codes start at 1, and no constant uses 0.
     */
    public static final int SD_NOT_MOUNTED = 1;

    public static final int SD_NOT_INSERTED = 2;

    public static final int SD_LOCKED = 3;

    public static final int SD_LACK_MEMORY = 4;

    public static final int SD_HAS_PROBLEM = 5;

    /**
     * UNLOCK and LOCK are the only two lock states, 0 and 1.
     */
    public static final int UNLOCK = 0;

    public static final int LOCK = 1;

}
