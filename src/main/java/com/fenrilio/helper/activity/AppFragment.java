/*
 * Helpers that start an activity of the given class from this fragment, creating a new Intent or
 * reusing the caller's and pointing it at that class.
 */
package com.fenrilio.helper.activity;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;

/**
 * 系统功能：AppFragment
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class AppFragment extends Fragment {

    public void startVerifyActivity(Class<?> cls) {
        startVerifyActivity(cls, new Intent());
    }

    public void startVerifyActivity(Class<?> cls, Intent intent) {
        super.startActivity(intent.setClass(getActivity(), cls));
    }

}
