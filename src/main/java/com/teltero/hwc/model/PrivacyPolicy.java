/*
 * Joins the lines of a Contract into one text, following each line with a blank line.
 */
package com.teltero.hwc.model;

public class PrivacyPolicy extends Contract {

    public String buildText() {
        String documentTextSource = "";
        // An empty contract gives ""; otherwise ["A", "B"] gives "A\n\nB\n\n", with the trailing
        // separator kept.
        if (this.size() < 1) {
            documentTextSource = "";
        } else {

            StringBuffer documentText = new StringBuffer();
            for (String documentLine : this) {
                documentText.append(documentLine);
                documentText.append("\n\n");
            }
            documentTextSource = documentText.toString();
        }
        return documentTextSource;
    }

}
