/*
 * Fills KPCardActivity with the result of the point request. The first Topic's description goes
 * into the web view, and the title line says whether further points follow. onFail only logs, and
 * the progress shown in onStart is hidden in onEnd.
 */
package com.lc.mzxy.activity;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.lc.mzxy.R;
import com.lc.mzxy.model.Topic;
import com.lc.mzxy.util.AppUtils;
import com.lc.mzxy.util.Logger;
import com.fenrilio.helper.http.ResponseListener;

import java.util.ArrayList;

class KPCardPointListener extends ResponseListener {
	final KPCardActivity activity;

	KPCardPointListener(KPCardActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart() {
		Logger.warn(activity.tag, "pointidAsyPost--->onStart");
		activity.showProgress();
	}

	@Override
	public void onEnd() {
		Logger.warn(activity.tag, "pointidAsyPost--->onEnd");
		activity.hideProgress();
	}

	@Override
	public void onFail() {
		Logger.warn(activity.tag, "pointidAsyPost--->onFail");
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object response) {
		// The unchecked cast accepts any ArrayList, and a response of another type throws
		// ClassCastException.
		ArrayList<Topic> list = (ArrayList<Topic>) response;
		showPointContent(list);
	}

	/**
	 * A null list throws NullPointerException at size(). Size 0 leaves the web view untouched and
	 * shows the single-point title. Size 1 loads the description, or the no_kd_card text when it
	 * is null or empty. Size 3 loads the first description, switches to the more-points title and
	 * passes all three to showPoints.
	 */
	public void showPointContent(ArrayList<Topic> list) {
		int size = list.size();
		Logger.warn(activity.tag, "pointidAsyPost--->onSuccess", size);
		String content = "";
		if (size > 0) {
			content = list.get(0).description;
			WebView webview = (WebView) activity.findViewById(R.id.webview);
			Logger.error(activity.tag,
					"pointidAsyPost--->onSuc--->content", content);
			AppUtils.loadHtmlContent(webview, TextUtils.isEmpty(content) ? activity.getString(R.string.no_kd_card)
					: content);
		}

		TextView showpoint = (TextView) activity.findViewById(R.id.kpcard_show_pointtitle);
		if (size > 1) {
			showpoint.setText(R.string.kp_card_more_title);
			activity.showPoints(list);
		} else {
			showpoint.setText(R.string.kp_card_show_title);
		}
	}
}
