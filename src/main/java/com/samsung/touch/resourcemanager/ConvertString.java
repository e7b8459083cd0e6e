/*
 * Translates the numeric codes used for air conditioner settings to and from display text in
 * ResourceManager.locale, looked up by key on every call. The ToString methods switch on a code
 * and return the localized text. The FromString methods compare the given text case-insensitively
 * against the same entries, so conversion in either direction depends on the currently loaded
 * locale. Each method falls back to its own default when nothing matches, and several codes share
 * one text, so a code turned into text and back does not always return the same number. A null
 * text argument to a FromString method throws NullPointerException, since equalsIgnoreCase is
 * called on it.
 */
package com.samsung.touch.resourcemanager;

public class ConvertString {

    /**
     * Codes 0 and 5 both give the AUTO text, and so does any code without a case, such as 7 or 10,
     * so the result never tells these apart.
     */
    public static String opModeToString(int opMode) {

        String retOpMode = "";

        switch (opMode) {
            case 3:
                // The cast requires each locale entry read here to be a String; an entry of
                // another type throws ClassCastException.
                retOpMode = (String) ResourceManager.locale.get("FAN");
                break;
            case 1:
                retOpMode = (String) ResourceManager.locale.get("COOL");
                break;
            case 4:
                retOpMode = (String) ResourceManager.locale.get("HEAT");
                break;
            case 2:
                retOpMode = (String) ResourceManager.locale.get("DRY");
                break;
            case 0:
            case 5:
                retOpMode = (String) ResourceManager.locale.get("AUTO");
                break;
            case 8:
                retOpMode = (String) ResourceManager.locale.get("SLEEP");
                break;
            case 6:
                retOpMode = (String) ResourceManager.locale.get("HEATEX");
                break;
            case 9:
                retOpMode = (String) ResourceManager.locale.get("BYPASS");
                break;
            case 11:
                retOpMode = (String) ResourceManager.locale.get("MODE_ECO");
                break;
            case 12:
                retOpMode = (String) ResourceManager.locale.get("MODE_STD");
                break;
            case 13:
                retOpMode = (String) ResourceManager.locale.get("MODE_POWER");
                break;
            case 14:
                retOpMode = (String) ResourceManager.locale.get("MODE_FORCE");
                break;
            case 15:
                retOpMode = (String) ResourceManager.locale.get("STORAGE_COOL");
                break;
            case 16:
                retOpMode = (String) ResourceManager.locale.get("STORAGE_HEAT");
                break;
            default:
                retOpMode = (String) ResourceManager.locale.get("AUTO");
        }

        return retOpMode;
    }

    // convert to operation mode number from string. ( if parameter bErv is
    // false, it returns PAC operation mode number )
    public static int opModeFromString(String opMode, boolean bErv) {

        // 0 is returned when no entry matches, which is also the PAC code for AUTO, so unknown
        // text reads as auto in that mode.
        int retOpMode = 0;

        // The PAC branch knows AUTO, COOL, DRY, FAN, HEAT and the two STORAGE modes; the ERV
        // branch knows AUTO, HEATEX, BYPASS and SLEEP. Text from the other set is not matched, so
        // the COOL text with bErv true returns 0.
        if (bErv == false) {

            if (opMode.equalsIgnoreCase((String) ResourceManager.locale.get("AUTO"))) {
                retOpMode = 0;
            } else if (opMode.equalsIgnoreCase((String) ResourceManager.locale.get("COOL"))) {
                retOpMode = 1;
            } else if (opMode.equalsIgnoreCase((String) ResourceManager.locale.get("DRY"))) {
                retOpMode = 2;
            } else if (opMode.equalsIgnoreCase((String) ResourceManager.locale.get("FAN"))) {
                retOpMode = 3;
            } else if (opMode.equalsIgnoreCase((String) ResourceManager.locale.get("HEAT"))) {
                retOpMode = 4;
            } else if (opMode.equalsIgnoreCase((String) ResourceManager.locale.get("STORAGE_COOL"))) {
                retOpMode = 15;
            } else if (opMode.equalsIgnoreCase((String) ResourceManager.locale.get("STORAGE_HEAT"))) {
                retOpMode = 16;
            }
        } else {

            // The same AUTO text gives 5 here instead of 0, which is how the flag recovers the
            // distinction that opModeToString drops.
            if (opMode.equalsIgnoreCase((String) ResourceManager.locale.get("AUTO"))) {
                retOpMode = 5;
            } else if (opMode.equalsIgnoreCase((String) ResourceManager.locale.get("HEATEX"))) {
                retOpMode = 6;
            } else if (opMode.equalsIgnoreCase((String) ResourceManager.locale.get("BYPASS"))) {
                retOpMode = 9;
            } else if (opMode.equalsIgnoreCase((String) ResourceManager.locale.get("SLEEP"))) {
                retOpMode = 8;
            }
        }

        // This chain runs for either value of bErv and, when it matches, replaces the result of
        // the branch above, so the MODE_ECO text gives 11 whether bErv is true or false.
        if (opMode.equalsIgnoreCase((String) ResourceManager.locale.get("MODE_ECO"))) {
            retOpMode = 11;
        } else if (opMode.equalsIgnoreCase((String) ResourceManager.locale.get("MODE_FORCE"))) {
            retOpMode = 14;
        } else if (opMode.equalsIgnoreCase((String) ResourceManager.locale.get("MODE_POWER"))) {
            retOpMode = 13;
        } else if (opMode.equalsIgnoreCase((String) ResourceManager.locale.get("MODE_STD"))) {
            retOpMode = 12;
        }

        return retOpMode;
    }

    // convert to MCC mode as Concurency, Rotation, Efficiency from string
    public static int mccModeFromString(String opMode, boolean bErv) {

        int retOpMode = 0;

        if (opMode.equalsIgnoreCase((String) ResourceManager.locale.get("MCC_MODE_CONCURRENCY"))) {
            retOpMode = 0;
        } else if (opMode.equalsIgnoreCase((String) ResourceManager.locale.get("MCC_MODE_ROTATION"))) {
            retOpMode = 1;
        } else if (opMode.equalsIgnoreCase((String) ResourceManager.locale.get("MCC_MODE_EFFICIENCY"))) {
            retOpMode = 2;
        }

        return retOpMode;
    }

    /**
     * Inverse of mccModeFromString; any code outside 0 to 2 shows as concurrency, so 3 turned into
     * text and back gives 0.
     */
    public static String mccModeToString(int value) {
        String retOpMode = "";

        switch (value) {
            case 0:
                retOpMode = (String) ResourceManager.locale.get("MCC_MODE_CONCURRENCY");
                break;
            case 1:
                retOpMode = (String) ResourceManager.locale.get("MCC_MODE_ROTATION");
                break;
            case 2:
                retOpMode = (String) ResourceManager.locale.get("MCC_MODE_EFFICIENCY");
                break;
            default:
                retOpMode = (String) ResourceManager.locale.get("MCC_MODE_CONCURRENCY");
        }

        return retOpMode;
    }

    /**
     * Uses the SHORT_ keys for the same codes as opModeToString but has no default case, so a code
     * without a case, such as 7, returns the empty string rather than the AUTO text.
     */
    public static String opModeToShortString(int opMode) {

        String retOpMode = "";

        switch (opMode) {
            case 3:
                retOpMode = (String) ResourceManager.locale.get("SHORT_FAN");
                break;
            case 1:
                retOpMode = (String) ResourceManager.locale.get("SHORT_COOL");
                break;
            case 4:
                retOpMode = (String) ResourceManager.locale.get("SHORT_HEAT");
                break;
            case 2:
                retOpMode = (String) ResourceManager.locale.get("SHORT_DRY");
                break;
            case 0:
            case 5:
                retOpMode = (String) ResourceManager.locale.get("SHORT_AUTO");
                break;
            case 8:
                retOpMode = (String) ResourceManager.locale.get("SHORT_SLEEP");
                break;
            case 6:
                retOpMode = (String) ResourceManager.locale.get("SHORT_HEATEX");
                break;
            case 9:
                retOpMode = (String) ResourceManager.locale.get("SHORT_BYPASS");
                break;
            case 11:
                retOpMode = (String) ResourceManager.locale.get("SHORT_ECO");
                break;
            case 12:
                retOpMode = (String) ResourceManager.locale.get("SHORT_STD");
                break;
            case 13:
                retOpMode = (String) ResourceManager.locale.get("SHORT_POWER");
                break;
            case 14:
                retOpMode = (String) ResourceManager.locale.get("SHORT_FORCE");
                break;
            case 15:
                retOpMode = (String) ResourceManager.locale.get("SHORT_STORAGE_COOL");
                break;
            case 16:
                retOpMode = (String) ResourceManager.locale.get("SHORT_STORAGE_HEAT");
                break;
        }
        return retOpMode;

    }

    /**
     * Starts from the AUTO text, so codes outside 0 to 4 display as auto. Code 3 is the only one
     * that depends on isIndoorFanSpeed: MID for indoor units, ERVMID otherwise.
     */
    public static String fanSpeedToString(int fanSpeed, boolean isIndoorFanSpeed) {
        String retFanSpeed = (String) ResourceManager.locale.get("AUTO");

        switch (fanSpeed) {
            case 0:
                retFanSpeed = (String) ResourceManager.locale.get("AUTO");
                break;
            case 1:
                retFanSpeed = (String) ResourceManager.locale.get("TURBO");
                break;
            case 2:
                retFanSpeed = (String) ResourceManager.locale.get("HIGH");
                break;
            case 3:
                if (isIndoorFanSpeed) {
                    retFanSpeed = (String) ResourceManager.locale.get("MID");
                } else {
                    retFanSpeed = (String) ResourceManager.locale.get("ERVMID");
                }
                break;
            case 4:
                retFanSpeed = (String) ResourceManager.locale.get("LOW");
                break;
            default:
                break;
        }

        return retFanSpeed;
    }

    /**
     * Checks run in order and the first match wins. AUTO, HIGH and TURBO are accepted for any
     * unit, LOW and MID only when isIndoorFanSpeed is true, and ERVMID only when it is false; both
     * mid texts give 3. The LOW text with isIndoorFanSpeed false falls through to 0, as does any
     * unmatched text.
     */
    public static int fanSpeedFromString(String fanSpeed, boolean isIndoorFanSpeed) {
        int retFanSpeed = 0;

        if (fanSpeed.equalsIgnoreCase((String) ResourceManager.locale.get("AUTO"))) {
            retFanSpeed = 0;
        } else if (fanSpeed.equalsIgnoreCase((String) ResourceManager.locale.get("HIGH"))) {
            retFanSpeed = 2;
        } else if (isIndoorFanSpeed && fanSpeed.equalsIgnoreCase((String) ResourceManager.locale.get("LOW"))) {
            retFanSpeed = 4;
        } else if (isIndoorFanSpeed && fanSpeed.equalsIgnoreCase((String) ResourceManager.locale.get("MID"))) {
            retFanSpeed = 3;
        } else if (isIndoorFanSpeed == false && fanSpeed.equalsIgnoreCase((String) ResourceManager.locale.get("ERVMID"))) {
            retFanSpeed = 3;
        } else if (fanSpeed.equalsIgnoreCase((String) ResourceManager.locale.get("TURBO"))) {
            retFanSpeed = 1;
        }

        return retFanSpeed;
    }

    /**
     * Maps the four airflow texts to 3, 5, 4 and 1; unmatched text gives 1, the swing code.
     */
    public static int airFlowFromString(String fanSpeed) {
        int retAirFlow = 1;

        if (fanSpeed.equalsIgnoreCase((String) ResourceManager.locale.get("AIRFLOW_HORIZON_STOP"))) {
            retAirFlow = 3;
        } else if (fanSpeed.equalsIgnoreCase((String) ResourceManager.locale.get("AIRFLOW_VERTICAL_STOP"))) {
            retAirFlow = 5;
        } else if (fanSpeed.equalsIgnoreCase((String) ResourceManager.locale.get("AIRFLOW_MIDDLE_STOP"))) {
            retAirFlow = 4;
        } else if (fanSpeed.equalsIgnoreCase((String) ResourceManager.locale.get("AIRFLOW_SWING"))) {
            retAirFlow = 1;
        }

        return retAirFlow;
    }

    /**
     * Inverse of airFlowFromString; codes without a case, such as 0 or 2, keep the AIRFLOW_SWING
     * text set before the switch.
     */
    public static String airFlowToString(int fanSpeed) {
        String retAirFlow = (String) ResourceManager.locale.get("AIRFLOW_SWING");

        switch (fanSpeed) {
            case 3:
                retAirFlow = (String) ResourceManager.locale.get("AIRFLOW_HORIZON_STOP");
                break;
            case 5:
                retAirFlow = (String) ResourceManager.locale.get("AIRFLOW_VERTICAL_STOP");
                break;
            case 4:
                retAirFlow = (String) ResourceManager.locale.get("AIRFLOW_MIDDLE_STOP");
                break;
            case 1:
                retAirFlow = (String) ResourceManager.locale.get("AIRFLOW_SWING");
                break;
            default:
                break;
        }

        return retAirFlow;
    }

    /**
     * Treats the value 1 as swinging on that axis and any other value as fixed: (1, 1) gives ALL,
     * (1, 0) VERTICAL, (0, 1) HORI and (2, 0) FIX.
     */
    public static String airSwingToString(int airSwingUD, int airSwingLR) {
        String airflow = "";

        if (airSwingUD == 1 && airSwingLR == 1) {
            airflow = (String) ResourceManager.locale.get("ALL");
        } else if (airSwingUD == 1 && airSwingLR != 1) {
            airflow = (String) ResourceManager.locale.get("VERTICAL");
        } else if (airSwingUD != 1 && airSwingLR == 1) {
            airflow = (String) ResourceManager.locale.get("HORI");
        } else {
            airflow = (String) ResourceManager.locale.get("FIX");
        }

        return airflow;
    }

    /**
     * ENABLERC, CONDRC and DISABLERC map to 0, 1 and 2; unmatched text gives 2, the same as
     * DISABLERC.
     */
    public static int remoteControlFromString(String level) {
        int remote = 2;

        if (level.equalsIgnoreCase((String) ResourceManager.locale.get("ENABLERC"))) {
            remote = 0;
        } else if (level.equalsIgnoreCase((String) ResourceManager.locale.get("CONDRC"))) {
            remote = 1;
        } else if (level.equalsIgnoreCase((String) ResourceManager.locale.get("DISABLERC"))) {
            remote = 2;
        }

        return remote;
    }

    /**
     * For a code other than 0 to 2 the result is the fixed text Level2 rather than a locale entry.
     */
    public static String remoteControlToString(int level) {
        String remote = "Level2";

        switch (level) {
            case 0:
                remote = (String) ResourceManager.locale.get("ENABLERC");
                break;
            case 1:
                remote = (String) ResourceManager.locale.get("CONDRC");
                break;
            case 2:
                remote = (String) ResourceManager.locale.get("DISABLERC");
                break;
            default:
                break;
        }

        return remote;
    }

    /**
     * ON maps to 0 and OFF to 1; unmatched text gives 1, so anything unrecognized reads as off.
     */
    public static int onOffFromString(String onOff) {
        int power = 1;

        if (onOff.equalsIgnoreCase((String) ResourceManager.locale.get("ON"))) {
            power = 0;
        } else if (onOff.equalsIgnoreCase((String) ResourceManager.locale.get("OFF"))) {
            power = 1;
        }

        return power;
    }

    /**
     * Codes other than 0 and 1 show the OFF text set before the switch.
     */
    public static String onOffToString(int onOff) {
        String power = (String) ResourceManager.locale.get("OFF");

        switch (onOff) {
            case 0:
                power = (String) ResourceManager.locale.get("ON");
                break;
            case 1:
                power = (String) ResourceManager.locale.get("OFF");
                break;
            default:
                break;
        }

        return power;
    }

    /**
     * Returns 0, 2 or 4 for the no-limit, cool-only and heat-only texts, and 0 for unmatched text.
     */
    public static int opModeLimitFromString(String opLimit) {
        int opmodelimit = 0;

        if (opLimit.equalsIgnoreCase((String) ResourceManager.locale.get("NONEOPTION"))) {
            opmodelimit = 0;
        } else if (opLimit.equalsIgnoreCase((String) ResourceManager.locale.get("COOLONLY"))) {
            opmodelimit = 2;
        } else if (opLimit.equalsIgnoreCase((String) ResourceManager.locale.get("HEATONLY"))) {
            opmodelimit = 4;
        }

        return opmodelimit;
    }

    /**
     * Codes 1 and 2 share the cool-only text and 3 and 4 the heat-only text; any other code, such
     * as 5, keeps the NONE_OPTION text.
     */
    public static String opModeLimitToString(int opLimit) {
        String opmodelimit = (String) ResourceManager.locale.get("NONE_OPTION");

        switch (opLimit) {
            case 0:
                opmodelimit = (String) ResourceManager.locale.get("NONE_OPTION");
                break;
            case 1:
            case 2:
                opmodelimit = (String) ResourceManager.locale.get("COOL_ONLY");
                break;
            case 3:
            case 4:
                opmodelimit = (String) ResourceManager.locale.get("HEAT_ONLY");
                break;
            default:
                break;
        }

        return opmodelimit;
    }

    /**
     * Only the fallback is localized: codes 1 to 6, 30, 31, 50, 51 and 70 return fixed English
     * labels, and any other code, such as 7, returns the NONE text.
     */
    public static String deviceTypeToString(int deviceType) {
        String devTypeString = (String) ResourceManager.locale.get("NONE");

        switch (deviceType) {
            case 1:
                devTypeString = "Indoor";
                break;
            case 2:
                devTypeString = "Outdoor";
                break;
            case 3:
                devTypeString = "MCU";
                break;
            case 4:
                devTypeString = "RC";
                break;
            case 5:
                devTypeString = "IM";
                break;
            case 6:
                devTypeString = "CAUR";
                break;
            case 30:
                devTypeString = "Controller";
                break;
            case 31:
                devTypeString = "AHU Panel";
                break;
            case 50:
                devTypeString = "Peak IM";
                break;
            case 51:
                devTypeString = "Power IM";
                break;
            case 70:
                devTypeString = "DDC";
                break;
        }

        return devTypeString;
    }
}
