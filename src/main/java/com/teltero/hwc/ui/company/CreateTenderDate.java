package com.teltero.hwc.ui.company;

/**
 * Load date of a new tender. The month is 1-based, as DatePickerFragment reports it.
 */
class CreateTenderDate {

    private int day;
    private int month;
    private int year;

    CreateTenderDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    /**
     * Shown on the form, e.g. 3 March 2019 gives "03.03.2019".
     */
    String getDateString() {
        return pad(day) + "." + pad(month) + "." + year;
    }

    /**
     * Month first, for the "MM.dd.yyyy HH:mm:ss" pattern the form parses and sends, e.g. 3 March
     * 2019 gives "03.03.2019" and 25 December 2019 gives "12.25.2019".
     */
    String getDateFormatted() {
        return pad(month) + "." + pad(day) + "." + year;
    }

    // Pads single digits with a leading zero, e.g. 7 gives "07" and 12 stays "12".
    private String pad(int value) {
        return value < 10 ? "0" + value : "" + value;
    }
}
