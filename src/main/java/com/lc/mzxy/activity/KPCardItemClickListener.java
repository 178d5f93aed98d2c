/*
 * Opens a new KPCardActivity for the clicked point and passes its kpid and kpname extras; the new
 * instance is stacked above the current one.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.view.View;

class KPCardItemClickListener implements View.OnClickListener {
	final KPCardActivity activity;
	final int kpId;
	final String kpName;

	KPCardItemClickListener(KPCardActivity activity, int kpId, String kpName) {
		this.activity = activity;
		this.kpId = kpId;
		this.kpName = kpName;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, KPCardActivity.class);
		intent.putExtra("kpid", kpId);
		intent.putExtra("kpname", kpName);
		activity.startActivity(intent);
	}
}
