/*
 * Checks RecordDao against the database Robolectric provides for the test application. Each test
 * inserts model objects and reads them back through the DAO's queries. Histories link to their
 * questions and answers by the id insertHistory returns. Steps and knowledge points link by
 * question or step id, chapter sections are queried by volume or chapter, and motions are grouped
 * by oid. The DAO is opened before and closed after every test.
 */
package com.lc.mzxy.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lc.mzxy.model.Answer;
import com.lc.mzxy.model.Chapter;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.model.History;
import com.lc.mzxy.model.Motion;
import com.lc.mzxy.model.Step;
import com.lc.mzxy.model.Topic;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordDaoTest {

	private RecordDao dao;

	@Before
	public void open() {
		dao = new RecordDao(RuntimeEnvironment.getApplication());
		// open reports success with true, and the tests rely on it having succeeded.
		assertTrue(dao.open());
	}

	@After
	public void close() {
		dao.close();
	}

	@Test
	public void historyKeepsItsQuestionsAnswersStepsAndPoints() {
		History first = history("第一节", 3, 2);
		History second = history("第二节", 5, 5);
		// The returned row id becomes historyId for the question and answer below, which ties them
		// to this history.
		int hid = (int) dao.insertHistory(first);
		dao.insertHistory(second);

		Exam exam = new Exam();
		exam.historyId = hid;
		exam.questionId = 101;
		exam.content = "1+1=?";
		exam.doTime = 4200;
		exam.difficulty = "0.6";
		dao.insertQuestion(exam);
		Answer answer = new Answer();
		answer.historyId = hid;
		answer.answerId = 7;
		answer.questionId = 101;
		answer.label = "B";
		answer.content = "2";
		answer.right = 1;
		answer.selected = 1;
		dao.insertAnswer(answer);
		Step step = new Step();
		step.stepId = 11;
		step.questionId = 101;
		step.condition = "条件";
		step.resolve = "解析";
		dao.insertStep(step);
		// Topic 5 hangs on question 101 with step 0, and topic 6 hangs on step 11 with question 0.
		dao.insertPoint(topic(5, 101, 0, "加法"));
		dao.insertPoint(topic(6, 0, 11, "进位"));

		ArrayList<History> histories = dao.getHistories();
		// Histories come back with the later insert first, so the first history inserted sits at
		// index 1.
		assertEquals("第二节", histories.get(0).title);
		History read = histories.get(1);
		assertEquals(hid, read.id);
		assertEquals(3, read.total);
		assertEquals(2, read.rightCount);
		assertEquals(9, read.groupId);
		assertEquals(42, read.sectionId);
		assertEquals("2026-12-12", read.practiceDate);

		Exam q = (Exam) dao.getQuestions(hid).get(0);
		assertEquals(101, q.questionId);
		assertEquals("1+1=?", q.content);
		assertEquals(4200, q.doTime);
		assertEquals("0.6", q.difficulty);
		Answer a = (Answer) dao.getAnswers(101, hid).get(0);
		assertEquals("B", a.label);
		assertEquals(1, a.right);
		assertEquals(1, a.selected);
		// Answers are keyed by both question and history, so the same question under another
		// history id finds nothing.
		assertTrue(dao.getAnswers(101, hid + 1).isEmpty());
		Step s = (Step) dao.getSteps(101).get(0);
		assertEquals(11, s.stepId);
		assertEquals("条件", s.condition);
		assertEquals("解析", s.resolve);
		// hasSteps takes a step id, not a question id: 11 exists and 12 does not.
		assertTrue(dao.hasSteps(11));
		assertFalse(dao.hasSteps(12));
		assertEquals("加法", ((Topic) dao.getPoints(101).get(0)).title);
		assertEquals(6, ((Topic) dao.getPointsBySid(11).get(0)).topicId);
		// hasPoint matches topics by question; topic 6 is attached only to step 11, so the check
		// is false for question 101.
		assertTrue(dao.hasPoint(101, 5));
		assertFalse(dao.hasPoint(101, 6));
	}

	@Test
	public void sectionsAreGroupedByChapterAndVolume() {
		dao.insertChapterSection(section(10, 1, "第一章", 11, "1.1"));
		dao.insertChapterSection(section(10, 1, "第一章", 12, "1.2"));
		dao.insertChapterSection(section(10, 2, "第二章", 21, "2.1"));
		dao.insertChapterSection(section(20, 3, "别册", 31, "3.1"));

		ArrayList chapters = dao.getSectionsByVolume(10);
		// Volume 10 has three section rows but only two chapters, so there is one entry per
		// chapter, with chapter 1 first.
		assertEquals(2, chapters.size());
		assertEquals("第一章", ((Chapter) chapters.get(0)).chapterName);
		assertEquals(2, ((Chapter) chapters.get(1)).chapterId);
		ArrayList sections = dao.getSectionsByChapter(1);
		assertEquals(2, sections.size());
		// Chapter 1's sections come back in insertion order, so 1.2 is second.
		assertEquals("1.2", ((Chapter) sections.get(1)).sectionName);

		dao.clearChapterSections();
		assertTrue(dao.getSectionsByVolume(10).isEmpty());
	}

	@Test
	public void motionsAreStoredPerOidAndDeleted() {
		// An empty table yields null, not an empty list.
		assertNull(dao.getMotions());
		ArrayList fresh = new ArrayList<>(Arrays.asList(motion(1, 2), motion(1, 3), motion(4, 5)));
		dao.insertMotions(fresh);
		// Inserting the same three motions twice still leaves three rows, so repeated inserts add
		// no duplicates.
		dao.insertMotions(fresh);

		ArrayList motions = dao.getMotions();
		assertEquals(3, motions.size());
		Motion m = (Motion) motions.get(1);
		// Index 1 is the second motion, act 3, and its fields read back as they were stored.
		assertEquals(3, m.act);
		assertEquals(77, m.userId);
		assertEquals(88, m.questionId);
		// There are two distinct oids, 1 and 4.
		assertEquals(2, dao.getMotionOids().size());
		dao.insertMotions(motions);
		assertEquals(3, dao.getMotions().size());

		// Deleting oid 1 removes both of its motions and returns true; a second delete finds
		// nothing and returns false.
		assertTrue(dao.deleteMotionsByOid(1));
		assertEquals(1, dao.getMotions().size());
		assertFalse(dao.deleteMotionsByOid(1));
	}

	private static History history(String title, int total, int right) {
		History history = new History();
		history.title = title;
		history.total = total;
		history.rightCount = right;
		// These fixed group, section and date values are what the history test reads back.
		history.groupId = 9;
		history.sectionId = 42;
		history.practiceDate = "2026-12-12";
		return history;
	}

	private static Topic topic(int id, int qid, int sid, String title) {
		Topic topic = new Topic();
		topic.topicId = id;
		topic.questionId = qid;
		topic.stepId = sid;
		topic.title = title;
		return topic;
	}

	private static Chapter section(int vid, int cid, String cname, int sid, String sname) {
		Chapter chapter = new Chapter();
		chapter.volumeId = vid;
		chapter.chapterId = cid;
		chapter.chapterName = cname;
		chapter.sectionId = sid;
		chapter.sectionName = sname;
		return chapter;
	}

	private static Motion motion(int oid, int act) {
		Motion motion = new Motion();
		motion.oid = oid;
		motion.act = act;
		motion.userId = 77;
		motion.questionId = 88;
		// time derives from act, so act 3 gives 3000.
		motion.time = 1000L * act;
		return motion;
	}
}
