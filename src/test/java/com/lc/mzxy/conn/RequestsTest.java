/*
 * Drives the app's request classes end to end against an in-process ApiServer. Each test fills the
 * public fields of a request object, sends it through a fresh Recorder together with a Robolectric
 * activity, and checks the parsed model object, list or string that send returns. The server
 * address reaches the requests through the Http.SERVER_PROPERTY system property, which is set
 * before every test. Tests that need accounts call register first. Later requests in a test depend
 * on state left on the server by earlier ones, such as logged attempts and favourites, so the
 * steps within a test must keep their order.
 */
package com.lc.mzxy.conn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenrilio.helper.http.Http;
import com.fenrilio.helper.http.Recorder;
import com.lc.mzxy.model.Answer;
import com.lc.mzxy.model.Attempt;
import com.lc.mzxy.model.Chapter;
import com.lc.mzxy.model.Entry;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.model.Lesson;
import com.lc.mzxy.model.Notice;
import com.lc.mzxy.model.Option;
import com.lc.mzxy.model.Progress;
import com.lc.mzxy.model.Tag;
import com.lc.mzxy.model.Topic;
import com.lc.mzxy.util.JsonExporter;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/**
 * conn 的请求类经 AsyGet/AsyPost 发往服务器替身，检查解析结果。
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

	private ApiServer server;
	private Activity activity;

	@Before
	public void start() throws Exception {
		server = new ApiServer(0);
		// Requests take the server address from this property, so it has to be set before any
		// request is sent.
		System.setProperty(Http.SERVER_PROPERTY, server.baseUrl());
		// Recorder.send needs an activity, and an unstarted Robolectric one is enough here.
		activity = Robolectric.buildActivity(Activity.class).get();
	}

	@After
	public void stop() {
		server.stop();
		// Cleared so that the stopped server's address does not carry into later tests run in the
		// same JVM.
		System.clearProperty(Http.SERVER_PROPERTY);
	}

	private int register(String phone, String name) throws Exception {
		// Asks the server over plain HTTP to issue a code for the phone, so that smsCode below has
		// one to return; the reply body is read and dropped.
		try (InputStream in = new URL(server.baseUrl() + "sms/send?phone=" + phone).openStream()) {
			in.readAllBytes();
		}
		Recorder r = new Recorder();
		RegAsyPost reg = new RegAsyPost(r);
		reg.phone = phone;
		reg.user_pass = "secret1";
		reg.user_name = name;
		reg.code = server.smsCode(phone);
		reg.examine_time = "2027";
		reg.course = "2";
		// A successful registration answers with a Notice whose id is the new user's id, which the
		// tests then pass as user_id.
		return ((Notice) r.send(reg, activity)).id;
	}

	@Test
	public void registeredUsersLogInWithTheirPasswordOnly() throws Exception {
		int uid = register("13800000001", "小明");
		assertTrue(uid > 0);

		Recorder r = new Recorder();
		LoginAsyPost login = new LoginAsyPost(r);
		login.phone = "13800000001";
		login.user_pass = "secret1";
		// Login answers reuse Notice fields: content carries the user name, type carries
		// examine_time and priority carries course from registration, so "2027" comes back as
		// 2027.
		Notice user = (Notice) r.send(login, activity);
		assertEquals(uid, user.id);
		assertEquals("小明", user.content);
		assertEquals(2027, user.type);
		assertEquals(2, user.priority);

		login = new LoginAsyPost(r = new Recorder());
		login.phone = "13800000001";
		login.user_pass = "wrong";
		// A wrong password yields null rather than a Notice.
		assertNull(r.send(login, activity));

		RegAsyPost again = new RegAsyPost(r = new Recorder());
		again.phone = "13800000001";
		again.code = "0000";
		// A taken phone is rejected even with a wrong code: id is -1 and the message travels in
		// the date field.
		Notice taken = (Notice) r.send(again, activity);
		assertEquals(-1, taken.id);
		assertEquals("该手机号已注册", taken.date);

		RegAsyPost badCode = new RegAsyPost(r = new Recorder());
		badCode.phone = "13800000002";
		badCode.code = "x";
		// For a free phone with a wrong code, the code-error message also arrives in date.
		assertEquals("验证码错误", ((Notice) r.send(badCode, activity)).date);
	}

	@Test
	public void questionsArePagedFromTheDoneCount() {
		Recorder r = new Recorder();
		QuestionAsyGet get = new QuestionAsyGet(r);
		get.user_id = "1";
		get.section_id = "101";
		get.start = "5";
		get.num = "5";
		// Section 101 holds seven questions, so start 5 with num 5 leaves only two, ids 1006 and
		// 1007.
		ArrayList<?> page = (ArrayList<?>) r.send(get, activity);
		assertEquals(2, page.size());
		Exam exam = (Exam) page.get(0);
		assertTrue(exam.questionId == 1006 || exam.questionId == 1007);
		assertEquals(4, exam.answers.length);

		PointQuestionAsyGet point = new PointQuestionAsyGet(r = new Recorder());
		point.point_id = "6";
		// An empty start is accepted and still yields the point's two questions.
		point.start = "";
		point.num = "5";
		assertEquals(2, ((ArrayList<?>) r.send(point, activity)).size());
	}

	@Test
	public void loggedAnswersFeedTheWrongLogStarsStatisticsAndRanking() throws Exception {
		int me = register("13800000003", "甲");
		int other = register("13800000004", "乙");
		ArrayList<Attempt> attempts = new ArrayList<>();
		// me answers 1001 right and 1002 wrong, and other answers 1001 right, which gives me two
		// attempts and one error.
		attempts.add(attempt(me, 1001, 10011, 1));
		attempts.add(attempt(me, 1002, 10022, 0));
		attempts.add(attempt(other, 1001, 10011, 1));
		Recorder r = new Recorder();
		ResultAsyPost result = new ResultAsyPost(r);
		result.data = JsonExporter.toAttemptsJson(attempts);
		// The server confirms the batch with the plain string OK.
		assertEquals("OK", r.send(result, activity));

		WrongLogAsyGet wrong = new WrongLogAsyGet(r = new Recorder());
		wrong.user_id = "" + me;
		wrong.section_id = "101";
		List<?> wrongs = (List<?>) r.send(wrong, activity);
		assertEquals(1, wrongs.size());
		Exam exam = (Exam) wrongs.get(0);
		assertEquals(1002, exam.questionId);
		// Wrong-log questions come back with the user's chosen answer marked: selected is 1 only
		// on 10022.
		for (Answer answer : exam.answers) {
			assertEquals(answer.answerId == 10022 ? 1 : 0, answer.selected);
		}

		WrongChapterAsyGet sections = new WrongChapterAsyGet(r = new Recorder());
		sections.user_id = "" + me;
		sections.volume_id = "10";
		Lesson[] lessons = (Lesson[]) r.send(sections, activity);
		// Only section 101 has wrong answers in volume 10, and it has one wrong question.
		assertEquals(101, lessons[0].id);
		assertEquals(1, lessons[0].count);

		StarAsyGet stars = new StarAsyGet(r = new Recorder());
		stars.user_id = "" + me;
		stars.volume_id = "10";
		Chapter first = (Chapter) ((List<?>) r.send(stars, activity)).get(0);
		assertEquals(101, first.sectionId);
		// doneCount counts only me's two attempts, against the seven questions in the section;
		// starLevel stays 0.
		assertEquals(2, first.doneCount);
		assertEquals(7, first.totalCount);
		assertEquals(0, first.starLevel);

		AnadayAsyGet day = new AnadayAsyGet(r = new Recorder());
		day.user_id = "" + me;
		Entry today = (Entry) ((List<?>) r.send(day, activity)).get(0);
		// Today's entry counts me's two attempts, one of them wrong.
		assertEquals(2, today.count);
		assertEquals(1, today.errorCount);

		RankAsyGet rank = new RankAsyGet(r = new Recorder());
		rank.user_id = "" + other;
		rank.type = "one";
		// Asked as other, the ranking lists both users with me first, and the second row carries
		// status 1.
		List<?> rows = (List<?>) r.send(rank, activity);
		assertEquals(2, rows.size());
		assertEquals("甲", ((Progress) rows.get(0)).name);
		assertEquals(1, ((Progress) rows.get(1)).status);

		WrongDelAsyPost del = new WrongDelAsyPost(r = new Recorder());
		del.user_id = "" + me;
		del.question_id = "1002";
		assertEquals("OK", r.send(del, activity));
		wrong = new WrongLogAsyGet(r = new Recorder());
		wrong.user_id = "" + me;
		wrong.section_id = "101";
		// Deleting 1002 empties the wrong log, since it was me's only wrong question.
		assertTrue(((List<?>) r.send(wrong, activity)).isEmpty());
	}

	/**
	 * Every attempt lands in volume 10, section 101, which is what the wrong-log, chapter and star
	 * queries ask about.
	 */
	private static Attempt attempt(int uid, int qid, int aid, int right) {
		Attempt attempt = new Attempt();
		attempt.userId = uid;
		attempt.questionId = qid;
		attempt.answerId = aid;
		attempt.right = right;
		attempt.volumeId = 10;
		attempt.sectionId = 101;
		attempt.time = 3000;
		return attempt;
	}

	@Test
	public void favouritesAreAddedOnceAndRemovedOnce() {
		Recorder r = new Recorder();
		String[] replies = new String[4];
		for (int i = 0; i < 2; i++) {
			FavoriteAsyPost add = new FavoriteAsyPost(r = new Recorder());
			add.user_id = "5";
			add.question_id = "1201";
			// The first add answers OK; repeating it answers 403.
			replies[i] = (String) r.send(add, activity);
		}
		QuestionAsyGet get = new QuestionAsyGet(r = new Recorder());
		get.user_id = "5";
		get.section_id = "201";
		get.start = "0";
		get.num = "5";
		for (Object item : (List<?>) r.send(get, activity)) {
			// Among section 201's questions, only 1201 is flagged as a favourite.
			assertEquals(((Exam) item).questionId == 1201 ? 1 : 0, ((Exam) item).favorite);
		}
		FavoriteLogAsyGet log = new FavoriteLogAsyGet(r = new Recorder());
		log.user_id = "5";
		log.section_id = "201";
		assertEquals(1201, ((Exam) ((List<?>) r.send(log, activity)).get(0)).questionId);
		for (int i = 2; i < 4; i++) {
			FavoriteDelAsyPost del = new FavoriteDelAsyPost(r = new Recorder());
			del.user_id = "5";
			del.question_id = "1201";
			replies[i] = (String) r.send(del, activity);
		}
		// Replies in order are add, add again, delete and delete again, and each repeat gets 403.
		assertEquals("[OK, 403, OK, 403]", java.util.Arrays.toString(replies));
	}

	@Test
	public void pointsAndPapersComeFromTheSeed() {
		Recorder r = new Recorder();
		PointidPost point = new PointidPost(r);
		point.point_id = "1";
		List<?> topics = (List<?>) r.send(point, activity);
		// From the seed data: point 1's first topic mentions 交集, and topic ids 2 and 3 follow it.
		assertTrue(((Topic) topics.get(0)).description.contains("交集"));
		assertEquals(2, ((Topic) topics.get(1)).topicId);
		assertEquals(3, ((Topic) topics.get(2)).topicId);

		PaperAsyGet papers = new PaperAsyGet(r = new Recorder());
		Option paper = (Option) ((List<?>) r.send(papers, activity)).get(0);
		// The first paper holds four questions; the first answer of its first question is 10011,
		// marked right.
		assertEquals(4, paper.count);
		PaperQuestionAsyGet questions = new PaperQuestionAsyGet(r = new Recorder());
		questions.paper_id = "" + paper.id;
		Exam first = (Exam) ((List<?>) r.send(questions, activity)).get(0);
		assertEquals(10011, first.answers[0].answerId);
		assertEquals(1, first.answers[0].right);

		GradeAsyGet grade = new GradeAsyGet(r = new Recorder());
		Tag[] grades = (Tag[]) r.send(grade, activity);
		// The seed has three grades, with 高一 first.
		assertEquals(3, grades.length);
		assertEquals("高一", grades[0].label);
	}
}
