package com.teltero.hwc.widgets;

import android.app.Activity;

import com.teltero.hwc.UserFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The field rules as the forms set them: lengths (passwords, names, phones) and number ranges (the tender form). */
@RunWith(RobolectricTestRunner.class)
public class EditTextValidatorTest {

    private static EditTextValidator field() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditTextValidator field = new EditTextValidator(activity);
        activity.setContentView(field);
        return field;
    }

    @Test
    public void lengthRuleAsThePasswordFieldsUseIt() {
        EditTextValidator password = field();
        password.setErrEmpty("empty");
        password.setValidator(4, 20, "length", true);

        assertFalse(password.isValidAndShowErr());
        assertEquals("empty", UserFlow.error(password));

        password.setText("abc");
        assertNull("typing shows no length error", UserFlow.error(password));
        assertFalse(password.isValid());
        assertNull(UserFlow.error(password));
        assertFalse(password.isValidAndShowErr());
        assertEquals("length", UserFlow.error(password));

        password.setText("abcd");
        assertNull(UserFlow.error(password));
        assertTrue(password.isValidAndShowErr());
        password.setText("abcdefghijklmnopqrst");
        assertTrue(password.isValidAndShowErr());
        password.setText("abcdefghijklmnopqrstu");
        assertFalse(password.isValidAndShowErr());
        assertEquals("length", UserFlow.error(password));

        password.setText("");
        assertFalse(password.isValidAndShowErr());
        assertEquals("empty", UserFlow.error(password));
    }

    @Test
    public void numberRuleAsTheTenderFormUsesIt() {
        EditTextValidator amount = field();
        amount.setValidator(1D, 1000D, "range", true);
        assertFalse("untouched", amount.isValid());

        amount.setText("0.5");
        assertEquals("range", UserFlow.error(amount));
        assertFalse(amount.isValid());
        amount.setText("1");
        assertNull(UserFlow.error(amount));
        assertTrue(amount.isValid());
        amount.setText("1000");
        assertTrue(amount.isValid());
        amount.setText("1000.5");
        assertFalse(amount.isValid());
        assertEquals("range", UserFlow.error(amount));
        amount.setText("12a");
        assertNull("not a number shows nothing while typing", UserFlow.error(amount));
        assertFalse(amount.isValid());
    }
}
