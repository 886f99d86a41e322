/*
 * Robolectric tests for signing in on LoginActivity. A known pair sent to the backend opens the
 * album list and ends the login screen. A wrong password shows a toast and keeps the screen open.
 * Blank input is refused at once, with no wait.
 */
package com.lanbetec.vikas.galleryapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    @Test
    public void rightPairOpensAlbumsAndFinishesLogin() throws Exception {
        LoginActivity activity = signIn("vikas", "gallery123");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlubumActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedAndAnotherAttemptAllowed() throws Exception {
        LoginActivity activity = signIn("vikas", "wrong");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid Login Details", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // After a refusal Flag must read 1, the value these tests take as allowing another
        // attempt.
        assertEquals(1, activity.Flag);
    }

    @Test
    public void emptyFieldIsRefusedWithoutPosting() {
        // The user name is only padded while the password is all spaces, and the toast is checked
        // without waitFor, so the refusal must happen synchronously.
        LoginActivity activity = signIn(" vikas ", "   ");
        assertEquals("Fields can not be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.Flag);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
