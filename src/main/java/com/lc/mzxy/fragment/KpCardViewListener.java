/*
 * Click listener that launches KPCardActivity with extras "kpid" and "kpname" from its final
 * fields, using the owner fragment's activity as context.
 */
package com.lc.mzxy.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lc.mzxy.activity.KPCardActivity;

class KpCardViewListener implements OnClickListener {

    final QuestionFragment owner;

    final int kpId;

    final String kpName;

    /**
     * Each click sends the same id and name captured at construction.
     */
    KpCardViewListener(QuestionFragment owner, int kpId, String kpName) {
        this.owner = owner;
        this.kpId = kpId;
        this.kpName = kpName;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), KPCardActivity.class);
        intent.putExtra("kpid", kpId);
        intent.putExtra("kpname", kpName);
        owner.startActivity(intent);
    }

}
