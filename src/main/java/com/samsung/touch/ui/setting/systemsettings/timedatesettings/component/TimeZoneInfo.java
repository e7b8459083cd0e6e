/*
 * Holds a display name and a zone identifier for one time zone. It resolves the identifier to a
 * java.util.TimeZone once, at construction, and precomputes the GMT offset label that
 * TimeZoneElement paints. The label is never recalculated after construction.
 */
package com.samsung.touch.ui.setting.systemsettings.timedatesettings.component;

import com.samsung.solplatform.global.utils.Utility;

import java.util.Date;
import java.util.TimeZone;

public class TimeZoneInfo {

    String timeZoneName = null;
    String timezonePath = null;
    String GMTTime = "";
    TimeZone timeZone = null;

    public TimeZoneInfo(String timeZoneName, String timezonePath) {
        setTimeZone(timeZoneName, timezonePath);
    }

    private void setTimeZone(String timeZoneName, String timezonePath) {
        this.timeZoneName = timeZoneName;
        this.timezonePath = timezonePath;

        // With a null path the zone stays null and the GMT label stays empty.
        if (timezonePath != null) {
            timeZone = TimeZone.getTimeZone(timezonePath);
        }

        setGMTTime();
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }

    public String getTimeZonePath() {
        return timezonePath;
    }

    public String getGMTTime() {
        return GMTTime;
    }

    private void setGMTTime() {
        String GMTTime = "";
        // GMT time calculate
        if (timeZone != null) {
            boolean inDST = timeZone.inDaylightTime(new Date());
            int timeOffset = (inDST) ? timeZone.getRawOffset() : timeZone.getRawOffset();

            // Converts the offset from milliseconds to fractional hours and splits it into hours
            // and minutes; for example, -12600000 ms is -3.5 hours, giving hour -3 and minute -30,
            // which become 3 and 30 behind a minus sign prefix.
            float DST_Offset = (timeOffset/1000.0f/60.0f/60.0f);
            int hour = (int)DST_Offset;
            int min = (int)((DST_Offset%1.0f)*60.0f);

            if (min < 0) {
                min *= -1;
            }

            if (hour < 0) {
                hour *= -1;
                GMTTime = "GMT -" + Utility.fillZeroNumber(hour, 2) + ":" 
                                    + Utility.fillZeroNumber(min, 2);
            } else {
                GMTTime = "GMT +" + Utility.fillZeroNumber(hour, 2) + ":" 
                                    + Utility.fillZeroNumber(min, 2);
            }

            // An asterisk marks zones that are in daylight saving time at the moment of
            // construction.
            if (timeZone.useDaylightTime() && inDST) {
                GMTTime+= "*";
            }
        }

        this.GMTTime = GMTTime;
    }

    public boolean isSameTimeZone(TimeZoneInfo compareInfo) {
        return (timezonePath.equals(compareInfo.getTimeZonePath())) ? true : false;
    }
}
