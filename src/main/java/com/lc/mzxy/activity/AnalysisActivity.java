/*
 * Shows exam questions passed in the launching intent as pages, with one QuestionFragment per
 * question. The title bar also shows a clock and a star for favorites. onCreate creates the
 * title-bar views, favoriteMap and the fragment list before loadIntentData fills them, and only
 * then attaches the pager adapter. favoriteMap, keyed by question id, holds local favorite state.
 * It is seeded from each Exam, and toggleFavorite flips an entry and then sends an add or delete
 * request. A popup menu is built once by initPopup and shown under the title bar by showPopup.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lc.mzxy.MApplication;
import com.lc.mzxy.R;
import com.lc.mzxy.adapter.QuestionPagerAdapter;
import com.lc.mzxy.conn.FavoriteAsyPost;
import com.lc.mzxy.conn.FavoriteDelAsyPost;
import com.lc.mzxy.fragment.QuestionFragment;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.AppUtils;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

import java.util.ArrayList;
import java.util.HashMap;

public class AnalysisActivity extends BaseTitleBarActivity {
	/**
	 * 习题的章节编号
	 * */
	public int sectionId;
	// 章节组Id，用于收藏
	public int groupId;

	private ViewPager viewPager;
	private ArrayList questionFragments;
	ArrayList questionList;
	private int startItemId;
	TextView timeView;
	/**
	 * Index into questionList that toggleFavorite acts on; it starts at 0 and no code in this
	 * class changes it.
	 */
	int currentIndex = 0;
	HashMap favoriteMap;
	View favoriteView;
	PopupWindow popupWindow;

	/**
	 * Needs favoriteMap, questionFragments, timeView and favoriteView to exist already, which
	 * onCreate ensures. With no intent it returns early, leaving the pager empty and startItemId
	 * at 0.
	 */
	private void loadIntentData() {
		Intent intent = this.getIntent();
		if (intent == null) {
			return;
		}
		String title = intent.getStringExtra("title");
		sectionId = intent.getIntExtra("cid", 1);
		groupId = intent.getIntExtra("gid", 1);
		int type = intent.getIntExtra("type", 0);
		// "all" (default true) reads the list from "allist" and the start page from "itemid".
		// Otherwise the list comes from "wrongid" and the pager starts at page 0.
		boolean load_mode = intent.getBooleanExtra("all", true);
		if (load_mode) {
			questionList = (ArrayList) intent
					.getSerializableExtra("allist");
			int size = questionList.size();
			for (int i = 0; i < size; i++) {
				QuestionFragment questionFragment = QuestionFragment
						.newInstance(title, size, (i + 1), (Exam) questionList.get(i), type);
				questionFragments.add(questionFragment);
			}
			startItemId = intent.getIntExtra("itemid", 0);
		} else {
			
			questionList = (ArrayList) intent
					.getSerializableExtra("wrongid");
			int size = questionList.size();
			for (int i = 0; i < size; i++) {
				QuestionFragment questionFragment = QuestionFragment
						.newInstance(title, size, (i + 1), (Exam) questionList.get(i), type);
				questionFragments.add(questionFragment);
			}
			
		}
		// Favorite state is keyed by question id; favorite 1 means already favorited. Duplicate
		// ids keep the last value.
		for (Exam e:(ArrayList<Exam>)questionList) {
			favoriteMap.put(e.questionId, e.favorite==1);
		}
		// The list must hold at least one question; the first one sets the clock and the star's
		// initial image.
		Exam e = (Exam)questionList.get(0);
		// doTime is divided by 1000 before formatting: 90000 becomes 90.
		timeView.setText(AppUtils.formatClock(e.doTime/1000L));
		int qid = e.questionId;
		if (favoriteMap.get(qid)!=null&&(Boolean)favoriteMap.get(qid)) {
			((ImageView)favoriteView).setImageResource(R.drawable.topbar_star_1);
		} else {
			((ImageView)favoriteView).setImageResource(R.drawable.topbar_star_0);
		}
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * Flips the local favorite state first, then requests the server change, so the map reflects
	 * the new state whatever the request's outcome. An id missing from the map counts as not
	 * favorited, so its first toggle adds it. For example, true becomes false and sends a delete
	 * carrying only the user and question ids.
	 */
	final void toggleFavorite() {
		if (currentIndex >= questionList.size()) {
			return;
		}
		Exam exam = (Exam)questionList.get(currentIndex);
		boolean b;
		if (favoriteMap.containsKey(exam.questionId)) {
			b = !(Boolean) favoriteMap.get(exam.questionId);
			favoriteMap.put(exam.questionId, b);
		} else {
			b = true;
			favoriteMap.put(exam.questionId, true);
		}
		if (b) {
			// An add sends the user, group, section, question and volume ids, each converted to a
			// string.
			FavoriteAsyPost post = new FavoriteAsyPost(new FavoriteAddCallback2(this));
			post.user_id = ""+AppPrefs.getUid(this);
			post.group_id = ""+groupId;
			post.section_id = ""+sectionId;
			post.question_id = ""+exam.questionId;
			post.volume_id = ""+AppPrefs.getVid(this);
			post.execute(this);
		} else {
			FavoriteDelAsyPost post = new FavoriteDelAsyPost(new FavoriteDelCallback(this));
			post.user_id = ""+AppPrefs.getUid(this);
			post.question_id = ""+exam.questionId;
			post.execute(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (AppPrefs.isScreenOn(this)) {
			// 屏幕常亮,用于答题的过程中，防止屏幕自动黑屏
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		setContentView(R.layout.activity_analysis);
		// Created before loadIntentData, which writes into it.
		favoriteMap = new HashMap();
		titleBar = (ViewTitle) findViewById(R.id.activity_analysis_titlebar);
		View backView = titleBar.setButtons(TitleButton.BACK);
		View rmenuView = titleBar.setButtons(TitleButton.RMENU);
		timeView = (TextView) titleBar.setButtons(TitleButton.TIME);
		View bookView = titleBar.setButtons(TitleButton.MIDTWO);
		favoriteView = titleBar.setButtons(TitleButton.MIDTHREE);
		backView.setOnClickListener(new AnalysisBackListener(this));
		rmenuView.setOnClickListener(new AnalysisRightMenuListener(this));
		bookView.setOnClickListener(new AnalysisMidTwoListener(this));
		favoriteView.setOnClickListener(new AnalysisFavoriteListener(this));
		viewPager = (ViewPager) findViewById(R.id.activity_analysis_pager);
		// Must exist before loadIntentData adds fragments and before the adapter receives it.
		questionFragments = new ArrayList();
		loadIntentData();

		initPopup();
		// The adapter gets the already-filled list, so setCurrentItem can jump straight to
		// startItemId.
		viewPager.setAdapter(new QuestionPagerAdapter(getSupportFragmentManager(),
				questionFragments));
		viewPager.setCurrentItem(startItemId);
		viewPager.setOnPageChangeListener(new AnalysisPageChangeListener(this));
	}	
	
	final void showPopup() {
		if (popupWindow != null) {
			Display display = getWindowManager().getDefaultDisplay();
			// Offset equals screen width minus popup width: on a 1080-pixel screen with a
			// 540-pixel popup, xOff is 540.
			int xOff = display.getWidth() - popupWindow.getWidth();
			popupWindow.setAnimationStyle(R.style.popupAnimation);
			popupWindow.showAsDropDown(titleBar, xOff, -1);
		}
	}

	private void initPopup() {
		if (popupWindow == null) {
			View root = LayoutInflater.from(this).inflate(
					R.layout.fragment_questions_popup_item, null);
			MApplication.scaleHelper.loadView((ViewGroup)root);
			popupWindow = new PopupWindow(root);
			// 顶部显示的宽度大概在一半偏差一点
			int all_width = getWindowManager().getDefaultDisplay().getWidth();
			// Shifting right by one halves the width: 1080 becomes 540.
			popupWindow.setWidth(all_width >> 1);
			popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
			
			View markWrongItem = root
					.findViewById(R.id.fragment_questions_popup_item_wrong);
			markWrongItem.setOnClickListener(new PopupItemOneListener(this));
			View favoriteItem = root
					.findViewById(R.id.fragment_questions_popup_item_favorite);
			// The favorite, neutral and finished items are made visible for this screen, and the
			// neutral item is relabelled as a remove action.
			favoriteItem.setVisibility(View.VISIBLE);
			favoriteItem.setOnClickListener(new PopupItemTwoListener(this));
			
			TextView neutralText = (TextView) root
					.findViewById(R.id.fragment_questions_popup_item_neutral);
			View neutralItem = root
					.findViewById(R.id.fragment_questions_popup_item_neutral_layout);
			neutralItem.setVisibility(View.VISIBLE);
			neutralText.setText(R.string.neutral_remove);
			neutralItem.setOnClickListener(new PopupItemThreeListener(this));
			
			View neutralFinished = root.findViewById(R.id.fragment_questions_popup_item_neutral_finished);
			neutralFinished.setVisibility(View.VISIBLE);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			// PopupWindow needs a background drawable for outside touches and back presses to
			// dismiss it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
