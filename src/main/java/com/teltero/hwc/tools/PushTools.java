/*
 * Holds push-notification keys and type codes, and turns a tender push text into a
 * PushNewTenderObj: the first line gives the route and every later line goes into the description.
 */
package com.teltero.hwc.tools;

import com.teltero.hwc.model.PushNewTenderObj;

public class PushTools {
    public static final String PUSH_DATA_KEY = "7B";
    public static final String PUSH_DATA_GAME_RESULT = "GameResultId";


    public static String NOTIFICATION_MESSAGE_KEY = "Message";
    public static String CALL_CENTER_PERMISSION = "CALL_CENTER_PERMISSION";

    public static final int PUSH_GOOD_MORNING = 100;
    static final int PUSH_GAMIFICATION = 101;
    public static final int PUSH_DRIVER_DOCUMENT_UPLOAD = 107;


    public static final int PUSH_NEWTENDER = 22;


    /**
     * Splits on \n or \r\n, so "A->B\r\nx\ny" gives from "A", to "B" and desc "x\ny\n", with each
     * later line keeping a trailing newline. Text after a second "->" on the first line is
     * dropped, and an empty input gives empty from, to and desc.
     */
    public static PushNewTenderObj formatFromString(String input) {
        String startCity = "";
        String endCity = "";
        StringBuilder desc = new StringBuilder();

        PushNewTenderObj obj = new PushNewTenderObj();

        String[] lines = input.split("\\r?\\n");

        for (int i = 0; i < lines.length; i++) {

            if (i == 0) {
                boolean isAllIn = true;
                String[] parts = null;
                try {
                    parts = lines[i].split("->");
                    startCity = parts[0];
                    isAllIn = false;
                } catch (Exception e) {

                }
                // With no "->" the split yields one element, so parts[1] throws and isAllIn is
                // set, which sends control to the fallback below.
                try {
                    endCity = parts[1];
                } catch (Exception e) {
                    isAllIn = true;
                }

                if (isAllIn) {
                    // Without a "from->to" pair the whole first line is taken as the origin
                    endCity = "";
                    startCity = lines[i];
                }
            } else {
                desc.append(lines[i]).append("\n");
            }
        }


        obj.desc = desc.toString();
        obj.to = endCity;
        obj.from = startCity;
        return obj;
    }

}
