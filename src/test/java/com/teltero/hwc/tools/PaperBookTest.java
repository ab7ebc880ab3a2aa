package com.teltero.hwc.tools;

import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.model.Parameters;
import com.teltero.hwc.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import io.paperdb.Paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The session keys that logging in writes and logging out deletes. */
@RunWith(RobolectricTestRunner.class)
public class PaperBookTest {

    private static AnalyticsDimensions dimensions(String userId) {
        AnalyticsDimensions dimensions = new AnalyticsDimensions();
        dimensions.setUserId(userId);
        return dimensions;
    }

    @Test
    public void loginKeepsTheSessionUnderItsKeys() {
        User user = new User();
        user.setToken("t1");
        PaperBook.getInstance().login(user, "5321112233", "pass1", dimensions("7"));
        assertEquals("t1", Paper.book().<User>read("user:key").getToken());
        assertEquals("5321112233", Paper.book().read("user:name"));
        assertEquals("pass1", Paper.book().read("user:password"));
        assertEquals("7", Paper.book().<AnalyticsDimensions>read("analytics:key").getUserId());

        // The register forms store the user first, then the rest without it.
        PaperBook.getInstance().login("5324445566", "1234", dimensions("8"));
        assertEquals("t1", Paper.book().<User>read("user:key").getToken());
        assertEquals("5324445566", Paper.book().read("user:name"));
        assertEquals("1234", Paper.book().read("user:password"));
        assertEquals("8", Paper.book().<AnalyticsDimensions>read("analytics:key").getUserId());
    }

    @Test
    public void logoutDeletesTheSessionAndCachedAnswersButKeepsTheNameAndParameters() throws Exception {
        PaperBook book = PaperBook.getInstance();
        book.login(new User(), "5321112233", "pass1", dimensions("7"));
        for (String key : new String[]{"user:score:key", "pn:token:key", "from", "to"}) {
            book.write(key, key);
        }
        book.write("parameters:key", new Parameters());
        File responses = new File(RuntimeEnvironment.getApplication().getCacheDir(), "responses");
        assertTrue(responses.mkdirs() && new File(responses, "answer").createNewFile());

        assertTrue(book.logout());
        for (String key : new String[]{"user:key", "user:password", "analytics:key", "user:score:key", "pn:token:key", "from", "to"}) {
            assertNull(key, Paper.book().read(key));
        }
        assertEquals("5321112233", Paper.book().read("user:name"));
        assertNotNull(Paper.book().read("parameters:key"));
        assertEquals(0, responses.list().length);
        assertFalse(book.logout());
    }
}
