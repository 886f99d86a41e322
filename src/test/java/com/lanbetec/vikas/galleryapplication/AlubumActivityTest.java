/*
 * Robolectric tests that drive AlubumActivity against the running backend. Setup starts the
 * activity and waits until the RecyclerView has a row, so each test sees the fetched albums. The
 * tests check the loading dialog and the two listed albums. They check that the share button sends
 * a chooser whose text carries a stored login that can sign in. They also check that tapping a
 * title opens that album's gallery.
 */
package com.lanbetec.vikas.galleryapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AlubumActivityTest extends AppTest {
    AlubumActivity activity;
    RecyclerView list;

    @Before
    public void openAlbums() throws Exception {
        activity = Robolectric.setupActivity(AlubumActivity.class);
        list = (RecyclerView) activity.findViewById(R.id.card_recycler_view);
        waitFor(() -> list.getChildCount() > 0);
    }

    View row(int position, int id) {
        // Gives null for a row that is not bound, which would throw here; the tests only ask for
        // rows 0 and 1.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listsTheBackendsAlbumsWithTheirImages() throws Exception {
        // Once rows exist, the Loading dialog has already been shown and dismissed, so the latest
        // dialog must carry that message and no longer be showing.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading", shadowOf(loading).getMessage());
        assertFalse(loading.isShowing());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Sports Meet", ((TextView) row(1, R.id.textaboveimage)).getText().toString());
        assertEquals("Races and prizes", ((TextView) row(1, R.id.detail)).getText().toString());
        // The picture comes from a separate image load, so it is awaited rather than asserted at
        // once.
        waitFor(() -> ((ImageView) row(1, R.id.pic)).getDrawable() != null);
    }

    @Test
    public void shareStoresACreatedLoginThatSignsInAndSendsIt() throws Exception {
        row(0, R.id.shareit).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send to Mr..", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        SharedPreferences stored = activity.getSharedPreferences("userdetail", Context.MODE_PRIVATE);
        String user = stored.getString("user", null), pass = stored.getString("password", null);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The sent text must hold the stored user name and password, plus the album title and the
        // stored alubum value, so the message and the preferences agree.
        assertTrue(text, text.contains("Your user name is: " + user) && text.contains(pass));
        assertTrue(text, text.contains("Annual Day") && text.contains(stored.getString("alubum", null)));

        // Signing in with the shared pair must end the login screen, showing that the created
        // account is accepted.
        LoginActivity login = signIn(user, pass);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void titleTapOpensThatAlbumsGallery() {
        row(1, R.id.textaboveimage).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Sports Meet", started.getStringExtra("file"));
    }
}
