/*
 * Holds an hour and a minute, formats them as zero-padded HH:MM, and can round a time up to the
 * next whole hour.
 */
package com.teltero.hwc.ui.company;

class SelectedTime {

    private int hour;
    private int minute;

    SelectedTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }


    String getRoundedString() {


        // Values below 10 get a leading zero, so hour 7 and minute 5 give "07:05".
        String h = hour/10  <1 ? "0"+ hour : ""+hour;

        String m = minute/10 <1 ? "0" + minute : ""+minute;

        return h + ":" +m;
    }

    void roundHourAndMinute() {
        // Any minutes past the hour round up, so 14:30 becomes 15:00 and 00:10 becomes 01:00. Hour
        // 23 instead caps at 23:59, and a minute of 0 is left unchanged.
        if ((minute > 0 && hour > 0 && hour < 23) || (hour ==0 && minute >0)) {
            hour += 1;
            minute = 0;

        } else if (minute > 0 && hour > 0 && hour == 23) {
            minute = 59;
        }
    }

}
