/*
 * Robolectric tests for the GalleryActivity photo grid against the backend. Setup waits for the
 * first tiles. One test checks that three photos sit in two columns and load. The other sends a
 * synthetic tap to a tile and checks that the slideshow dialog opens on that photo.
 */
package com.lanbetec.vikas.galleryapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class GalleryActivityTest extends AppTest {
    GalleryActivity activity;
    RecyclerView grid;

    @Before
    public void openGallery() throws Exception {
        activity = Robolectric.setupActivity(GalleryActivity.class);
        grid = (RecyclerView) activity.findViewById(R.id.card_recycler_view);
        waitFor(() -> grid.getChildCount() > 0);
    }

    @Test
    public void gridShowsTheBackendsPhotosInTwoColumns() throws Exception {
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View second = grid.getChildAt(1);
        // Tiles 0 and 1 share a top edge and tile 1 starts right of zero, so they sit side by side
        // in one row.
        assertEquals(grid.getChildAt(0).getTop(), second.getTop());
        assertTrue(second.getLeft() > 0);
        waitFor(() -> ((ImageView) grid.getChildAt(2)).getDrawable() != null);
    }

    @Test
    public void tapOnATileOpensTheSlideshowThere() throws Exception {
        View tile = grid.getChildAt(2);
        // A point 10 pixels inside tile 2, the first tile of the second row, so the touch lands on
        // it.
        float x = tile.getLeft() + 10, y = tile.getTop() + 10;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A DOWN and then an UP 50 ms later at the same spot, well short of a long press, so the
        // gesture detector reports a single tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("slideshow") != null);
        SlideshowDialogFragment slideshow = (SlideshowDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("slideshow");
        assertTrue(slideshow.getDialog().isShowing());
        ViewPager pages = slideshow.viewPager;
        // Index 2 is the last of three, so the pager builds it and its one neighbour, and the wait
        // checks that both child ImageViews got pictures.
        assertEquals(2, pages.getCurrentItem());
        assertEquals(3, pages.getAdapter().getCount());
        waitFor(() -> ((ImageView) pages.getChildAt(0)).getDrawable() != null
                && ((ImageView) pages.getChildAt(1)).getDrawable() != null);
    }
}
