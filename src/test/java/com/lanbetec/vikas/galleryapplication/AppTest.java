package com.lanbetec.vikas.galleryapplication;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs the app in Robolectric against stubs/backend.py, which the README's test command starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Glide is a singleton that outlives Robolectric's reset of the main looper, losing its pending loads. */
    @After
    public void forgetGlide() throws Exception {
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
    }

    /** Lets the main looper run until the background work that the app started has come back. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("no answer from the backend");
    }

    static LoginActivity signIn(String user, String pass) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.etUserName)).setText(user);
        ((EditText) activity.findViewById(R.id.etPass)).setText(pass);
        activity.findViewById(R.id.btnSingIn).performClick();
        return activity;
    }
}
