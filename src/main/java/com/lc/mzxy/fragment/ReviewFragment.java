/*
 * Builds the review tab. Six entries share this fragment as their click listener, and onClick
 * opens the matching activity. The three type entries open WrongChapterActivity with an int "type"
 * extra of 1, 2 or 3, while wrong_chapter opens the same activity through launchActivity. When
 * AppPrefs reports notices enabled, creating the view also starts GuideActivity with type 2.
 */
package com.lc.mzxy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lc.mzxy.MApplication;
import com.lc.mzxy.R;
import com.lc.mzxy.activity.GuideActivity;
import com.lc.mzxy.activity.HistoryActivity;
import com.lc.mzxy.activity.TjlxActivity;
import com.lc.mzxy.activity.WrongChapterActivity;
import com.lc.mzxy.util.AppPrefs;

/**
 * 回顾Fragment
 *
 */
public class ReviewFragment extends BaseFragment implements View.OnClickListener{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_review, null);
        MApplication.scaleHelper.loadView((ViewGroup)rootView);

        //各个按钮
        View wrong_chapter = rootView.findViewById(R.id.wrong_chapter);
        View type_1 = rootView.findViewById(R.id.type_1);
        View type_2 = rootView.findViewById(R.id.type_2);
        View type_3 = rootView.findViewById(R.id.type_3);
        View history = rootView.findViewById(R.id.history);
        View tjlx = rootView.findViewById(R.id.tjlx);

        //设置监听器
        wrong_chapter.setOnClickListener(this);
        type_1.setOnClickListener(this);
        type_2.setOnClickListener(this);
        type_3.setOnClickListener(this);
        history.setOnClickListener(this);
        tjlx.setOnClickListener(this);

        //显示引导界面
        if(AppPrefs.isNoticeEnabled(getActivity())) {
            Intent intent = new Intent(getActivity(), GuideActivity.class);
            intent.putExtra("type",2);
            startActivity(intent);
        }

        return rootView;
    }


    @Override
    public void onClick(View v) {
        // Set only in the type cases; cases using launchActivity leave it null.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.type_1: //分类1
                intent = new Intent(getActivity(), WrongChapterActivity.class);
                // type_1, type_2 and type_3 differ only in this extra's value.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.type_2: //分类2
                intent = new Intent(getActivity(), WrongChapterActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.type_3: //分类3
                intent = new Intent(getActivity(), WrongChapterActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.wrong_chapter:
                // No type extra is set on this path.
                launchActivity(WrongChapterActivity.class);
                break;
            case R.id.history: //历史记录
                launchActivity(HistoryActivity.class);
                break;
            case R.id.tjlx:
                launchActivity(TjlxActivity.class);
                break;
            default:
                break;
        }
    }
}
