/*
 * Plain screen that shows the a_onlineq layout under a titled bar whose back button is handled by
 * OnlineQBackListener.
 */
package com.lc.mzxy.activity;

import android.os.Bundle;

import com.lc.mzxy.R;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

public class OnlineQActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_onlineq);
		
		viewTitle = (ViewTitle) findViewById(R.id.my_title);
		viewTitle.setTitleName(R.string.online_q);
		viewTitle.setButtons(TitleButton.BACK).setOnClickListener(
				new OnlineQBackListener(this));
	}
}
