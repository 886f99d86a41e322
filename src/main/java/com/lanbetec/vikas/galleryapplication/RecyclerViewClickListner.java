/*
 * Callbacks for a tap or long press on a list item at a position.
 */
package com.lanbetec.vikas.galleryapplication;

import android.view.View;

public interface RecyclerViewClickListner {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
