/*
 * Covers reviewing after practice: wrong answers, favourites, history, recommended papers opened
 * from a list, a QR code or a link, the ranking, the statistics chart and daily points. Most tests
 * first create data, either by running practise from PracticeJobsTest or by posting to the test
 * server. They then reach a screen through review or tapRow and check it against server state read
 * back with wrongLog or driver.get. start signs in one number and fixes volume 10. Some tests
 * repoint the helper.http.server property to reach failure paths, then restore it.
 */
package com.lc.mzxy.activity;

import static com.lc.mzxy.AppDriver.click;
import static com.lc.mzxy.AppDriver.idle;
import static com.lc.mzxy.AppDriver.line;
import static com.lc.mzxy.AppDriver.open;
import static com.lc.mzxy.AppDriver.screen;
import static com.lc.mzxy.AppDriver.text;
import static com.lc.mzxy.AppDriver.toast;
import static com.lc.mzxy.activity.PracticeJobsTest.page;
import static com.lc.mzxy.activity.PracticeJobsTest.practise;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lc.mzxy.AppDriver;
import com.lc.mzxy.R;
import com.lc.mzxy.adapter.QuestionPagerAdapter;
import com.lc.mzxy.model.Answer;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.util.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * 复习这边的功能：错题、收藏、历史、推荐试卷、扫码和链接、排行、统计、积分。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviewJobsTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private AppDriver driver;
	private int uid;

	@Before
	public void start() throws Exception {
		driver = new AppDriver();
		uid = driver.signIn("13500000001");
		AppPrefs.setVid(app, 10);
	}

	@After
	public void stop() {
		driver.stop();
	}

	private Activity home() {
		return open(new Intent(app, NavigationActivity.class));
	}

	private JSONArray wrongLog() throws Exception {
		// Returns the data array of the server's wrong log for section 101; its length is the
		// number of wrong questions stored.
		return new JSONObject(driver.get("question/sel_error?user_id=" + uid + "&section_id=101")).getJSONArray("data");
	}

	/** 点列表第 position 行，像手指点那样。 */
	private static void tapRow(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		ListAdapter adapter = list.getAdapter();
		// performItemClick with a freshly built row view runs the list's item listener as a tap
		// would, and idle lets whatever it started finish.
		list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
		idle();
	}

	/** 从复习标签打开错题或收藏的章节列表。 */
	private Activity review(Activity home, int button) {
		click(home, R.id.tab_two);
		click(home, button);
		// Tab two holds the review buttons, and the screen the button starts is returned.
		return driver.next(home);
	}

	@Test
	public void wrongAnswersAreReviewedWithTheOwnPickAndDeleted() throws Exception {
		Activity home = home();
		practise(driver, home, 0, 0, "RWER-");
		// The wrong count is read from the server instead of fixed, and every later count is
		// checked against it.
		int wrong = wrongLog().length();
		Activity chapters = review(home, R.id.wrong_chapter);
		ListView list = (ListView) chapters.findViewById(R.id.list_chapters);
		// All the wrong answers belong to one section, so the chapter list has a single row.
		assertEquals(1, list.getAdapter().getCount());
		tapRow(chapters, R.id.list_chapters, 0);
		WrongAnalysisActivity analysis = (WrongAnalysisActivity) driver.next(chapters);
		assertEquals(wrong, analysis.viewPager.getAdapter().getCount());
		View first = ((QuestionPagerAdapter) analysis.viewPager.getAdapter()).getItem(0).getView();
		assertTrue(line(first.findViewById(R.id.topic_all)).contains("1/" + wrong));
		Exam exam = (Exam) analysis.questions.get(0);
		// 空 remains only if no answer is marked selected, and the assertion below requires the
		// saved pick to be there.
		String own = "空";
		for (Answer answer : exam.answers) {
			if (answer.selected == 1) {
				own = answer.label;
			}
		}
		assertNotEquals("空", own);
		// The summary shows the user's own pick by its label.
		assertTrue(text(first, R.id.textOption).contains("你的答案：" + own));

		analysis.findViewById(R.id.iv_title_menupic).performClick();
		// first_option in the more menu deletes this question from the wrong log and closes the
		// screen.
		analysis.morePopup.getContentView().findViewById(R.id.first_option).performClick();
		idle();
		assertEquals(app.getString(R.string.result_mistake_success), toast());
		assertTrue(analysis.isFinishing());
		assertEquals(wrong - 1, wrongLog().length());
		// Resuming chapters reloads the list, clears needRefresh and shows the lowered count.
		AppDriver.resume(chapters);
		assertTrue(WrongChapterActivity.needRefresh == false);
		assertEquals(wrong - 1, ((com.lc.mzxy.model.Lesson) list.getAdapter().getItem(0)).count);
	}

	@Test
	public void wrongSelfTestResumesAtItsOffsetAndDeletesFromTheMenu() throws Exception {
		Activity home = home();
		// All five answers are wrong, so the wrong log has five entries.
		practise(driver, home, 0, 0, "WWWWW");
		JSONArray log = wrongLog();
		// The second wrong question is also made a favourite, so the self test shows it as
		// collected.
		driver.post("favorite/add_log", "user_id=" + uid + "&group_id=1&section_id=101&volume_id=10&question_id="
				+ log.getJSONObject(1).getInt("question_id"));
		// Stored offset 1 for section 101 makes the self test start at log entry 1, giving 4
		// questions plus the answer card, 5 pages.
		AppPrefs.setAwds(app, 101, 1);
		Activity chapters = review(home, R.id.type_1);
		tapRow(chapters, R.id.list_chapters, 0);
		DoSubActivity test = (DoSubActivity) driver.next(chapters);
		assertEquals(1, test.type);
		assertEquals(5, test.fragments.size());
		assertEquals(log.getJSONObject(1).getInt("question_id"), ((Exam) test.questions.get(0)).questionId);
		assertEquals(R.drawable.collected, PracticeJobsTest.image(test.getWindow().getDecorView(), R.id.iv_title_three));

		test.findViewById(R.id.iv_title_menupic).performClick();
		// In the wrong self test, the menu's collect entry deletes the current question from the
		// wrong log.
		test.menuPopup.getContentView().findViewById(R.id.menu_btn_collect).performClick();
		idle();
		assertEquals(app.getString(R.string.toast_wrong_delete_success), toast());
		assertEquals(log.length() - 1, wrongLog().length());
	}

	@Test
	public void favouritesByChapterAreReviewedAndSelfTested() throws Exception {
		for (int qid : new int[] { 1001, 1002, 1003 }) {
			driver.post("favorite/add_log", "user_id=" + uid + "&group_id=1&section_id=101&volume_id=10&question_id=" + qid);
		}
		Activity home = home();
		Activity chapters = review(home, R.id.type_2);
		ExpandableListView grouped = (ExpandableListView) chapters.findViewById(R.id.expandable_chapters);
		assertTrue(grouped.isShown());
		// The three favourites share one section under the first group.
		assertEquals(1, grouped.getExpandableListAdapter().getChildrenCount(0));
		grouped.expandGroup(0);
		((WrongChapterActivity) chapters).onChildClick(grouped, null, 0, 0, 0);
		Intent open = shadowOf(chapters).getNextStartedActivity();
		assertEquals(1, open.getIntExtra("gid", 0));
		WrongAnalysisActivity analysis = (WrongAnalysisActivity) open(open);
		assertEquals(3, analysis.viewPager.getAdapter().getCount());

		// Offset 2 out of three favourites leaves only 1003, so there is one question plus the
		// answer card.
		AppPrefs.setAfds(app, 101, 2);
		Activity selfTest = review(home, R.id.type_3);
		((WrongChapterActivity) selfTest).onChildClick(grouped, null, 0, 0, 0);
		DoSubActivity test = (DoSubActivity) driver.next(selfTest);
		assertEquals(3, test.type);
		assertEquals(2, test.fragments.size());
		assertEquals(1003, ((Exam) test.questions.get(0)).questionId);

		// 某章没有 section，或回复里没有 data：列表是空的
		((WrongChapterActivity) chapters).parseChapters("{\"code\":200,\"data\":[{\"group_id\":1}]}");
		assertEquals(0, grouped.getExpandableListAdapter().getChildrenCount(0));
		((WrongChapterActivity) chapters).parseChapters("{\"code\":200}");
		assertEquals(0, grouped.getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void historyListsSavedResultsAndRebuildsOne() {
		Activity empty = open(new Intent(app, HistoryActivity.class));
		// Before any practice, the empty view is shown.
		assertTrue(empty.findViewById(R.id.empty).isShown());

		Activity home = home();
		practise(driver, home, 0, 0, "RWER-");
		practise(driver, home, 0, 1, "RRR");
		Activity history = review(home, R.id.history);
		ListView list = (ListView) history.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		// Row 0 must show the title of item 0.
		TextView newest = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tid);
		assertEquals(newest.getText().toString(), ((com.lc.mzxy.model.History) list.getAdapter().getItem(0)).title);
		// Rows run newest first, so row 1 is the earlier "RWER-" run, and its rebuilt result shows
		// 2 of 5.
		tapRow(history, R.id.list, 1);
		Activity result = driver.next(history);
		assertEquals("2", text(result, R.id.tv_result_cc));
		assertEquals("道/5道", text(result, R.id.tv_result_count));
		click(result, R.id.sub_qresult_all);
		AnalysisActivity analysis = (AnalysisActivity) driver.next(result);
		// Its analysis holds all five saved questions.
		assertEquals(5, analysis.getViewPager().getAdapter().getCount());
	}

	@Test
	public void recommendedPapersAreMarkedSubmittedAndGraded() throws Exception {
		String server = System.getProperty("helper.http.server");
		System.setProperty("helper.http.server", "http://127.0.0.1:9/index.php/api/");
		// With the server property repointed, the paper list shows try_search, and an answer sheet
		// with nothing loaded does not finish when submitted.
		Activity failed = open(new Intent(app, TjlxActivity.class));
		assertTrue(failed.findViewById(R.id.try_search).isShown());
		AnswerSheetActivity unloaded = (AnswerSheetActivity) open(new Intent(app, AnswerSheetActivity.class));
		click(unloaded, R.id.activity_answer_sheet_submit);
		assertFalse(unloaded.isFinishing());
		System.setProperty("helper.http.server", server);

		Activity papers = review(home(), R.id.tjlx);
		ListView list = (ListView) papers.findViewById(R.id.tjlx_listview);
		assertEquals(2, list.getAdapter().getCount());
		// The first paper has 4 questions, shown as 4道 and as 4 rows on the sheet.
		assertEquals("4道", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.member_score)).getText().toString());
		tapRow(papers, R.id.tjlx_listview, 0);
		AnswerSheetActivity sheet = (AnswerSheetActivity) driver.next(papers);
		ListView rows = (ListView) sheet.findViewById(android.R.id.list);
		assertEquals(4, rows.getAdapter().getCount());
		int[] options = { R.id.option_one, R.id.option_two, R.id.option_three, R.id.option_four };
		int right = 0;
		for (int i = 0; i < 4; i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			// Row i gets option i, so selections are 1-based: option_three stores 3. On row 0,
			// tapping option_one a second time clears it to 0, and a third tap sets it again.
			row.findViewById(options[i]).performClick();
			if (i == 0) {
				row.findViewById(options[0]).performClick();
				assertEquals(0, sheet.selectedAnswers.get(0));
				row.findViewById(options[0]).performClick();
			}
			// Counts how many of the chosen options are right; this is the number the result must
			// show.
			right += ((Exam) sheet.questions.get(i)).answers[i].right == 1 ? 1 : 0;
		}
		assertEquals(3, sheet.selectedAnswers.get(2));
		click(sheet, R.id.activity_answer_sheet_submit);
		Activity result = driver.next(sheet);
		assertEquals(right + "", text(result, R.id.tv_result_cc));
		assertEquals("道/4道", text(result, R.id.tv_result_count));
	}

	private File qr(String text) throws Exception {
		// Encodes the text as a 200 by 200 QR matrix and paints each cell black or white into a
		// bitmap of the same size.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				bitmap.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
			}
		}
		// The PNG is written to a temp file whose path becomes the frame extra that the capture
		// screen decodes.
		File file = File.createTempFile("frame", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	@Test
	public void aPaperOpensFromAQrCodeOrALink() throws Exception {
		// A paper code with id 2 opens the answer sheet for paper 2 with its 3 questions.
		Activity scan = open(new Intent(app, MyCaptureActicity.class).putExtra("frame", qr("mzxy://open?type=paper&id=2&name=B").getPath()));
		AnswerSheetActivity sheet = (AnswerSheetActivity) driver.next(scan);
		assertEquals(2, sheet.paperId);
		assertEquals(3, ((ListView) sheet.findViewById(android.R.id.list)).getAdapter().getCount());
		// A non-numeric id and a non-paper type both show error_not_nyw, and the screen for the
		// video code finishes.
		open(new Intent(app, MyCaptureActicity.class).putExtra("frame", qr("mzxy://open?type=paper&id=x").getPath()));
		assertEquals(app.getString(R.string.error_not_nyw), toast());
		Activity other = open(new Intent(app, MyCaptureActicity.class).putExtra("frame", qr("mzxy://open?type=video&id=2").getPath()));
		assertEquals(app.getString(R.string.error_not_nyw), toast());
		assertTrue(other.isFinishing());

		// The same text as an ACTION_VIEW link opens paper 2 directly.
		Activity linked = driver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("mzxy://open?type=paper&id=2&name=B")));
		assertEquals(2, ((AnswerSheetActivity) linked).paperId);
		// 应用已在运行时打开的链接
		ActivityController<WelcomeActivity> running = Robolectric.buildActivity(WelcomeActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("mzxy://open?type=paper&name=B")));
		// With WelcomeActivity not the task root, a link without an id shows tips_incorrect_mode.
		shadowOf(running.get()).setIsTaskRoot(false);
		running.setup();
		assertEquals(app.getString(R.string.tips_incorrect_mode), toast());
		// An empty id or a video link opens no screen: launch returns null and notclickbefore is
		// shown.
		assertEquals(null, driver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("mzxy://open?type=paper&id=&name=B"))));
		assertEquals(app.getString(R.string.notclickbefore), toast());
		assertEquals(null, driver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("mzxy://open?type=video&id=2"))));
		assertEquals(app.getString(R.string.notclickbefore), toast());
	}

	@Test
	public void rankingShowsTodayThenTheWeekOnceWithTheOwnRowMarked() throws Exception {
		Activity home = home();
		// The own user gets five right.
		practise(driver, home, 0, 0, "RRRRR");
		click(home, R.id.tab_three);
		click(home, R.id.rank_button);
		// 只有自己上榜时也列出这一行
		assertEquals(1, ((ListView) driver.next(home).findViewById(R.id.lv_rank)).getAdapter().getCount());
		// A second user practises with three right, then the own uid is put back before the
		// ranking is opened again.
		int other = driver.register("13500000002", "secret1");
		AppPrefs.setUid(app, other);
		practise(driver, home(), 0, 0, "RWRWR");
		AppPrefs.setUid(app, uid);

		click(home, R.id.tab_three);
		click(home, R.id.rank_button);
		RankinglistActivity ranking = (RankinglistActivity) driver.next(home);
		ListView list = (ListView) ranking.findViewById(R.id.lv_rank);
		assertEquals(2, list.getAdapter().getCount());
		// The own row comes first, with five right, and is drawn in main_color.
		View own = list.getAdapter().getView(0, null, list);
		assertEquals(app.getResources().getColor(R.color.main_color), ((TextView) own.findViewById(R.id.member_name)).getCurrentTextColor());
		// Passing the own row as convertView checks that a reused view has its colour set back to
		// black for another user.
		View rival = list.getAdapter().getView(1, own, list);
		assertEquals(app.getResources().getColor(R.color.black), ((TextView) rival.findViewById(R.id.member_name)).getCurrentTextColor());

		click(ranking, R.id.btn_leader_week);
		assertEquals(2, ranking.weekList.size());
		// Once the week list has loaded, the server is stopped. Switching to day and back to week
		// still shows two rows, so the week is not fetched again.
		driver.server.stop();
		click(ranking, R.id.btn_leader_day);
		click(ranking, R.id.btn_leader_week);
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void statisticsChartTheDaysAndWeeksDoneAndWrong() {
		Activity none = open(new Intent(app, StatisticsActivity.class));
		// With no records, the chart shows the pull-to-refresh text as its empty message.
		assertEquals(app.getString(R.string.ne_pull_to_refresh), ((BarChart) none.findViewById(R.id.bar_chart)).getNoDataText());

		practise(driver, home(), 0, 0, "RWER-");
		Activity stats = open(new Intent(app, StatisticsActivity.class));
		BarChart chart = (BarChart) stats.findViewById(R.id.bar_chart);
		// One practice day gives one x value. Its two datasets hold 5 done and 3 wrong, and the
		// values are sorted because the order of the sets is not checked.
		assertEquals(1, chart.getData().xVals.size());
		float[] values = { chart.getData().dataSets.get(0).entries.get(0).val, chart.getData().dataSets.get(1).entries.get(0).val };
		java.util.Arrays.sort(values);
		assertEquals(3f, values[0], 0f);
		assertEquals(5f, values[1], 0f);
		click(stats, R.id.week_textview);
		assertEquals(1, chart.getData().xVals.size());
		// The week view also has one bar, and its title turns text_green.
		assertEquals(app.getResources().getColor(R.color.text_green), ((TextView) stats.findViewById(R.id.tv_title_week)).getCurrentTextColor());
	}

	@Test
	public void dailySignInCountsOnceAndTheMallOpens() {
		Activity points = open(new Intent(app, IntegralActivity.class));
		click(points, R.id.sub_verify_btn);
		assertEquals(app.getString(R.string.integray_single), toast());
		// The server counts one point for the user; a second sign-in shows sign_error and leaves
		// the count at 1.
		assertEquals(Integer.valueOf(1), driver.server.scores.get(uid));
		click(points, R.id.sub_verify_btn);
		assertEquals(app.getString(R.string.sign_error), toast());
		assertEquals(Integer.valueOf(1), driver.server.scores.get(uid));

		click(points, R.id.integral_credit_btn);
		// The mall starts CreditActivity with navColor and a url. Its WebView loads that url, and
		// creditsListener is set once it opens.
		Intent mall = shadowOf(points).getNextStartedActivity();
		assertEquals(CreditActivity.class.getName(), mall.getComponent().getClassName());
		assertEquals("#0acbc1", mall.getStringExtra("navColor"));
		CreditActivity credit = (CreditActivity) open(mall);
		assertEquals(mall.getStringExtra("url"), shadowOf(credit.webView).getLastLoadedUrl());
		assertFalse(CreditActivity.creditsListener == null);
	}
}
