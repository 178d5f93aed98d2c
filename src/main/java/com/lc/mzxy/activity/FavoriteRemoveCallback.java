package com.lc.mzxy.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.mzxy.R;
import com.lc.mzxy.view.DialogHelper;
import com.fenrilio.helper.http.ResponseListener;

/**
 * Reply to removing the shown question from the favourites on a review screen: the title bar's
 * star shows it no longer collected.
 */
class FavoriteRemoveCallback extends ResponseListener {
	final Context context;
	final View star;

	FavoriteRemoveCallback(WrongAnalysisActivity activity) {
		this(activity, activity.midThreeView);
	}

	FavoriteRemoveCallback(Context context, View star) {
		this.context = context;
		this.star = star;
	}

	@Override
	public void onSuccess(Object bean) {
		DialogHelper.showToast(context, R.string.fav_fail);
		((ImageView) star).setImageResource(R.drawable.topbar_star_0);
		// needRefresh is set only after a successful remove. A failure leaves both it and the star
		// unchanged.
		WrongChapterActivity.needRefresh = true;
	}

	@Override
	public void onFail() {
		DialogHelper.showToast(context, R.string.title_collect_fail);
	}
}
