/*
 * Builds the "mine" tab. Six entries share this fragment as their click listener, and onClick maps
 * each view id to an activity launch through launchActivity. The exit entry opens a confirmation
 * dialog built with a LogoutTask, which stores uid -1 and returns to MainActivity.
 */
package com.lc.mzxy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lc.mzxy.MApplication;
import com.lc.mzxy.R;
import com.lc.mzxy.activity.AboutActivity;
import com.lc.mzxy.activity.IntegralActivity;
import com.lc.mzxy.activity.MyInfoActivity;
import com.lc.mzxy.activity.SettingsActivity;
import com.lc.mzxy.activity.StatisticsActivity;
import com.lc.mzxy.view.DialogHelper;

/**
 * 我的Fragment
 *
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine, null);
        MApplication.scaleHelper.loadView((ViewGroup) rootView);

        // Every id handled in onClick is wired here, so an id added to the switch also needs a
        // listener set here.
        rootView.findViewById(R.id.my_info).setOnClickListener(this);
        rootView.findViewById(R.id.integral).setOnClickListener(this);
        rootView.findViewById(R.id.about).setOnClickListener(this);
        rootView.findViewById(R.id.setting).setOnClickListener(this);
        rootView.findViewById(R.id.statistics).setOnClickListener(this);
        rootView.findViewById(R.id.exit).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_info:
                launchActivity(MyInfoActivity.class);
                break;
            case R.id.integral:
                launchActivity(IntegralActivity.class);
                break;
            case R.id.about:
                launchActivity(AboutActivity.class);
                break;
            case R.id.setting:
                launchActivity(SettingsActivity.class);
                break;
            case R.id.statistics:
                launchActivity(StatisticsActivity.class);
                break;
            case R.id.exit:
                // Sign-out happens only inside the LogoutTask handed to the dialog here, not
                // directly in this click.
                DialogHelper.createDialog(getActivity(), -1, R.string.confirm_exit_str, new LogoutTask(this)).show();
                break;
            default:
                break;
        }
    }

}
