/*
 * Click listener that opens DoSubActivity for the stored kpId, passing type 6, the id under "kpid"
 * and the title under "title", and starts it through the owning QuestionFragment.
 */
package com.lc.mzxy.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lc.mzxy.activity.DoSubActivity;

class DoSubLaunchListener implements OnClickListener {

    final QuestionFragment owner;

    final int kpId;

    final String title;

    /**
     * All three values are fixed at construction, so every click launches with the same extras.
     */
    DoSubLaunchListener(QuestionFragment owner, int kpId, String title) {
        this.owner = owner;
        this.kpId = kpId;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), DoSubActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("kpid", kpId);
        intent.putExtra("title", title);
        owner.startActivity(intent);
    }

}
