/*
 * Shows a day or week leaderboard in one list through a shared RankAdapter. The day ranking
 * ("one") is requested at creation, and the week ranking ("seven") only on the first tap of the
 * week tab. Later tab taps refill the adapter from dayList or weekList.
 */
package com.lc.mzxy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.mzxy.R;
import com.lc.mzxy.adapter.RankAdapter;
import com.lc.mzxy.conn.RankAsyGet;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

import java.util.ArrayList;

public class RankinglistActivity extends BaseActivity {

	/**
	 * Created empty in onCreate; its contents are what the day tab puts back into the adapter.
	 */
	ArrayList dayList;
	/**
	 * Null means the week ranking has never been requested.
	 */
	ArrayList weekList;
	private TextView dayTab;
	private TextView weekTab;
	RankAdapter adapter;

	private void loadDayRanking() {
		RankAsyGet ranking = new RankAsyGet(new RankListResponseListener(this));
		ranking.type = "one";
		ranking.user_id = "" + AppPrefs.getUid(this);
		ranking.execute(this);
	}

	private void loadWeekRanking() {
		RankAsyGet ranking = new RankAsyGet(new RankListRefreshListener(this));
		ranking.type = "seven";
		ranking.user_id = "" + AppPrefs.getUid(this);
		ranking.execute(this);
	}

	/**
	 * 单击事件
	 */
	public void onButtonClick(View view) {
		if (view.getId() == R.id.btn_leader_day) {
			// title_bg marks the selected tab and black_overlay the other one.
			dayTab.setTextColor(getResources().getColor(R.color.title_bg));
			weekTab.setTextColor(getResources()
					.getColor(R.color.black_overlay));
			adapter.clear();
			adapter.addAll(dayList);
		} else if (view.getId() == R.id.btn_leader_week) {
			dayTab.setTextColor(getResources()
					.getColor(R.color.black_overlay));
			weekTab.setTextColor(getResources().getColor(R.color.title_bg));
			if (weekList == null) {
				// The list is set before the request so a second tap does not ask again; if the
				// list is still empty, that tap shows an empty list.
				weekList = new ArrayList<>();
				loadWeekRanking();
			} else {
				adapter.clear();
				adapter.addAll(weekList);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_rankinglist);

		viewTitle = (ViewTitle) findViewById(R.id.my_title);
		viewTitle.setTitleName(R.string.weiberank);
		viewTitle.setButtons(TitleButton.BACK).setOnClickListener(
				new RankinglistBackListener(this));
		dayTab = (TextView) viewTitle
				.setButtons(TitleButton.DAY);
		weekTab = (TextView) viewTitle
				.setButtons(TitleButton.WEEK);

		dayList = new ArrayList<>();

		ListView lvRank = (ListView) findViewById(R.id.lv_rank);
		adapter = new RankAdapter(this, new ArrayList<>());
		lvRank.setAdapter(adapter);

		loadDayRanking();
	}
}
