/*
 * Fragment that inflates the ranking layout, scales it through the application's scale helper and
 * opens RankinglistActivity when the rank button is tapped.
 */
package com.lc.mzxy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.lc.mzxy.MApplication;
import com.lc.mzxy.R;
import com.lc.mzxy.activity.RankinglistActivity;

public class RankingFragment extends BaseFragment implements OnClickListener {

    @Override
    public void onClick(View v) {
        // Only rank_button is handled; any other id falls through with no effect.
        switch (v.getId()) {
            case R.id.rank_button:
                launchActivity(RankinglistActivity.class);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh view is inflated on every call, and nothing is cached between calls.
        View v = inflater.inflate(R.layout.l_ranking, null);

        MApplication.scaleHelper.loadView((ViewGroup) v);

        v.findViewById(R.id.rank_button).setOnClickListener(this);

        return v;
    }

}
