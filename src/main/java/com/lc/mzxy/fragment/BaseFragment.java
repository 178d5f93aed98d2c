/*
 * Base fragment that gives subclasses a per-class log tag, a helper to start an activity by class,
 * and one lazily created loading dialog that showLoading and hideLoading share.
 */
package com.lc.mzxy.fragment;

import android.app.Fragment;
import android.content.Intent;

import com.lc.mzxy.dialog.LoadingDialog;

public class BaseFragment extends Fragment {

    protected String tag;
    private LoadingDialog loadingDialog;

    {
        // getClass() resolves to the runtime subclass, so each subclass gets its own simple name
        // here.
        tag = getClass().getSimpleName();
    }

    public BaseFragment() {
        super();
    }

    public void launchActivity(Class clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // If showLoading was never called there is no dialog, and this does nothing.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }
}
