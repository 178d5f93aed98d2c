/*
 * Click handler that expands or collapses a LinearLayout. A visible layout becomes GONE with a
 * down arrow, and any other state (INVISIBLE or GONE) becomes VISIBLE with an up arrow.
 */
package com.lc.mzxy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.mzxy.R;

class ToggleClickListener implements View.OnClickListener {
    final ChapterFragment owner;
    final LinearLayout layout;
    final ImageView arrowIcon;

    ToggleClickListener(ChapterFragment fragment, LinearLayout layout, ImageView arrowIcon) {
        owner = fragment;
        this.layout = layout;
        this.arrowIcon = arrowIcon;
    }

    @Override
    public void onClick(View v) {
        if (layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.GONE);
            arrowIcon.setImageResource(R.drawable.ic_arrow_down);

        } else {
            layout.setVisibility(View.VISIBLE);
            arrowIcon.setImageResource(R.drawable.ic_arrow_up);
        }
    }
}
