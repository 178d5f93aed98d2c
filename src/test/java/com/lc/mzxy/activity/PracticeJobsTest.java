package com.lc.mzxy.activity;

import static com.lc.mzxy.AppDriver.click;
import static com.lc.mzxy.AppDriver.idle;
import static com.lc.mzxy.AppDriver.open;
import static com.lc.mzxy.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.mzxy.AppDriver;
import com.lc.mzxy.MApplication;
import com.lc.mzxy.R;
import com.lc.mzxy.database.RecordDao;
import com.lc.mzxy.model.Answer;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.model.History;
import com.lc.mzxy.service.UploadServcie;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.AppUtils;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * 做题的功能：章节列表、练习一节、成绩和保存、解析和步骤、知识点、收藏、步骤动作上传、练习菜单。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PracticeJobsTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private AppDriver driver;
	private int uid;

	@Before
	public void start() throws Exception {
		driver = new AppDriver();
		uid = driver.register("13600000001", "secret1");
		AppPrefs.setUid(app, uid);
		AppPrefs.setYear(app, 2027);
		AppPrefs.setVid(app, 10);
		AppPrefs.setSoundEnabled(app, false);
	}

	@After
	public void stop() {
		driver.stop();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static int image(View root, int id) {
		return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** 章节列表里第 group 章第 child 节的那一行。 */
	static View section(Activity home, int group, int child) {
		ViewGroup chapters = (ViewGroup) home.findViewById(R.id.chapter_list);
		return ((ViewGroup) ((ViewGroup) chapters.getChildAt(group)).getChildAt(1)).getChildAt(child);
	}

	static View page(DoSubActivity practice, int index) {
		return ((Fragment) practice.fragments.get(index)).getView();
	}

	/** 在第 index 题点一个选项（A 到 E）。 */
	static void pick(DoSubActivity practice, int index, char option) {
		page(practice, index).findViewById(new int[] { R.id.option_result_A, R.id.option_result_B, R.id.option_result_C,
				R.id.option_result_D, R.id.option_result_E }[option - 'A']).performClick();
		idle();
	}

	/** 第 index 题里答对（right 为真）或答错的那个选项的字母；选项是打乱过的。 */
	static char option(DoSubActivity practice, int index, boolean right) {
		Answer[] answers = ((Exam) practice.questions.get(index)).answers;
		for (int i = 0; i < 4; i++) {
			if ((answers[i].right == 1) == right) {
				return (char) ('A' + i);
			}
		}
		throw new AssertionError();
	}

	/**
	 * 从首页打开第 group 章第 child 节来练习，picks 每题一个字：R 答对，W 答错，E 放弃，- 空着；
	 * 在答题卡上交卷（有空题时确认），返回成绩界面。
	 */
	Activity practise(Activity home, int group, int child, String picks) {
		section(home, group, child).findViewById(R.id.star).performClick();
		Intent sub = shadowOf(home).getNextStartedActivityForResult().intent;
		DoSubActivity practice = (DoSubActivity) open(sub);
		assertEquals(picks.length() + 1, practice.fragments.size());
		for (int i = 0; i < picks.length(); i++) {
			char c = picks.charAt(i);
			if (c != '-') {
				pick(practice, i, c == 'E' ? 'E' : option(practice, i, c == 'R'));
			}
		}
		assertFalse(text(practice, R.id.tv_title_time).isEmpty());
		practice.getPager().setCurrentItem(picks.length());
		idle();
		View quiz = page(practice, picks.length());
		quiz.findViewById(R.id.submit).performClick();
		idle();
		if (picks.contains("-")) {
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
		}
		assertTrue(practice.isFinishing());
		Activity result = driver.next(practice);
		shadowOf(home).receiveResult(sub, Activity.RESULT_OK, null);
		idle();
		return result;
	}

	@Test
	public void chapterTabShowsCountdownSectionsAndRefreshesAfterPractice() {
		Activity home = open(new Intent(app, NavigationActivity.class));
		assertEquals(AppUtils.daysUntil("20270607") + "", text(home, R.id.time));
		ViewGroup chapters = (ViewGroup) home.findViewById(R.id.chapter_list);
		assertEquals(2, chapters.getChildCount());
		View first = section(home, 0, 0);
		assertEquals("0", text(first, R.id.bar_count));
		assertEquals("/7", text(first, R.id.bar_total));

		section(home, 1, 1).findViewById(R.id.star).performClick();
		assertEquals(app.getString(R.string.no_question), toast());

		practise(home, 0, 0, "RWER-");
		assertEquals("5", text(section(home, 0, 0), R.id.bar_count));
		practise(home, 0, 0, "RR");
	}

	@Test
	public void practiceIsGradedShownAndSaved() throws Exception {
		Activity home = open(new Intent(app, NavigationActivity.class));
		Activity result = practise(home, 0, 0, "RWER-");
		assertEquals("2", text(result, R.id.tv_result_cc));
		assertEquals("道/5道", text(result, R.id.tv_result_count));
		assertEquals(R.drawable.right, image(result.getWindow().getDecorView(), R.id.sub_img_1));
		assertEquals(R.drawable.wrong, image(result.getWindow().getDecorView(), R.id.sub_img_2));
		assertEquals(R.drawable.noanswer, image(result.getWindow().getDecorView(), R.id.sub_img_3));
		assertEquals(R.drawable.right, image(result.getWindow().getDecorView(), R.id.sub_img_4));

		RecordDao dao = new RecordDao(app);
		dao.open();
		ArrayList<History> histories = dao.getHistories();
		assertEquals(1, histories.size());
		assertEquals(5, histories.get(0).total);
		assertEquals(2, histories.get(0).rightCount);
		assertEquals(5, dao.getQuestions(histories.get(0).id).size());
		dao.close();
		assertTrue(driver.get("question/sel_error?user_id=" + uid + "&section_id=101").contains("1002"));
	}
}
