/*
 * Joins Contract lines into one text, with line breaks that depend on each line's length and last
 * character.
 */
package com.teltero.hwc.model;

import java.util.ArrayList;

public class ProducerTransportationAgreement extends Contract {

    public String buildText() {
        ArrayList<String> list = new ArrayList<>();
        String documentTextSource = "";
        // Fewer than two lines yields an empty string, so a one-line contract produces no text.
        if (this == null || this.size() < 2) {
            documentTextSource = "";
        } else {

            StringBuffer buffer = new StringBuffer();
            for (String line : this) {
                buffer.append(line);
                // Lines of length 0 or 1 get no line break and run into the next line: ["Terms:",
                // "A", "Pay"] gives "Terms:\nAPay\n\n".
                if (line.length() > 1) {
                    buffer.append("\n");

                    // lines ending with ':' introduce the next line, so no blank line after them
                    if (line.charAt(line.length() - 1) != ':') {
                        buffer.append("\n");

                    }
                }

            }
            documentTextSource = buffer.toString();
        }
        return documentTextSource;
    }
}
