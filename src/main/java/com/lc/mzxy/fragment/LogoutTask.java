/*
 * Signs the user out when run: it stores uid -1, launches MainActivity and finishes the hosting
 * activity, in that order, since each step needs getActivity().
 */
package com.lc.mzxy.fragment;

import android.util.Log;

import com.lc.mzxy.activity.MainActivity;
import com.lc.mzxy.util.AppPrefs;

class LogoutTask implements Runnable {

    final MineFragment fragment;

    LogoutTask(MineFragment mineFragment) {
        super();
        fragment = mineFragment;
    }

    @Override
    public void run() {
        Log.e(fragment.tag, "EXIT");
        AppPrefs.setUid(fragment.getActivity(), -1);
        fragment.launchActivity(MainActivity.class);
        fragment.getActivity().finish();
        com.a.a.b.a();
    }
}
