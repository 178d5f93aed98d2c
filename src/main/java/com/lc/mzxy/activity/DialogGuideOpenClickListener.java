/*
 * Dismisses DoSubActivity's menu popup, then launches GuideActivity with "type" 1 as an int extra;
 * the popup is dismissed unconditionally, so it must exist.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.view.View;

class DialogGuideOpenClickListener implements View.OnClickListener {
    final DoSubActivity activity;

    DialogGuideOpenClickListener(DoSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuPopup.dismiss();
        Intent intent = new Intent(activity, GuideActivity.class);
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }
}
