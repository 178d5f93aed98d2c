/*
 * Exercises practice end to end. It covers the home chapter list, answering a section in
 * DoSubActivity, the result screen and what it saves locally and on the test server, the analysis
 * screens with their steps and knowledge points, favourites, step-action upload and the practice
 * menu. The static helpers build up to practise: it taps a section's star, answers page by page,
 * submits on the answer card and returns the result screen. ReviewJobsTest reuses page and
 * practise. start signs in one number and fixes volume 10 before every test.
 */
package com.lc.mzxy.activity;

import static com.lc.mzxy.AppDriver.click;
import static com.lc.mzxy.AppDriver.idle;
import static com.lc.mzxy.AppDriver.line;
import static com.lc.mzxy.AppDriver.open;
import static com.lc.mzxy.AppDriver.screen;
import static com.lc.mzxy.AppDriver.text;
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
import com.lc.mzxy.adapter.QuestionPagerAdapter;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.model.Motion;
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
		uid = driver.signIn("13600000001");
		// Fixing volume 10 decides which chapters and sections home lists, including section 101
		// used throughout.
		AppPrefs.setVid(app, 10);
	}

	@After
	public void stop() {
		driver.stop();
	}

	static int image(View root, int id) {
		// Returns the resource id the ImageView's drawable was created from, so tests compare
		// R.drawable ids instead of pixels.
		return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** 章节列表里第 group 章第 child 节的那一行。 */
	static View section(Activity home, int group, int child) {
		ViewGroup chapters = (ViewGroup) home.findViewById(R.id.chapter_list);
		// Each chapter row is a group whose second child holds its section rows. Group 0, child 0
		// is therefore the first section of the first chapter.
		return ((ViewGroup) ((ViewGroup) chapters.getChildAt(group)).getChildAt(1)).getChildAt(child);
	}

	static View page(DoSubActivity practice, int index) {
		// index counts from 0, one page per question, and the page after the last question is the
		// answer card.
		return ((Fragment) practice.fragments.get(index)).getView();
	}

	/** 在第 index 题点一个选项（A 到 E）。 */
	static void pick(DoSubActivity practice, int index, char option) {
		// The letter selects the option id by its offset from 'A': 'C' - 'A' is 2, so
		// option_result_C is tapped. idle lets the tap's handlers finish.
		page(practice, index).findViewById(new int[] { R.id.option_result_A, R.id.option_result_B, R.id.option_result_C,
				R.id.option_result_D, R.id.option_result_E }[option - 'A']).performClick();
		idle();
	}

	/** 第 index 题里答对（right 为真）或答错的那个选项的字母；选项是打乱过的。 */
	static char option(DoSubActivity practice, int index, boolean right) {
		Answer[] answers = ((Exam) practice.questions.get(index)).answers;
		// Only the first four answers are searched, so 'E' is never returned; practise passes
		// option E to pick directly. If none of the four matches, the method throws, for example
		// when asked for a wrong option and all four are right.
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
	static Activity practise(AppDriver driver, Activity home, int group, int child, String picks) {
		// Tapping the star starts DoSubActivity for a result. Its intent is kept so the same
		// intent can return RESULT_OK to home at the end.
		section(home, group, child).findViewById(R.id.star).performClick();
		Intent sub = shadowOf(home).getNextStartedActivityForResult().intent;
		DoSubActivity practice = (DoSubActivity) open(sub);
		// One page per question plus the answer card, so "RWER-" gives 6 fragments.
		assertEquals(picks.length() + 1, practice.fragments.size());
		assertTrue(line(page(practice, 0).findViewById(R.id.bar_to)).contains("1/" + picks.length()));
		for (int i = 0; i < picks.length(); i++) {
			char c = picks.charAt(i);
			if (c != '-') {
				// For 'E', option E is tapped to give up. For 'R' and 'W', the letter is looked up
				// for each question because the options are shuffled.
				pick(practice, i, c == 'E' ? 'E' : option(practice, i, c == 'R'));
			}
		}
		// The title timer must show text by the time the questions are answered.
		assertFalse(text(practice, R.id.tv_title_time).isEmpty());
		// Moving to the page after the last question reaches the answer card with its submit
		// button.
		practice.getPager().setCurrentItem(picks.length());
		idle();
		View quiz = page(practice, picks.length());
		quiz.findViewById(R.id.submit).performClick();
		idle();
		// When any question is blank a confirm dialog appears, and the submit only goes through
		// after its positive button.
		if (picks.contains("-")) {
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
		}
		assertTrue(practice.isFinishing());
		Activity result = driver.next(practice);
		// Home reloads its chapter list on this result, and the counts checked later depend on
		// that.
		shadowOf(home).receiveResult(sub, Activity.RESULT_OK, null);
		idle();
		return result;
	}

	@Test
	public void chapterTabShowsCountdownSectionsAndRefreshesAfterPractice() {
		Activity home = open(new Intent(app, NavigationActivity.class));
		assertEquals(AppUtils.daysUntil("20270607") + "", text(home, R.id.time));
		ViewGroup chapters = (ViewGroup) home.findViewById(R.id.chapter_list);
		// Volume 10 has two chapter groups, and its first section starts at 0 done of 7.
		assertEquals(2, chapters.getChildCount());
		View first = section(home, 0, 0);
		assertEquals("0/7", line(first.findViewById(R.id.bar_total)));

		section(home, 1, 1).findViewById(R.id.star).performClick();
		// Section 1,1 has no questions, so its star only shows no_question and starts nothing.
		assertEquals(app.getString(R.string.no_question), toast());

		practise(driver, home, 0, 0, "RWER-");
		// After five questions are practised, the section's count reads 5.
		assertEquals("5", text(section(home, 0, 0), R.id.bar_count));
		// A second run of two questions goes through the same flow on the refreshed list.
		practise(driver, home, 0, 0, "RR");
	}

	@Test
	public void practiceIsGradedShownAndSaved() throws Exception {
		Activity home = open(new Intent(app, NavigationActivity.class));
		Activity result = practise(driver, home, 0, 0, "RWER-");
		// For "RWER-" the two R answers are right, giving 2 of 5. Pictures 1 to 4 show right,
		// wrong, given up and right.
		assertEquals("2", text(result, R.id.tv_result_cc));
		assertEquals("道/5道", text(result, R.id.tv_result_count));
		assertEquals("共 5道题", line(result.findViewById(R.id.tv_result_count2)));
		assertEquals("用时 " + text(result, R.id.tv_result_rt), line(result.findViewById(R.id.tv_result_rt)));
		assertEquals(R.drawable.right, image(result.getWindow().getDecorView(), R.id.sub_img_1));
		assertEquals(R.drawable.wrong, image(result.getWindow().getDecorView(), R.id.sub_img_2));
		assertEquals(R.drawable.noanswer, image(result.getWindow().getDecorView(), R.id.sub_img_3));
		assertEquals(R.drawable.right, image(result.getWindow().getDecorView(), R.id.sub_img_4));

		RecordDao dao = new RecordDao(app);
		dao.open();
		ArrayList<History> histories = dao.getHistories();
		// One saved history with total 5 and 2 right, and all five questions stored under its id.
		assertEquals(1, histories.size());
		assertEquals(5, histories.get(0).total);
		assertEquals(2, histories.get(0).rightCount);
		assertEquals(5, dao.getQuestions(histories.get(0).id).size());
		dao.close();
		// The result is also sent to the server, whose wrong log for section 101 then contains
		// 1002.
		assertTrue(driver.get("question/sel_error?user_id=" + uid + "&section_id=101").contains("1002"));
	}

	static View analysisPage(AnalysisActivity analysis, int index) {
		// Gets the page view through the adapter's fragment at index.
		return ((QuestionPagerAdapter) analysis.getViewPager().getAdapter()).getItem(index).getView();
	}

	@Test
	public void analysesOfAllWrongOrATappedQuestionWithStepsRecorded() {
		Activity home = open(new Intent(app, NavigationActivity.class));
		Activity allRight = practise(driver, home, 0, 1, "RRR");
		click(allRight, R.id.sub_qresult_wrong);
		// When every answer was right, asking for wrong analyses shows msg_correct_all.
		assertEquals(app.getString(R.string.msg_correct_all), toast());

		Activity result = practise(driver, home, 0, 0, "RWER-");
		click(result, R.id.sub_qresult_wrong);
		AnalysisActivity wrong = (AnalysisActivity) driver.next(result);
		// Wrong, given up and blank all count as wrong: 5 minus the 2 right leaves 3 pages.
		assertEquals(3, wrong.getViewPager().getAdapter().getCount());
		click(result, R.id.sub_img_4);
		// Tapping picture 4 opens the analysis at that question, index 3 counting from 0.
		assertEquals(3, ((AnalysisActivity) driver.next(result)).getViewPager().getCurrentItem());
		click(result, R.id.sub_qresult_all);
		AnalysisActivity all = (AnalysisActivity) driver.next(result);
		assertEquals(5, all.getViewPager().getAdapter().getCount());

		View first = analysisPage(all, 0);
		Exam exam = (Exam) all.questionList.get(0);
		String summary = text(first, R.id.textOption);
		assertTrue(summary, summary.contains("正确答案") && summary.contains("难度：" + exam.difficulty));
		first.findViewById(R.id.btnMore).performClick();
		// btnMore is tapped twice, and the steps are counted after the second tap, so showing the
		// steps again must not add them twice.
		first.findViewById(R.id.btnMore).performClick();
		ViewGroup steps = (ViewGroup) first.findViewById(R.id.layoutSteps);
		assertEquals(exam.steps.length, steps.getChildCount());
		android.webkit.WebView answer = (android.webkit.WebView) steps.getChildAt(0).findViewById(R.id.stepAnswer);
		// The first step's WebView is loaded with HTML containing that step's answer.
		assertTrue(shadowOf(answer).getLastLoadDataWithBaseURL().data.contains(exam.steps[0].answer));

		// The in-memory action list is emptied so that only the taps below are counted.
		MApplication.motionRecords.clear();
		all.getViewPager().setCurrentItem(1);
		idle();
		View second = analysisPage(all, 1);
		second.findViewById(R.id.btnMore2).performClick();
		View step = ((ViewGroup) second.findViewById(R.id.layoutSteps)).getChildAt(0);
		step.findViewById(R.id.btnBody).performClick();
		assertTrue(step.findViewById(R.id.stepBody).isShown());
		// Each btnNext shows the next step. After the last step the pager moves on to page 2,
		// which ends the loop; the bound stops it if the page never changes.
		for (int i = 1; i < exam.steps.length + 1 && all.getViewPager().getCurrentItem() == 1; i++) {
			View last = ((ViewGroup) second.findViewById(R.id.layoutSteps)).getChildAt(i - 1);
			last.findViewById(R.id.btnNext).performClick();
			idle();
		}
		assertEquals(2, all.getViewPager().getCurrentItem());
		idle();
		// 步骤都已显示后再点：不再添加，考点也不重复
		int shown = ((ViewGroup) second.findViewById(R.id.layoutSteps)).getChildCount();
		int points = ((ViewGroup) second.findViewById(R.id.layoutKp)).getChildCount();
		second.findViewById(R.id.btnMore2).performClick();
		assertEquals(shown, ((ViewGroup) second.findViewById(R.id.layoutSteps)).getChildCount());
		assertEquals(points, ((ViewGroup) second.findViewById(R.id.layoutKp)).getChildCount());
		// At least two step actions were recorded, the first with act 1.
		assertTrue(MApplication.motionRecords.size() >= 2);
		assertEquals(1, MApplication.motionRecords.get(0).act);
	}

	@Test
	public void knowledgePointCardsOpenEachOtherAndPractiseAPoint() {
		Activity home = open(new Intent(app, NavigationActivity.class));
		Activity result = practise(driver, home, 0, 0, "RWER-");
		click(result, R.id.sub_qresult_all);
		AnalysisActivity all = (AnalysisActivity) driver.next(result);
		// The knowledge point cards are laid out only after btnMore is tapped.
		analysisPage(all, 0).findViewById(R.id.btnMore).performClick();
		View point = ((ViewGroup) analysisPage(all, 0).findViewById(R.id.layoutKp)).getChildAt(0);
		point.findViewById(R.id.btnDoSub).performClick();
		Intent practise = shadowOf(all).getNextStartedActivityForResult().intent;
		// Practising a point sends type 6 together with that point's id.
		assertEquals(6, practise.getIntExtra("type", 0));
		assertEquals(1, practise.getIntExtra("kpid", 0));
		DoSubActivity pointPractice = (DoSubActivity) open(practise);
		assertEquals(6, pointPractice.fragments.size());
		// kpCard opens the point's card screen with its name, its text in a WebView and two
		// related points.
		point.findViewById(R.id.kpCard).performClick();
		Activity card = driver.next(all);
		assertEquals("集合的运算", text(card, R.id.tv_kp_name));
		assertEquals(app.getString(R.string.kp_card_more_title), text(card, R.id.kpcard_show_pointtitle));
		assertTrue(shadowOf((android.webkit.WebView) card.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("交集"));
		ViewGroup related = (ViewGroup) card.findViewById(R.id.lay_kp);
		assertEquals(2, related.getChildCount());
		assertEquals("补集", text(related.getChildAt(0), R.id.tv_kp_title));

		// Each related row starts the card screen or a practice for its own point, id 2 here.
		related.getChildAt(0).findViewById(R.id.tv_kp_content).performClick();
		assertEquals(2, shadowOf(card).getNextStartedActivity().getIntExtra("kpid", 0));
		related.getChildAt(0).findViewById(R.id.tv_kp_exercise).performClick();
		Intent child = shadowOf(card).getNextStartedActivity();
		assertEquals(DoSubActivity.class.getName(), child.getComponent().getClassName());
		assertEquals(6, child.getIntExtra("type", 0));
		assertEquals(2, child.getIntExtra("kpid", 0));
	}

	@Test
	public void favouritesAreAddedAndRemovedFromEveryScreen() throws Exception {
		DoSubActivity practice = (DoSubActivity) open(new Intent(app, DoSubActivity.class).putExtra("cid", 101).putExtra("gid", 1));
		// Each tap on midThreeView toggles the favourite and shows a toast. The icon is collected
		// after the first tap and nocollect after the second, and the third tap toggles it once
		// more before analysis opens.
		practice.midThreeView.performClick();
		idle();
		assertEquals(app.getString(R.string.answer_submit_fail), toast());
		assertEquals(R.drawable.collected, image(practice.getWindow().getDecorView(), R.id.iv_title_three));
		practice.midThreeView.performClick();
		idle();
		assertEquals(app.getString(R.string.fav_fail), toast());
		assertEquals(R.drawable.nocollect, image(practice.getWindow().getDecorView(), R.id.iv_title_three));
		practice.midThreeView.performClick();
		idle();

		// The analysis screen receives the practice's questions as allist together with section
		// 101.
		AnalysisActivity analysis = (AnalysisActivity) open(new Intent(app, AnalysisActivity.class)
				.putExtra("allist", practice.questions).putExtra("cid", 101));
		analysis.favoriteView.performClick();
		idle();
		assertEquals(app.getString(R.string.answer_submitted_relogin), toast());
		analysis.favoriteView.performClick();
		idle();
		assertEquals(app.getString(R.string.fav_fail), toast());
		// After two taps on analysis, its icon shows topbar_star_0.
		assertEquals(R.drawable.topbar_star_0, image(analysis.getWindow().getDecorView(), R.id.iv_title_three));
		practice.midThreeView.performClick();
		idle();
		assertEquals(app.getString(R.string.fav_fail), toast());

		analysis.favoriteView.performClick();
		idle();
		WrongAnalysisActivity review = (WrongAnalysisActivity) open(new Intent(app, WrongAnalysisActivity.class)
				.putExtra("type", 2).putExtra("cid", 101).putExtra("title", "第一节"));
		// After analysis's last tap, the wrong review for section 101 opens with topbar_star_1,
		// and one tap there clears it.
		assertEquals(R.drawable.topbar_star_1, image(review.getWindow().getDecorView(), R.id.iv_title_three));
		review.midThreeView.performClick();
		idle();
		assertEquals(app.getString(R.string.fav_fail), toast());
		assertEquals(R.drawable.topbar_star_0, image(review.getWindow().getDecorView(), R.id.iv_title_three));
		// Final state on the server: question 1001 is not in the favourite log for section 101.
		assertFalse(driver.get("favorite/sel_log?user_id=" + uid + "&section_id=101").contains("1001"));
	}

	@Test
	public void recordedStepActionsAreKeptUntilTheServerTakesThem() throws Exception {
		// Starts from an empty in-memory list holding one action, for question 1001, step 10011.
		MApplication.motionRecords.clear();
		Motion motion = new Motion();
		motion.oid = 3;
		motion.userId = uid;
		motion.questionId = 1001;
		motion.stepId = 10011;
		motion.act = 1;
		MApplication.motionRecords.add(motion);
		// The server property is saved, then pointed at another address so that the first upload
		// does not reach the test server; it is restored before the second run.
		String server = System.getProperty("helper.http.server");
		System.setProperty("helper.http.server", "http://127.0.0.1:9/index.php/api/");
		Robolectric.buildService(UploadServcie.class).create().startCommand(0, 1);
		idle();
		RecordDao dao = new RecordDao(app);
		dao.open();
		// The failed run moves the record from memory into the database instead of dropping it.
		assertEquals(1, dao.getMotions().size());
		assertTrue(MApplication.motionRecords.isEmpty());

		System.setProperty("helper.http.server", server);
		Robolectric.buildService(UploadServcie.class).create().startCommand(0, 2);
		idle();
		// Once the database has no actions left, getMotions returns null rather than an empty
		// list.
		assertEquals(null, dao.getMotions());
		dao.close();
		assertEquals(1, driver.server.motions.size());
		// The server receives the step id under the key setp_id.
		assertEquals(10011, driver.server.motions.get(0).getInt("setp_id"));
	}

	@Test
	public void practiceMenuReportsOpensOnlineQuestionsAndTheGuide() {
		DoSubActivity practice = (DoSubActivity) open(new Intent(app, DoSubActivity.class).putExtra("cid", 101));
		practice.findViewById(R.id.iv_title_menupic).performClick();
		assertTrue(practice.menuPopup.isShowing());
		View menu = practice.menuPopup.getContentView();
		// The menu's collect entry carries the guide label, and tapping it opens GuideActivity
		// with type 1.
		assertEquals(app.getString(R.string.menu_subresult_guide), text(menu, R.id.text_collect));
		menu.findViewById(R.id.menu_btn_report).performClick();
		Intent report = shadowOf(practice).getNextStartedActivity();
		assertEquals(QueFeedbackActivity.class.getName(), report.getComponent().getClassName());
		// Report opens QueFeedbackActivity with the first question's id as qid.
		assertEquals(((Exam) practice.questions.get(0)).questionId, report.getIntExtra("qid", 0));
		menu.findViewById(R.id.menu_qns).performClick();
		assertEquals(OnlineQActivity.class.getName(), shadowOf(practice).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.menu_btn_collect).performClick();
		Intent guide = shadowOf(practice).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
		assertEquals(1, guide.getIntExtra("type", 0));
	}
}
