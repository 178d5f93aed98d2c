/*
 * Handles the reply to a favourite toggle request made from DoSubActivity.
 */
package com.lc.mzxy.activity;

import android.widget.ImageView;

import com.lc.mzxy.R;
import com.lc.mzxy.view.DialogHelper;
import com.fenrilio.helper.http.ResponseListener;

class FavoriteToggleListener extends ResponseListener {
    final DoSubActivity activity;

    FavoriteToggleListener(DoSubActivity activity) {
        this.activity = activity;
    }

    /**
     * Any success reply shows the fav_fail toast, resets the star icon to nocollect and, for type
     * 3, flags WrongChapterActivity for refresh.
     */
    public void onFavoriteToggled(String errorCode) {
        DialogHelper.showToast(activity, R.string.fav_fail);
        ((ImageView) activity.midThreeView).setImageResource(R.drawable.nocollect);
        if (activity.type == 3) {
            WrongChapterActivity.needRefresh = true;
        }
    }

    /**
     * A failed request shows a different toast and leaves the icon unchanged.
     */
    @Override
    public void onFail() {
        DialogHelper.showToast(activity, R.string.title_collect_fail);
    }

    @Override
    public void onSuccess(Object bean) {
        onFavoriteToggled((String) bean);
    }

    @Override
    public void onEnd() {
        super.onEnd();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
