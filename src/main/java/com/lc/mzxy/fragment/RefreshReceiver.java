/*
 * Listens for the local "gksj" broadcast that ChapterFragment registers it for. It rewrites the
 * fragment's day counter with the same daysUntil computation as onCreateView, reading the stored
 * year again so a changed year is shown.
 */
package com.lc.mzxy.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lc.mzxy.R;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.AppUtils;
import com.lc.mzxy.util.Logger;

class RefreshReceiver extends BroadcastReceiver {

    final ChapterFragment fragment;

    RefreshReceiver(ChapterFragment chapterFragment) {
        super();
        fragment = chapterFragment;
    }

   @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info(fragment.tag, "mBroadcastReceiver", "onReceive");
        if (intent.getAction().equals("gksj")) {
            TextView time = (TextView) fragment.rootView.findViewById(R.id.time);
            String days = AppUtils.daysUntil(AppPrefs.getYear(fragment.getActivity()) + "0607") + "";
            time.setText(days);
        }
    }
}
