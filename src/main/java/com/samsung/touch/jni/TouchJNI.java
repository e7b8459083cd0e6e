/*
 * Exposes the panel's hardware functions to Java as static native methods, all implemented in the
 * native library touchjni. They cover backlight, keys, LEDs, digital I/O, micom control, locale
 * switches, the real-time clock, SD card, flash, the touch IC and version queries. The library is
 * loaded once when the class is initialized, so no native method can run before that load
 * succeeds. The int constants name small integer values, and the class keeps no Java state of its
 * own.
 */
package com.samsung.touch.jni;

public class TouchJNI {
    static {
        // Runs once during class initialization; the name is mapped to the platform file name,
        // such as libtouchjni.so on Linux, and searched on java.library.path. A failed load throws
        // UnsatisfiedLinkError and leaves the class unusable, so later uses fail as well.
        System.loadLibrary("touchjni");
    }

    public static final int LED_OFF = 0;
    public static final int LED_ON = 1;

    public static final int DI_OFF = 0;
    public static final int DI_ON = 1;

    /**
     * All three share the value 1, so passing any of them passes the same number.
     */
    public static final int  FLASH_APP_RW1 = 1;
    public static final int  FLASH_APP_RW2 = FLASH_APP_RW1;
    public static final int  FLASH_APP_RW3 = FLASH_APP_RW1;

    public static native void setLCDBacklight(int value);

    public static native int readKeyEventInfo();

    public static native int getLEDStatus();

    public static native boolean setLEDStatus(int value);

    public static native int getLEDErrorStatus();

    public static native boolean setLEDErrorStatus(int value);

    public static native int getDI0();

    public static native int getDI1();

    public static native int getDO();

    public static native boolean setDO(int value);


    public static native int getMicomControl0();

    public static native boolean setMicomControl0(int value);

    public static native int getMicomControl1();

    public static native boolean setMicomControl1(int value);

    public static native int getMicomControl2();

    public static native boolean setMicomControl2(int value);

    public static native int getMicomControl3();

    public static native boolean setMicomControl3(int value);

    public static native boolean setMicomReset();

    public static native int getLocaleSelect0();
    public static native int getLocaleSelect1();

    public static native int[] getRtcTime();

    public static native boolean setRtcTime(int year, int month, int day, int hour, int minute, int seconds);

    public static native boolean setRtcSyncSystemTime();

    public static native String getSDCardMountPath();

    public static native boolean isSDCardInserted();

    public static native boolean isSDCardMounted();

    public static native boolean isSDCardLocked();

    public static native int getSDCardAvailableSize();

    public static native int getSDCardTotalSize();

    public static native int getFlashTotalSize(int type);

    public static native int getFlashAvailableSize(int type);

    public static native int getFlashBadBlocks();

    public static native boolean setTouchLock(boolean isLocked);

    public static native boolean getTouchLockState();

    public static native String getTouchVersion();

    public static native boolean getTouchCheckCommResponse();

    public static native void setTouchResetTouchIC();

    public static native String getSystemVersion(int type);
}
