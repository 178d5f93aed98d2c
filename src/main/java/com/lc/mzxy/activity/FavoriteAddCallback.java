package com.lc.mzxy.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.mzxy.R;
import com.lc.mzxy.view.DialogHelper;
import com.fenrilio.helper.http.ResponseListener;

/**
 * Reply to adding the shown question to the favourites on a review screen: "403" means the server
 * holds it already; either way the title bar's star shows it collected.
 */
class FavoriteAddCallback extends ResponseListener {
	final Context context;
	final View star;

	/**
	 * On the review screen, midThreeView is the star.
	 */
	FavoriteAddCallback(WrongAnalysisActivity activity) {
		this(activity, activity.midThreeView);
	}

	FavoriteAddCallback(Context context, View star) {
		this.context = context;
		this.star = star;
	}

	@Override
	public void onSuccess(Object bean) {
		// "403" only picks the message. Any non-null reply still sets the star to collected.
		DialogHelper.showToast(context, "403".equals(bean) ? R.string.answer_submitted_relogin
				: R.string.answer_submit_fail);
		((ImageView) star).setImageResource(R.drawable.topbar_star_1);
	}

	@Override
	public void onFail() {
		DialogHelper.showToast(context, R.string.title_collect_fail);
	}
}
