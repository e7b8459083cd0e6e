/*
 * Stand-in for the board's native library touchjni (com.samsung.touch.jni.TouchJNI) on a PC:
 * plain state in static variables, no device is touched.
 *
 * Inputs are read from small files under ./target/touchjni/ (relative to the working directory,
 * the project root), each holding one number; an absent file reads 0:
 *   di0, di1          digital inputs DI0 and DI1 (0 or 1), read on every getDI0/getDI1
 *   locale0, locale1  the two locale switches (0 or 1)
 *   key               a hardware button press: readKeyEventInfo returns the number and deletes
 *                     the file; without it, it waits up to 500 ms and returns -1
 *   touchfail         1: the touch IC does not answer getTouchCheckCommResponse
 * e.g. "mkdir -p target/touchjni && echo 1 > target/touchjni/di0".
 *
 * Outputs (LED, error LED, DO, micom control lines, backlight level, touch lock) are kept in
 * memory and read back by their getters; each change, and a reset of the touch IC or the micom,
 * is printed on standard output ("touchjni: LED 1").
 * RTC: the system clock (UTC) plus an offset that setRtcTime sets; setRtcSyncSystemTime does not
 * change this machine's clock.
 * SD card: the folder ./target/mnt/SD1; inserted and mounted when it exists, locked when it is
 * read-only (chmod a-w), sizes in MB from its file system.
 * Flash: sizes in MB from the file system holding ./target (types 1 to 3, the partitions APP_RW1
 * to APP_RW3; other types give -1), no bad blocks.
 */
#define _DEFAULT_SOURCE
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <time.h>
#include <unistd.h>
#include <sys/stat.h>
#include <sys/statvfs.h>
#include <sys/utsname.h>

#define SETTING_DIR "./target/touchjni/"
#define SDCARD_PATH "./target/mnt/SD1"
#define FLASH_PATH "./target"

static int led = 0;
static int ledError = 0;
static int digitalOut = 0;
static int micom[4] = { 0, 0, 0, 0 };
static int backlight = 0;
static int touchLocked = 0;
static long rtcOffset = 0;	/* seconds added to the system clock */

/* Reads the number in SETTING_DIR/name; 0 when the file is absent or unreadable. */
static int readSetting(const char *name, int *found)
{
	char path[256];
	FILE *f;
	int value = 0;

	snprintf(path, sizeof(path), "%s%s", SETTING_DIR, name);
	f = fopen(path, "r");
	if (found != NULL)
		*found = (f != NULL);
	if (f == NULL)
		return 0;
	if (fscanf(f, "%d", &value) != 1)
		value = 0;
	fclose(f);
	return value;
}

/* Sets an output and prints it when it changes. */
static void setOutput(const char *name, int *output, int value)
{
	if (*output != value) {
		printf("touchjni: %s %d\n", name, value);
		fflush(stdout);
	}
	*output = value;
}

static int isBit(jint value)
{
	return value == 0 || value == 1;
}

/* Size in MB of a file system: total blocks, or those free to a normal user. */
static jint fsSizeMB(const char *path, int available)
{
	struct statvfs st;
	unsigned long long bytes;

	if (statvfs(path, &st) != 0)
		return -1;
	bytes = (unsigned long long) st.f_frsize * (available ? st.f_bavail : st.f_blocks);
	return (jint) (bytes / (1024ULL * 1024ULL));
}

static int sdCardPresent(void)
{
	struct stat st;
	return stat(SDCARD_PATH, &st) == 0 && S_ISDIR(st.st_mode);
}

JNIEXPORT void JNICALL Java_com_samsung_touch_jni_TouchJNI_setLCDBacklight(JNIEnv *env, jclass cls, jint value)
{
	setOutput("backlight", &backlight, value);
}

JNIEXPORT jint JNICALL Java_com_samsung_touch_jni_TouchJNI_readKeyEventInfo(JNIEnv *env, jclass cls)
{
	int i, found, value;
	char path[256];

	snprintf(path, sizeof(path), "%s%s", SETTING_DIR, "key");
	for (i = 0; i < 5; i++) {
		value = readSetting("key", &found);
		if (found) {
			unlink(path);
			return value;
		}
		usleep(100 * 1000);
	}
	return -1;
}

JNIEXPORT jint JNICALL Java_com_samsung_touch_jni_TouchJNI_getLEDStatus(JNIEnv *env, jclass cls)
{
	return led;
}

JNIEXPORT jboolean JNICALL Java_com_samsung_touch_jni_TouchJNI_setLEDStatus(JNIEnv *env, jclass cls, jint value)
{
	if (!isBit(value))
		return JNI_FALSE;
	setOutput("LED", &led, value);
	return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_samsung_touch_jni_TouchJNI_getLEDErrorStatus(JNIEnv *env, jclass cls)
{
	return ledError;
}

JNIEXPORT jboolean JNICALL Java_com_samsung_touch_jni_TouchJNI_setLEDErrorStatus(JNIEnv *env, jclass cls, jint value)
{
	if (!isBit(value))
		return JNI_FALSE;
	setOutput("error LED", &ledError, value);
	return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_samsung_touch_jni_TouchJNI_getDI0(JNIEnv *env, jclass cls)
{
	return readSetting("di0", NULL);
}

JNIEXPORT jint JNICALL Java_com_samsung_touch_jni_TouchJNI_getDI1(JNIEnv *env, jclass cls)
{
	return readSetting("di1", NULL);
}

JNIEXPORT jint JNICALL Java_com_samsung_touch_jni_TouchJNI_getDO(JNIEnv *env, jclass cls)
{
	return digitalOut;
}

JNIEXPORT jboolean JNICALL Java_com_samsung_touch_jni_TouchJNI_setDO(JNIEnv *env, jclass cls, jint value)
{
	if (!isBit(value))
		return JNI_FALSE;
	setOutput("DO", &digitalOut, value);
	return JNI_TRUE;
}

static jboolean setMicom(int line, jint value)
{
	char name[16];

	if (!isBit(value))
		return JNI_FALSE;
	snprintf(name, sizeof(name), "micom %d", line);
	setOutput(name, &micom[line], value);
	return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_samsung_touch_jni_TouchJNI_getMicomControl0(JNIEnv *env, jclass cls)
{
	return micom[0];
}

JNIEXPORT jboolean JNICALL Java_com_samsung_touch_jni_TouchJNI_setMicomControl0(JNIEnv *env, jclass cls, jint value)
{
	return setMicom(0, value);
}

JNIEXPORT jint JNICALL Java_com_samsung_touch_jni_TouchJNI_getMicomControl1(JNIEnv *env, jclass cls)
{
	return micom[1];
}

JNIEXPORT jboolean JNICALL Java_com_samsung_touch_jni_TouchJNI_setMicomControl1(JNIEnv *env, jclass cls, jint value)
{
	return setMicom(1, value);
}

JNIEXPORT jint JNICALL Java_com_samsung_touch_jni_TouchJNI_getMicomControl2(JNIEnv *env, jclass cls)
{
	return micom[2];
}

JNIEXPORT jboolean JNICALL Java_com_samsung_touch_jni_TouchJNI_setMicomControl2(JNIEnv *env, jclass cls, jint value)
{
	return setMicom(2, value);
}

JNIEXPORT jint JNICALL Java_com_samsung_touch_jni_TouchJNI_getMicomControl3(JNIEnv *env, jclass cls)
{
	return micom[3];
}

JNIEXPORT jboolean JNICALL Java_com_samsung_touch_jni_TouchJNI_setMicomControl3(JNIEnv *env, jclass cls, jint value)
{
	return setMicom(3, value);
}

/* There is no micom to reset; the control lines keep their values. */
JNIEXPORT jboolean JNICALL Java_com_samsung_touch_jni_TouchJNI_setMicomReset(JNIEnv *env, jclass cls)
{
	printf("touchjni: micom reset\n");
	fflush(stdout);
	return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_samsung_touch_jni_TouchJNI_getLocaleSelect0(JNIEnv *env, jclass cls)
{
	return readSetting("locale0", NULL);
}

JNIEXPORT jint JNICALL Java_com_samsung_touch_jni_TouchJNI_getLocaleSelect1(JNIEnv *env, jclass cls)
{
	return readSetting("locale1", NULL);
}

/* { year, month 1-12, day, hour, minute, second } in UTC */
JNIEXPORT jintArray JNICALL Java_com_samsung_touch_jni_TouchJNI_getRtcTime(JNIEnv *env, jclass cls)
{
	time_t now = time(NULL) + rtcOffset;
	struct tm tm;
	jint fields[6];
	jintArray result;

	gmtime_r(&now, &tm);
	fields[0] = tm.tm_year + 1900;
	fields[1] = tm.tm_mon + 1;
	fields[2] = tm.tm_mday;
	fields[3] = tm.tm_hour;
	fields[4] = tm.tm_min;
	fields[5] = tm.tm_sec;

	result = (*env)->NewIntArray(env, 6);
	if (result == NULL)
		return NULL;
	(*env)->SetIntArrayRegion(env, result, 0, 6, fields);
	return result;
}

JNIEXPORT jboolean JNICALL Java_com_samsung_touch_jni_TouchJNI_setRtcTime(JNIEnv *env, jclass cls,
		jint year, jint month, jint day, jint hour, jint minute, jint seconds)
{
	struct tm tm;
	time_t t;

	if (year < 1970 || month < 1 || month > 12 || day < 1 || day > 31
			|| hour < 0 || hour > 23 || minute < 0 || minute > 59 || seconds < 0 || seconds > 59)
		return JNI_FALSE;

	memset(&tm, 0, sizeof(tm));
	tm.tm_year = year - 1900;
	tm.tm_mon = month - 1;
	tm.tm_mday = day;
	tm.tm_hour = hour;
	tm.tm_min = minute;
	tm.tm_sec = seconds;
	t = timegm(&tm);
	if (t == (time_t) -1)
		return JNI_FALSE;

	rtcOffset = (long) (t - time(NULL));
	return JNI_TRUE;
}

/* On the board this sets the system clock from the RTC; here the clock is left alone. */
JNIEXPORT jboolean JNICALL Java_com_samsung_touch_jni_TouchJNI_setRtcSyncSystemTime(JNIEnv *env, jclass cls)
{
	return JNI_TRUE;
}

JNIEXPORT jstring JNICALL Java_com_samsung_touch_jni_TouchJNI_getSDCardMountPath(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, SDCARD_PATH);
}

JNIEXPORT jboolean JNICALL Java_com_samsung_touch_jni_TouchJNI_isSDCardInserted(JNIEnv *env, jclass cls)
{
	return sdCardPresent() ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_samsung_touch_jni_TouchJNI_isSDCardMounted(JNIEnv *env, jclass cls)
{
	return sdCardPresent() ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_samsung_touch_jni_TouchJNI_isSDCardLocked(JNIEnv *env, jclass cls)
{
	struct stat st;

	if (stat(SDCARD_PATH, &st) != 0 || !S_ISDIR(st.st_mode))
		return JNI_FALSE;
	return (st.st_mode & S_IWUSR) ? JNI_FALSE : JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_samsung_touch_jni_TouchJNI_getSDCardAvailableSize(JNIEnv *env, jclass cls)
{
	if (!sdCardPresent())
		return 0;
	return fsSizeMB(SDCARD_PATH, 1);
}

JNIEXPORT jint JNICALL Java_com_samsung_touch_jni_TouchJNI_getSDCardTotalSize(JNIEnv *env, jclass cls)
{
	if (!sdCardPresent())
		return 0;
	return fsSizeMB(SDCARD_PATH, 0);
}

JNIEXPORT jint JNICALL Java_com_samsung_touch_jni_TouchJNI_getFlashTotalSize(JNIEnv *env, jclass cls, jint type)
{
	if (type < 1 || type > 3)
		return -1;
	return fsSizeMB(FLASH_PATH, 0);
}

JNIEXPORT jint JNICALL Java_com_samsung_touch_jni_TouchJNI_getFlashAvailableSize(JNIEnv *env, jclass cls, jint type)
{
	if (type < 1 || type > 3)
		return -1;
	return fsSizeMB(FLASH_PATH, 1);
}

JNIEXPORT jint JNICALL Java_com_samsung_touch_jni_TouchJNI_getFlashBadBlocks(JNIEnv *env, jclass cls)
{
	return 0;
}

JNIEXPORT jboolean JNICALL Java_com_samsung_touch_jni_TouchJNI_setTouchLock(JNIEnv *env, jclass cls, jboolean isLocked)
{
	setOutput("touch lock", &touchLocked, isLocked ? 1 : 0);
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_samsung_touch_jni_TouchJNI_getTouchLockState(JNIEnv *env, jclass cls)
{
	return touchLocked ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_com_samsung_touch_jni_TouchJNI_getTouchVersion(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, "stand-in 1.0");
}

JNIEXPORT jboolean JNICALL Java_com_samsung_touch_jni_TouchJNI_getTouchCheckCommResponse(JNIEnv *env, jclass cls)
{
	return readSetting("touchfail", NULL) == 1 ? JNI_FALSE : JNI_TRUE;
}

/* A reset of the touch IC releases the touch lock. */
JNIEXPORT void JNICALL Java_com_samsung_touch_jni_TouchJNI_setTouchResetTouchIC(JNIEnv *env, jclass cls)
{
	printf("touchjni: touch IC reset\n");
	fflush(stdout);
	setOutput("touch lock", &touchLocked, 0);
}

/* 0 boot loader, 1 kernel (this machine's release), 2 root file system, 3 system library */
JNIEXPORT jstring JNICALL Java_com_samsung_touch_jni_TouchJNI_getSystemVersion(JNIEnv *env, jclass cls, jint type)
{
	struct utsname uts;

	switch (type) {
	case 0:
		return (*env)->NewStringUTF(env, "stand-in boot 1.0");
	case 1:
		if (uname(&uts) == 0)
			return (*env)->NewStringUTF(env, uts.release);
		return (*env)->NewStringUTF(env, "unknown");
	case 2:
		return (*env)->NewStringUTF(env, "stand-in rootfs 1.0");
	case 3:
		return (*env)->NewStringUTF(env, "stand-in sal 1.0");
	default:
		return (*env)->NewStringUTF(env, "");
	}
}
