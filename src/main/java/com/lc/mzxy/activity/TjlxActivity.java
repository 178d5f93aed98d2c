/*
 * Recommended-practice screen: onCreate sets the layout, the title bar with back and right-menu
 * buttons and the search icon, starts an asynchronous paper fetch whose results go to
 * PaperListListener, and builds the popup menu once. showPopup shows that menu under the title bar
 * and does nothing until initPopup has created it.
 */
package com.lc.mzxy.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lc.mzxy.MApplication;
import com.lc.mzxy.R;
import com.lc.mzxy.adapter.PaperListAdapter;
import com.lc.mzxy.conn.PaperAsyGet;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

/**
 * 推荐练习页面
 */
public class TjlxActivity extends BaseActivity {
	PopupWindow popupWindow;
	PaperListAdapter listAdapter;

	private void loadPapers() {
		PaperAsyGet papGet=new PaperAsyGet(new PaperListListener(this));
		papGet.execute(this);
	}

	/**
	 * 弹出菜单
	 */
	final void showPopup() {
		if (null != popupWindow) {
			// The x offset is screen width minus popup width; on a 1080 px screen the half-width
			// popup is 540 px wide and is shifted 540 px, so it sits on the right half.
			int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
			int popWidth = popupWindow.getWidth();
			popupWindow.setAnimationStyle(R.style.PopMenuAnimLef);
			popupWindow.showAsDropDown(titleBar, windowWidth - popWidth, -1);
		}
	}

	private void initPopup() {
		if (null==popupWindow) {
			View contentView = LayoutInflater.from(this).inflate(R.layout.body_popbutton, null);
			MApplication.scaleHelper.loadView((ViewGroup) contentView);
			popupWindow = new PopupWindow(contentView);
			// Shifting right by one halves the screen width.
			int halfWidth = getWindowManager().getDefaultDisplay().getWidth() >> 1;
			popupWindow.setWidth(halfWidth);
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

			View vg=contentView.findViewById(R.id.rl_menu_one);
			TextView textView=(TextView) contentView.findViewById(R.id.menu_text);
			textView.setText(R.string.title_activity_paper);
			vg.setOnClickListener(new TjlxScanClickListener(this));
			// Only the first menu item is used; it is relabelled and opens TjlxScanClickListener,
			// and the second item is hidden.
			contentView.findViewById(R.id.rl_menu_two).setVisibility(View.GONE);

			// PopupWindow closes on outside touches only when a background drawable is set, so
			// focus, outside touch and the empty drawable work together.
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tjlx);

		titleBar = (ViewTitle) findViewById(R.id.r_title);
		titleBar.setTitleName(R.string.exercise_exam_paper_recommend);
		titleBar.setButtons(new TitleButton[]{TitleButton.BACK}).setOnClickListener(new TjlxBackClickListener(this));
		titleBar.setButtons(new TitleButton[]{TitleButton.RMENU}).setOnClickListener(new TjlxRetryClickListener(this));

		((ImageView) findViewById(R.id.paper_search)).setOnClickListener(new TjlxSearchClickListener(this));

		// The popup is built after loading starts.
		loadPapers();
		initPopup();
	}

}
