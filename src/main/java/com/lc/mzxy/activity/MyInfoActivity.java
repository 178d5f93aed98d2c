/*
 * Shows the profile values kept in AppPrefs and opens UpdateInfoActivity for the nickname (type 1,
 * request 2) or the exam year (type 2, request 3). When an edit returns RESULT_OK, the nickname,
 * year and course labels are reloaded from AppPrefs and a local broadcast with action "gksj" is
 * sent.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lc.mzxy.R;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.view.ViewTitle;
import com.lc.mzxy.view.TitleButton;

public class MyInfoActivity extends BaseActivity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("MyInfoActivity", "onActivityResult" + resultCode);
		// The request code is not checked, so either edit refreshes all three labels; the phone
		// label is set only in onCreate.
		if (resultCode == RESULT_OK) {
			TextView tvNickName = (TextView) findViewById(R.id.tv_user_nickname);
			tvNickName.setText(AppPrefs.getNickname(this));
			TextView tvYear = (TextView) findViewById(R.id.tv_my_year);
			tvYear.setText(AppPrefs.getYear(this) + "");
			String[] wlks = getResources().getStringArray(R.array.map_subtype);
			TextView tvWlk = (TextView) findViewById(R.id.tv_u_course);
			// Course is stored 1-based: course 1 reads map_subtype[0], and a value of 0 or past
			// the array length would throw.
			tvWlk.setText(wlks[AppPrefs.getCourse(this) - 1]);
			
			LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("gksj"));//发送广播
		}
	}

	public void onButtonClick(View view) {
		switch (view.getId()) {
		case R.id.ll_user_nickname:// 用户昵称
		{
			Intent intent2 = new Intent(this, UpdateInfoActivity.class);
			intent2.putExtra("type", 1);
			startActivityForResult(intent2, 2);
		}
			break;
		case R.id.ll_my_year:// 考试年份
		{
			Intent intent2 = new Intent(this, UpdateInfoActivity.class);
			intent2.putExtra("type", 2);
			startActivityForResult(intent2, 3);
		}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_myinfo);
		viewTitle = (ViewTitle) findViewById(R.id.my_title);
		viewTitle.setTitleName(R.string.my_info);
		viewTitle.setButtons(TitleButton.BACK).setOnClickListener(
				new MyInfoBackListener(this));

		TextView tvNickName = (TextView) findViewById(R.id.tv_user_nickname);
		tvNickName.setText(AppPrefs.getNickname(this));
		TextView tvYear = (TextView) findViewById(R.id.tv_my_year);
		tvYear.setText(AppPrefs.getYear(this) + "");
		TextView tvPhone = (TextView) findViewById(R.id.tv_user_phone);
		tvPhone.setText(AppPrefs.getAccount(this));
		String[] wlks = getResources().getStringArray(R.array.map_subtype);
		TextView tvWlk = (TextView) findViewById(R.id.tv_u_course);
		tvWlk.setText(wlks[AppPrefs.getCourse(this) - 1]);
	}
}
