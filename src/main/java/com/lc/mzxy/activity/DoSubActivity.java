/*
 * Runs a question-practice screen: onCreate reads the section, group, start offset and a type code
 * from the intent, then starts one loader for that type (questions by offset, wrong-question log,
 * favorites log, questions for a knowledge point, or a list passed in the intent). The loaders'
 * listeners take the results further, and setupPages turns the question list into one page per
 * question plus a closing quiz page in the ViewPager. The static per-question arrays are shared
 * state: onCreate and onDestroy null them, and setupPages sizes them to the question count. The
 * title-bar buttons and the popup menu act on the current page, and the menu's favorite toggle
 * keeps its own in-memory state per question.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lc.mzxy.MApplication;
import com.lc.mzxy.R;
import com.lc.mzxy.adapter.QuestionPagerAdapter;
import com.lc.mzxy.conn.FavoriteAsyPost;
import com.lc.mzxy.conn.FavoriteDelAsyPost;
import com.lc.mzxy.conn.FavoriteLogAsyGet;
import com.lc.mzxy.conn.PointQuestionAsyGet;
import com.lc.mzxy.conn.QuestionAsyGet;
import com.lc.mzxy.conn.WrongDelAsyPost;
import com.lc.mzxy.conn.WrongLogAsyGet;
import com.lc.mzxy.fragment.QuestionFragment2;
import com.lc.mzxy.fragment.QuizFragment;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.AppUtils;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;
import com.lc.mzxy.view.FixedDurationScroller;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class DoSubActivity extends BaseTitleBarActivity
{
	ViewPager pager;
	/**
	 * Holds a QuestionFragment2 for each question, then one QuizFragment as the last entry, so its
	 * size is the question count plus one.
	 */
	ArrayList fragments;
	ArrayList questions;
	/**
	 * Page index used by toggleFavorite; when it equals the question count it points at the quiz
	 * page, which has no question.
	 */
	int currentIndex = 0;
	public int sectionId;
	public int groupId;
	public int totalNum, startNum;
	public int type;
	TextView timeView;
	/**
	 * Static so other classes can reach them without a reference to this activity; setupPages
	 * gives them one slot per question, in question order.
	 */
	public static int[] rightFlags;
	public static int[] selectedFlags;
	/**
	 * startTimes[0] is stamped when the pages are built, so the first question's clock starts as
	 * soon as it is shown.
	 */
	public static long[] elapsedTimes, startTimes;
	int unusedCount = 0;
	/* 定时用的句柄 */
	Handler handler;
	Runnable timerTask;
	FixedDurationScroller scroller = null;
	PopupWindow menuPopup;

	/**
	 * Maps a question id to its favorite flag as toggled on this screen; it starts empty, so it
	 * knows nothing of favorites saved earlier.
	 */
	HashMap favoriteMap;

	/**
	 * Time of the last back press that showed the exit hint; 0 at first, so the first press always
	 * shows the hint.
	 */
	private long lastBackTime;

	View midOneView, midThreeView;

	public DoSubActivity()
	{
		handler = new Handler();
		timerTask = new TimerTickRunnable(DoSubActivity.this);
		scroller = null;
	}

	public ViewPager getPager()
	{
		return pager;
	}

	/**
	 * 从网络请求收藏的题目
	 * 
	 * @param title 题目列表标题
	 */
	private void loadFavoriteLog( final String title )
	{
		// The favorites log is filtered by the current section and the stored user id;
		// FavLogLoadListener gets the title to pass on.
		FavoriteLogAsyGet favoriteLogAsyGet =
				new FavoriteLogAsyGet(new FavLogLoadListener(this, title));

		favoriteLogAsyGet.section_id = sectionId + "";
		favoriteLogAsyGet.user_id = AppPrefs.getUid(this) + "";

		favoriteLogAsyGet.execute(this);

	}

	/**
	 * 从网络请求错题
	 * @param title 题目列表标题
	 */
	private void loadWrongLog( final String title )
	{
		WrongLogAsyGet wrongLogAsyGet =
				new WrongLogAsyGet(new WrongLogLoadListener(this, title));

		wrongLogAsyGet.section_id = sectionId + "";
		wrongLogAsyGet.user_id = AppPrefs.getUid(this) + "";

		wrongLogAsyGet.execute(this);
	}

	/**
	 * 显示指定知识点下面的问题
	 * @param staticTitle
	 * 题目列表标题
	 */

	private void loadPointQuestions( final String staticTitle,
			final int curindex )
	{
		PointQuestionAsyGet pointQuestionAsyGet =
				new PointQuestionAsyGet(
						new PointQuestionLoadListener(this, staticTitle));

		// The point id comes from the caller's curindex, not from sectionId; an empty start and a
		// count of 5 are sent as request fields.
		pointQuestionAsyGet.point_id = curindex + "";
		pointQuestionAsyGet.start = "";
		pointQuestionAsyGet.num = "5";

		pointQuestionAsyGet.execute(this);
	}

	/**
	 * 显示intent传入的问题列表
	 * @param title
	 */

	private void loadFromIntent( final String title, final int pid )
	{

		// The "qu" extra holds the whole question list, so this path makes no network request for
		// questions.
		questions = (ArrayList) getIntent().getSerializableExtra("qu");
		final int shownum = questions.size();
		// With no questions, only the empty view is shown and no pages or per-question arrays are
		// created.
		if (shownum == 0)
		{
			findViewById(R.id.empty).setVisibility(View.VISIBLE);

		}
		else
		{
			setupPages(title, shownum);
		}
	}

	/**
	 * 从网络请求数据。
	 * @param staticTitle 标题名称
	 * 
	 */
	private void loadQuestions( final String staticTitle )
	{
		// 开始准备请求数据的请求
		QuestionAsyGet questionAsyGet =
				new QuestionAsyGet(new QuestionLoadListener(this, staticTitle));
		questionAsyGet.section_id = sectionId + "";
		Logger.info(tag, "initData--donum", startNum);
		// startNum comes from the "alnum" extra, so the batch of 5 begins at that offset; for
		// example, alnum 10 asks for 5 questions starting at offset 10.
		questionAsyGet.start = startNum + "";
		questionAsyGet.num = "5";
		questionAsyGet.user_id = AppPrefs.getUid(this) + "";

		questionAsyGet.execute(this);
	}

	/**
	 * 在定制scroller之后,用定制完的scroller设置pager
	 */
	final void setupScroller()
	{
		// Any failure here is caught and printed; the pager then keeps its own scroller, and the
		// offscreen limit below is not set because it comes after the failing step.
		try
		{
			// ViewPager内部的scroller字段
			Field mScroller =
					ViewPager.class.getDeclaredField("mScroller");
			// mScroller is a private ViewPager field, so reflection must lift the access check
			// before it can be replaced.
			mScroller.setAccessible(true);
			scroller =
					new FixedDurationScroller(this, new AccelerateInterpolator());
			// Each page change then takes 300 ms, with the accelerate interpolator shaping the
			// motion.
			scroller.setDuration(300);
			mScroller.set(pager, scroller);
			// With a limit of 2, the pager keeps two pages on each side of the current one in
			// memory.
			pager.setOffscreenPageLimit(2);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 根据题目列表创建题目页面
	 * @param shownum
	 */
	void setupPages( String staticTitle, final int shownum )
	{
		// Fresh arrays of length shownum replace any earlier ones, so all flags and times start at
		// zero for this set.
		rightFlags = new int[shownum];
		selectedFlags = new int[shownum];
		elapsedTimes = new long[shownum];
		startTimes = new long[shownum];

		for (int i = 0; i < shownum; i++)
		{
			QuestionFragment2 pd =
					QuestionFragment2.newInstance(
							staticTitle,
							shownum,
							i + 1,
							(Exam) questions.get(i),
							type);
			fragments.add(pd);
		}

		// The quiz page is added after the loop, so it is always at index shownum; for 5 questions
		// it is page 5.
		QuizFragment qf =
				QuizFragment
						.newInstance(staticTitle, shownum, questions);
		fragments.add(qf);

		pager.setAdapter(new QuestionPagerAdapter(getSupportFragmentManager(), fragments));
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new PageChangeListener(this));
		// Stamped before the timer starts, so the first tick already has a start time for question
		// 0.
		startTimes[0] = System.currentTimeMillis();
		// run() is called directly to fire the first tick now; onDestroy removes it from the
		// handler so it stops posting once the screen is gone.
		timerTask.run();

		setupScroller();

	}

	/**
	 * 改变收藏状态
	 */
	final void toggleFavorite()
	{
		// On the quiz page currentIndex equals questions.size(), so a toggle there does nothing.
		if (currentIndex < questions.size())
		{
			final Exam exam = (Exam) questions.get(currentIndex);
			boolean fav = false;
			// An id seen before has its flag flipped; an unseen id is set to true. So the first
			// tap on a question always sends an add, and the second sends a delete.
			if (favoriteMap.containsKey(exam.questionId))
			{
				fav = !(Boolean) favoriteMap.get(exam.questionId);
				favoriteMap.put(exam.questionId, fav);
			}
			else
			{
				favoriteMap.put(exam.questionId, true);
				fav = true;
			}

			// The add request carries user, group, section, question and volume ids; the delete
			// below needs only the user and question ids.
			if (fav)
			{
				FavoriteAsyPost favoriteAsyPost =
						new FavoriteAsyPost(new AnswerSubmitErrorListener(this));
				favoriteAsyPost.user_id = AppPrefs.getUid(this) + "";
				favoriteAsyPost.group_id = groupId + "";
				favoriteAsyPost.section_id = sectionId + "";
				favoriteAsyPost.question_id = exam.questionId + "";
				favoriteAsyPost.volume_id = AppPrefs.getVid(this) + "";
				favoriteAsyPost.execute(this);
			}
			else
			{
				FavoriteDelAsyPost favoriteDelAsyPost =
						new FavoriteDelAsyPost(new FavoriteToggleListener(this));
				favoriteDelAsyPost.user_id = AppPrefs.getUid(this) + "";
				favoriteDelAsyPost.question_id = exam.questionId + "";
				favoriteDelAsyPost.execute(this);

			}
		}
	}

	/**
	 * 显示弹出菜单
	 */
	final void showMenu()
	{
		if (menuPopup != null)
		{
			// The menu is not shown on the last page, the quiz page: with 5 questions it opens on
			// pages 0 to 4 but not on page 5.
			if (pager.getCurrentItem() != fragments.size() - 1)
			{
				int width =
						getWindowManager().getDefaultDisplay().getWidth();
				int pw = menuPopup.getWidth();
				menuPopup.setAnimationStyle(R.style.menu_popup_anim_in);
				// An x offset of screen width minus popup width aligns the popup to the right edge
				// of the title bar; for a 1080-pixel screen and a 540-pixel popup, x is 540.
				menuPopup.showAsDropDown(titleBar, width - pw, -1);
			}
		}
	}

	/**
	 * 用布局配置popupwindow
	 */

	void initMenu()
	{
		// The popup is built once; later calls leave it as it is, so its items keep the type in
		// force at the first call.
		if (menuPopup == null)
		{
			final LayoutInflater li = LayoutInflater.from(this);
			final View popupView =
					li.inflate(R.layout.menu_subcontent, null);
			MApplication.scaleHelper.loadView((ViewGroup) popupView);
			menuPopup = new PopupWindow(popupView);
			// Shifting right by one halves the screen width; a 1080-pixel screen gives a 540-pixel
			// popup.
			final int pwidth =
					this.getWindowManager().getDefaultDisplay().getWidth()
							>> 1;
			menuPopup.setWidth(pwidth);

			menuPopup.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

			TextView tv =
					(TextView) popupView.findViewById(R.id.text_collect);
			View itemView = popupView.findViewById(R.id.menu_btn_collect);
			View itemFeedback =
					popupView.findViewById(R.id.menu_btn_feedback);

			itemView.setVisibility(View.VISIBLE);
			// The collect item is always visible, but its action depends on type: deleting for
			// type 1, dismiss-and-finish for type 7, and the guide for every other type. The
			// feedback item and the second divider appear only for types 1 and 7.
			if (type == 1)
			{
				itemView.setOnClickListener(new DeleteQuestionClickListener(this));

				popupView.findViewById(R.id.line_divider1).setVisibility(
						View.VISIBLE);
				itemFeedback.setVisibility(View.VISIBLE);
				itemFeedback.setOnClickListener(new DialogGuideClickListener(this));

				popupView.findViewById(R.id.line_divider2).setVisibility(
						View.VISIBLE);
			}
			else if (type == 7)
			{

				tv.setText(R.string.menu_subresult_dismiss);

				itemView.setOnClickListener(new DismissFinishClickListener(this));

				popupView.findViewById(R.id.line_divider1).setVisibility(
						View.VISIBLE);
				itemFeedback.setVisibility(View.VISIBLE);
				itemFeedback.setOnClickListener(new DialogGuideOpenClickListener(this));

				popupView.findViewById(R.id.line_divider2).setVisibility(
						View.VISIBLE);
			}
			else
			{
				tv.setText(R.string.menu_subresult_guide);

				itemView.setOnClickListener(new GuideNavClickListener(this));

				popupView.findViewById(R.id.line_divider1).setVisibility(
						View.VISIBLE);
			}

			popupView.findViewById(R.id.menu_btn_report).setOnClickListener(
					new QuestionFeedbackClickListener(this));

			View oq = popupView.findViewById(R.id.menu_qns);
			oq.setVisibility(View.VISIBLE);
			oq.setOnClickListener(new OnlineQuestionClickListener(this));
			menuPopup.setFocusable(true);
			menuPopup.setOutsideTouchable(true);
			// Together with the focusable and outside-touchable settings, a background drawable
			// lets a touch outside the popup close it.
			menuPopup.setBackgroundDrawable(new BitmapDrawable());
		}
	}

	/** 从错题本中删除指定题目 */
	void deleteWrongQuestion( final int mId )
	{

		WrongDelAsyPost wrongDelAsyPost =
				new WrongDelAsyPost(new WrongDeleteListener(this));
		wrongDelAsyPost.user_id = AppPrefs.getUid(this) + "";
		wrongDelAsyPost.question_id = mId + "";

		wrongDelAsyPost.execute(this);

	}

	@Override
	public void onBackPressed()
	{
		// Back must be pressed twice within 2000 ms to leave: a press at 0 ms shows the hint, a
		// press at 1500 ms exits, and a press at 2500 ms shows the hint again.
		if (System.currentTimeMillis() - lastBackTime > 2000)
		{
			DialogHelper.showToast(this, R.string.hint_save);
			lastBackTime = System.currentTimeMillis();
		}
		else
		{
			super.onBackPressed();
		}
		Logger.error(tag, "onBackPressed");
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		// The keep-screen-on flag is set only when the stored preference asks for it.
		if (AppPrefs.isScreenOn(this))
		{
			getWindow()
					.setFlags(
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		setContentView(R.layout.activity_sub);
		// The static arrays are cleared first, so nothing reads arrays left over from an earlier
		// screen before setupPages sizes new ones.
		rightFlags = null;
		selectedFlags = null;
		elapsedTimes = null;
		startTimes = null;
		favoriteMap = new HashMap<Integer, Boolean>();
		titleBar = (ViewTitle) this.findViewById(R.id.title_bar);
		View left =
				titleBar.setButtons(new TitleButton[] { TitleButton.BACK });
		View right =
				titleBar.setButtons(new TitleButton[] { TitleButton.RMENU });
		midOneView = titleBar.setButtons(new TitleButton[] { TitleButton.MIDONE });
		View midTwoView =
				titleBar.setButtons(new TitleButton[] { TitleButton.MIDTWO });
		midThreeView =
				titleBar.setButtons(new TitleButton[] { TitleButton.MIDTHREE });

		timeView =
				(TextView) titleBar.setButtons(
						new TitleButton[] { TitleButton.TIME });
		left.setOnClickListener(new DoSubBackClickListener(this));
		right.setOnClickListener(new FragmentListClickListener(this));

		timeView.setOnClickListener(new HidePanelClickListener(this));
		midOneView.setOnClickListener(new LastPageClickListener(this));
		midTwoView.setOnClickListener(new PrevPageClickListener(this));
		midThreeView.setOnClickListener(new MidThreeClickListener(this));

		pager = (ViewPager) findViewById(R.id.pager);

		fragments = new ArrayList();

		// Offline, no loader runs and initMenu is skipped, so menuPopup stays null and showMenu
		// does nothing.
		if (AppUtils.isNetworkAvailable(this))
		{
			Intent sub = getIntent();
			int pid = 1;
			if (sub != null)
			{

				sectionId = sub.getIntExtra("cid", 0);
				groupId = sub.getIntExtra("gid", 0);
				final String title = sub.getStringExtra("title");

				totalNum = sub.getIntExtra("tonum", 0);
				startNum =
						sub.getIntExtra(
								"alnum",
								0);

				Logger.info(tag, "cId", sectionId);
				Logger.error(tag, "title", title);
				Logger.warn(tag, "tonum", totalNum);
				type = sub.getIntExtra("type", 0);
				Logger.debug(tag, "type", type);

				// Types 0, 1, 3, 6 and 7 each pick one loader; any other type loads nothing, and
				// only the menu is built.
				if (type == 0)
				{

					loadQuestions(title);

				}
				else
				{
					if (type == 1)
					{

						loadWrongLog(title);

					}
					else if (type == 3)
					{

						loadFavoriteLog(title);

					}
					else if (type == 6)
					{

						pid = sub.getIntExtra("kpid", 1);
						loadPointQuestions(title, pid);

					}
					else if (type == 7)
					{
						pid = sub.getIntExtra("pid", 1);
						loadFromIntent(title, pid);
					}
				}
			}
			// initMenu runs right after the request is started, not after data arrives; it depends
			// only on type, which is already set.
			initMenu();
		}
		else
		{
			TextView noNet = (TextView) findViewById(R.id.empty);
			noNet.setText(R.string.empty_offline);
			noNet.setVisibility(View.VISIBLE);

		}

	}

	@Override
	protected void onDestroy()
	{
		// Removing pending callbacks stops the timer from running once the activity is gone, and
		// nulling the arrays ends the static references to this screen's data.
		handler.removeCallbacks(timerTask);
		rightFlags = null;
		selectedFlags = null;
		elapsedTimes = null;
		startTimes = null;
		super.onDestroy();
	}

}
