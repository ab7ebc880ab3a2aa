/*
 * Menu entries, each pairing a string resource with a drawable resource, where 0 marks an entry
 * without an icon. The getters resolve these ids against a Context's Resources.
 */
package com.teltero.hwc.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.teltero.hwc.R;

public enum MenuItem {

    PERSONAL_DATA(R.string.personal_data, 0),
    OPEN_CONSENT(R.string.open_consent_statement, 0),
    INFORMATION_REQUEST(R.string.information_request, 0),
    CHANGE_PASSWORD(R.string.change_password, 0),
    COVER_PERSONAL_DATA(R.string.cover_personal_data, 0),

    UPLOAD_DOCUMENTS(R.string.upload_documents, 0),
    BILLING_INFO(R.string.billing_info, 0),


    SSS(R.string.sss, 0),
    WEBNAK_BLOG(R.string.webnak_blog, 0),
    TRANSPORTATION_AGREEMENT(R.string.transportation_agreement, 0),
    PRIVACY_POLICY(R.string.privacy_policy, 0),

    MY_PROFILE(R.string.my_profile, R.drawable.ic_my_profile),
    CAMPAIGNS(R.string.campaigns, R.drawable.ic_campaigns),
    USER_AGREEMENT_LEFT_MENU(R.string.user_agreement, R.drawable.ic_my_documents),

    /**
     * These share string resources with USER_AGREEMENT_LEFT_MENU and TRANSPORTATION_AGREEMENT but
     * have no icon, so they are distinct constants with the same label.
     */
    USER_AGREEMENT(R.string.user_agreement, 0),
    PRODUCER_TRANSPORTATION_AGREEMENT(R.string.transportation_agreement, 0),

    ABOUT_US(R.string.about_us, R.drawable.ic_about_us),
    COMPANY_INFORMATION(R.string.company_information, 0),
    TERM_OF_USE(R.string.term_of_use, 0),

    HELP(R.string.help, R.drawable.ic_help),

    CONTACT_US(R.string.contact_us, R.drawable.ic_contact_us);

    private int stringRes;
    private int drawableRes;

    private MenuItem(int stringRes, int drawableRes) {
        this.stringRes = stringRes;
        this.drawableRes = drawableRes;
    }

    /**
     * Resource id 0, used by entries without an icon, is not a valid id, so calling this on them
     * throws Resources.NotFoundException. getDrawableRes lets callers test for 0 beforehand.
     */
    public Drawable getDrawable(Context context) {
        return context.getResources().getDrawable(drawableRes);
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public String getString(Context context) {
        return context.getResources().getString(stringRes);
    }

    public int getStringRes() {
        return stringRes;
    }

    /**
     * Each enum constant is a single shared instance, so this changes the label for every user of
     * that constant for the rest of the process.
     */
    public void setStringRes(int stringRes) {
        this.stringRes = stringRes;
    }
}
