/*
 * Robolectric tests for the signup screen. Each test launches the app from its launcher intent,
 * fills the four fields and clicks Submit through one shared helper. It then checks what was
 * saved, the toast, the field errors and the delayed start of HomeActivity. The helper keeps the
 * field array in an instance field so later assertions can read each field's error.
 */
package com.quanevel.onlinebusiness.android.activities;

import static org.junit.Assert.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import app.session.UserPrefs;
import java.util.TreeMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * These are the preferences the activity writes through UserPrefs, read back to check exactly
     * what was saved.
     */
    private final SharedPreferences prefs = new UserPrefs(app).prefs;
    private EditText[] fields;

    // Starts the app from its launcher intent, fills the four fields and taps Submit.
    private SignupActivity submit(String... values) {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SignupActivity.class.getName(), launch.getComponent().getClassName());
        SignupActivity activity = Robolectric.buildActivity(SignupActivity.class, launch).setup().get();
        fields = new EditText[] {activity.fullNameInput, activity.emailInput,
                activity.mobileInput, activity.refCodeInput};
        // Only the first four values are used, so a case row's extra index and message entries are
        // ignored.
        for (int i = 0; i < 4; i++) fields[i].setText(values[i]);
        activity.submitButton.performClick();
        return activity;
    }

    @Test
    public void validSignupStoresFieldsThenOpensHome() {
        SignupActivity activity = submit("Ann", "a@b.co", "01234567890", "ANN-7");

        // A TreeMap sorts the keys, so the string match does not depend on map order.
        assertEquals("{email=a@b.co, fullName=Ann, isRegistered=true, mobile=01234567890, refCode=ANN-7}",
                new TreeMap<>(prefs.getAll()).toString());
        assertEquals("Successfully Registered", ShadowToast.getTextOfLatestToast());

        // Advancing 1199 ms and then 1 ms pins the HomeActivity start to exactly 1200 ms after
        // Submit; peek leaves the pending intent in place.
        idleMainLooper(1199, MILLISECONDS);
        assertNull(shadowOf(activity).peekNextStartedActivity());
        idleMainLooper(1, MILLISECONDS);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyFirstFailingFieldGetsItsErrorAndNothingIsStored() {
        // Row one also has a bad email, yet only field 0 may get an error, since checking stops at
        // the first failure.
        String[][] cases = { // four inputs, the failing field's index, its message
                {"", "bad", "", "", "0", "Please enter your Full Name!"},
                {"An", "a@b.co", "01234567890", "ANN-7", "0", "Invalid Full Name!"},
                {"Ann", "a@b", "", "", "1", "Invalid Email address!"},
                {"Ann", "a@b.co", "", "", "2", "Please enter Mobile number!"},
                {"Ann", "a@b.co", "0123456789", "ANN-7", "2", "Invalid Mobile number!"},
                {"Ann", "a@b.co", "01234567890", "", "3", "Please enter Referral Code!"}};
        for (String[] c : cases) {
            SignupActivity activity = submit(c);
            for (int i = 0; i < 4; i++)
                assertEquals(i == Integer.parseInt(c[4]) ? c[5] : "null", String.valueOf(fields[i].getError()));
            idleMainLooper(1200, MILLISECONDS);
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        assertTrue(prefs.getAll().isEmpty());
    }
}
