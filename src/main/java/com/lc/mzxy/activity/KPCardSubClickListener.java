/*
 * Opens DoSubActivity for the clicked point, passing type 6 with the point's kpid and a title;
 * these values are fixed when the listener is built.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.view.View;

class KPCardSubClickListener implements View.OnClickListener {
	final KPCardActivity activity;
	final int kpId;
	final String title;

	KPCardSubClickListener(KPCardActivity activity, int kpId, String title) {
		this.activity = activity;
		this.kpId = kpId;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, DoSubActivity.class);
		intent.putExtra("type", 6);
		intent.putExtra("kpid", kpId);
		intent.putExtra("title", title);
		activity.startActivity(intent);
	}
}
