/*
 * Stores and reads a study app's data in one SQLite database: chapter and section rows, practice
 * histories, questions with their steps, points and answers, and logged motions. The constructor
 * only builds the helper, and open must succeed before any other method runs, because each of them
 * works through the db field that open sets. Insert methods copy object fields into ContentValues
 * and return the id SQLite gives back. Query methods build their where clauses by joining int
 * arguments into the text, read columns by position, print any exception and return a list. Delete
 * and existence methods turn row counts into booleans.
 */
package com.lc.mzxy.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lc.mzxy.model.Answer;
import com.lc.mzxy.model.Chapter;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.model.History;
import com.lc.mzxy.model.Motion;
import com.lc.mzxy.model.Step;
import com.lc.mzxy.model.Topic;
import com.lc.mzxy.util.Logger;

import java.util.ArrayList;

public class RecordDao {
	static final String TAG = Logger.getTag(RecordDao.class);
	private DatabaseHelper helper;
	/**
	 * Set by open and null after a failed open; every data method uses it directly, so callers
	 * must check open's result first.
	 */
	private SQLiteDatabase db;

	public RecordDao(Context context) {
		// The helper receives this DAO as well as the context; no database is opened until open is
		// called.
		helper = new DatabaseHelper(this, context);
	}

	/**
	 * getWritableDatabase may create or upgrade the file here; an exception is printed and db is
	 * reset to null, so the boolean is the caller's only sign of failure.
	 */
	public boolean open() {
		try {
			db = helper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
			db = null;
		}
		return db != null;
	}

	/**
	 * Closes the database through the helper; db keeps its old reference, so open has to be called
	 * again before further use.
	 */
	public boolean close() {
		boolean success = false;
		try {
			helper.close();
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	/**
	 * Column keys must match the table names exactly; SQLiteDatabase.insert returns the new row
	 * id, or -1 when the row cannot be written.
	 */
	public long insertChapterSection(Chapter chapter) {
		ContentValues values = new ContentValues();
		values.put("vid", chapter.volumeId);
		values.put("cid", chapter.chapterId);
		values.put("cname", chapter.chapterName);
		values.put("sid", chapter.sectionId);
		values.put("sname", chapter.sectionName);
		return db.insert("ChapterSectionRelationship", null, values);
	}

	public long insertHistory(History history) {
		ContentValues values = new ContentValues();
		values.put("gid", history.groupId);
		// sectionId is kept under cid, and getHistories reads it back from column index 1, so the
		// table must have that column second.
		values.put("cid", history.sectionId);
		values.put("title", history.title);
		values.put("date", history.date);
		values.put("exedate", history.practiceDate);
		values.put("difficult", history.difficulty);
		values.put("tonum", history.total);
		values.put("rightnum", history.rightCount);
		values.put("dotime", history.doTime);
		return db.insert("History", null, values);
	}

	/**
	 * No _id is put, so the table assigns one; getQuestions reads from index 1 and never fills an
	 * id back into Exam.
	 */
	public long insertQuestion(Exam exam) {
		ContentValues values = new ContentValues();
		values.put("hid", exam.historyId);
		values.put("qid", exam.questionId);
		values.put("time", exam.doTime);
		values.put("avtime", exam.meanTime);
		values.put("diff", exam.difficulty);
		values.put("prob", exam.probability);
		values.put("content", exam.content);
		values.put("ane", exam.givenUp);
		values.put("isfav", exam.favorite);
		return db.insert("Question", null, values);
	}

	public long insertStep(Step step) {
		ContentValues values = new ContentValues();
		values.put("qid", step.questionId);
		values.put("sid", step.stepId);
		values.put("answer", step.answer);
		// The key is spelled conditon and must stay that way while the column has that name.
		values.put("conditon", step.condition);
		values.put("issue", step.issue);
		values.put("resolve", step.resolve);
		return db.insert("Steps", null, values);
	}

	public long insertPoint(Topic topic) {
		ContentValues values = new ContentValues();
		values.put("pid", topic.topicId);
		values.put("qid", topic.questionId);
		values.put("sid", topic.stepId);
		// The key tilte is also the column getPoints and getPointsBySid project, so a rename must
		// change all three places.
		values.put("tilte", topic.title);
		values.put("content", topic.description);
		return db.insert("Points", null, values);
	}

	public long insertAnswer(Answer answer) {
		ContentValues values = new ContentValues();
		values.put("hid", answer.historyId);
		values.put("aid", answer.answerId);
		values.put("qid", answer.questionId);
		values.put("label", answer.label);
		// right and selected are read back with getInt in getAnswers, so they are stored as
		// integers.
		values.put("right", answer.right);
		values.put("selected", answer.selected);
		values.put("content", answer.content);
		return db.insert("Answer", null, values);
	}

	public long insertMotion(Motion motion) {
		ContentValues values = new ContentValues();
		// A positive id, such as one read by getMotions, is written as _id so the row keeps its
		// identity; with zero or less the column is left out and SQLite picks the id.
		if (motion.id > 0) {
			values.put("_id", motion.id);
		}
		values.put("oid", motion.oid);
		values.put("uid", motion.userId);
		values.put("qid", motion.questionId);
		values.put("sid", motion.stepId);
		values.put("mname", motion.mname);
		values.put("mid", motion.act);
		values.put("time", motion.time);
		return db.insert("Motion", null, values);
	}

	// Inserts only motions whose _id is not stored yet, in one transaction
	public boolean insertMotions(ArrayList motions) {
		// All inserts commit together; if anything throws, setTransactionSuccessful is skipped and
		// endTransaction rolls back every row added in this call.
		db.beginTransaction();
		try {
			int size = motions.size();
			for (int i = 0; i < size; i++) {
				// The list is raw, so an element that is not a Motion throws ClassCastException,
				// which rolls everything back and returns false.
				Motion motion = (Motion) motions.get(i);
				// A motion read back from the table keeps its _id, and a new one takes the _id it
				// is stored under, so a list stored twice adds nothing the second time. hasMotion
				// catches its own errors and reports false, so a failed lookup leads to an insert
				// attempt.
				if(!hasMotion(motion.id)){
					// insertMotion reports failure as -1 rather than throwing, so a failed row
					// leaves id at -1 and the loop goes on. For example, ids 0 and 7 where 7 is
					// stored: 0 is inserted and takes its new id, and 7 is skipped.
					motion.id = (int) insertMotion(motion);
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			db.endTransaction();
		}
		return true;
	}

	/**
	 * Removes every motion with this oid; true only when at least one row was deleted.
	 */
	public boolean deleteMotionsByOid(int oid) {
		return db.delete("Motion", "oid" + "=" + oid, null) > 0;
	}

	/**
	 * All columns are selected and read by index: qid at 1, hid, ane, isfav, diff, prob, content,
	 * time, avtime through 9, so the table must keep that order.
	 */
	public ArrayList getQuestions(int hid) {
		ArrayList list = null;
		Cursor cursor = null;
		try {
			cursor = db.query("Question", null, "hid" + "=" + hid, null, null, null, null);
			list = new ArrayList();
			// An empty result yields an empty list; null is returned only if the query throws
			// before the list is made.
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					Exam exam = new Exam();
					exam.questionId = cursor.getInt(1);
					exam.historyId = cursor.getInt(2);
					exam.givenUp = cursor.getInt(3);
					exam.favorite = cursor.getInt(4);
					exam.difficulty = cursor.getString(5);
					exam.probability = cursor.getString(6);
					exam.content = cursor.getString(7);
					exam.doTime = cursor.getLong(8);
					exam.meanTime = cursor.getLong(9);
					list.add(exam);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	public ArrayList getHistories() {
		ArrayList list = null;
		Cursor cursor = null;
		try {
			// Rows come back with the highest _id first, and each History gets its _id from index
			// 0.
			cursor = db.query("History", null, null, null, null, null, "_id desc");
			list = new ArrayList();
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					History history = new History();
					history.id = cursor.getInt(0);
					history.sectionId = cursor.getInt(1);
					history.groupId = cursor.getInt(2);
					history.title = cursor.getString(3);
					history.date = cursor.getString(4);
					history.practiceDate = cursor.getString(5);
					history.difficulty = cursor.getString(6);
					history.doTime = cursor.getString(7);
					history.total = cursor.getInt(8);
					history.rightCount = cursor.getInt(9);
					list.add(history);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	public ArrayList getSectionsByVolume(int vid) {
		ArrayList list = null;
		Cursor cursor = null;
		try {
			// Grouping by cid returns one row per chapter for this volume, not one row per section.
			cursor = db.query("ChapterSectionRelationship", null, "vid" + "=" + vid, null, "cid", null, null);
			list = new ArrayList();
			if (cursor != null) {
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					do {
						Chapter chapter = new Chapter();
						// Section columns are not grouped, so SQLite takes them from one row of
						// each chapter group; only the chapter fields are dependable here.
						chapter.id = cursor.getInt(0);
						chapter.volumeId = cursor.getInt(1);
						chapter.chapterId = cursor.getInt(2);
						chapter.chapterName = cursor.getString(3);
						chapter.sectionId = cursor.getInt(4);
						chapter.sectionName = cursor.getString(5);
						list.add(chapter);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	public ArrayList getSectionsByChapter(int cid) {
		ArrayList list = null;
		Cursor cursor = null;
		try {
			// Returns every section row of the chapter, in no stated order, read by the same
			// column positions as getSectionsByVolume.
			cursor = db.query("ChapterSectionRelationship", null, "cid" + "=" + cid, null, null, null, null);
			list = new ArrayList();
			if (cursor != null) {
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					do {
						Chapter chapter = new Chapter();
						chapter.id = cursor.getInt(0);
						chapter.volumeId = cursor.getInt(1);
						chapter.chapterId = cursor.getInt(2);
						chapter.chapterName = cursor.getString(3);
						chapter.sectionId = cursor.getInt(4);
						chapter.sectionName = cursor.getString(5);
						list.add(chapter);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	public ArrayList getPoints(int qid) {
		ArrayList list = null;
		Cursor cursor = null;
		try {
			// The projection fixes indexes 0 to 2 whatever the table layout; questionId and stepId
			// of each Topic are left unset.
			cursor = db.query("Points", new String[] { "pid", "tilte", "content" }, "qid" + "=" + qid, null, null,
					null, null);
			list = new ArrayList();
			if (cursor != null) {
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					do {
						Topic topic = new Topic();
						topic.topicId = cursor.getInt(0);
						topic.title = cursor.getString(1);
						topic.description = cursor.getString(2);
						list.add(topic);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	public ArrayList getPointsBySid(int sid) {
		ArrayList list = null;
		Cursor cursor = null;
		try {
			// Same as getPoints but filtered by step id, so points of one step across all
			// questions are returned.
			cursor = db.query("Points", new String[] { "pid", "tilte", "content" }, "sid" + "=" + sid, null, null,
					null, null);
			list = new ArrayList();
			if (cursor != null) {
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					do {
						Topic topic = new Topic();
						topic.topicId = cursor.getInt(0);
						topic.title = cursor.getString(1);
						topic.description = cursor.getString(2);
						list.add(topic);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	public boolean hasPoint(int qid, int pid) {
		boolean has = false;
		Cursor cursor = null;
		try {
			// A query error is printed and reported as false, the same answer as a missing row.
			cursor = db.query("Points", new String[] { "pid" }, "qid" + "=" + qid + " and " + "pid" + "=" + pid,
					null, null, null, null);
			if (cursor != null) {
				has = cursor.getCount() > 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return has;
	}

	public ArrayList getAnswers(int qid, int aid) {
		ArrayList list = null;
		Cursor cursor = null;
		try {
			// The second argument is compared with the hid column, so it has to be a history id.
			cursor = db.query("Answer", null, "qid" + "=" + qid + " and " + "hid" + "=" + aid, null, null, null, null);
			list = new ArrayList();
			if (cursor != null) {
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					do {
						Answer answer = new Answer();
						// Index 0 is skipped; content is read at 5 and right, selected at 6 and 7,
						// unlike the order insertAnswer puts them.
						answer.historyId = cursor.getInt(1);
						answer.answerId = cursor.getInt(2);
						answer.questionId = cursor.getInt(3);
						answer.label = cursor.getString(4);
						answer.content = cursor.getString(5);
						answer.right = cursor.getInt(6);
						answer.selected = cursor.getInt(7);
						list.add(answer);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	public ArrayList getSteps(int qid) {
		ArrayList list = null;
		Cursor cursor = null;
		try {
			cursor = db.query("Steps", null, "qid" + "=" + qid, null, null, null, null);
			list = new ArrayList();
			if (cursor != null) {
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					do {
						Step step = new Step();
						// Index 0 is skipped, so the table's _id column is not carried into Step.
						step.stepId = cursor.getInt(1);
						step.questionId = cursor.getInt(2);
						step.answer = cursor.getString(3);
						step.condition = cursor.getString(4);
						step.issue = cursor.getString(5);
						step.resolve = cursor.getString(6);
						list.add(step);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	public boolean hasSteps(int sid) {
		boolean has = false;
		Cursor cursor = null;
		try {
			// Matches sid across all questions; true if any stored step has this id.
			cursor = db.query("Steps", new String[] { "qid" }, "sid" + "=" + sid, null, null, null, null);
			if (cursor != null) {
				has = cursor.getCount() > 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return has;
	}

	public ArrayList getMotions() {
		ArrayList list = null;
		Cursor cursor = null;
		try {
			cursor = db
					.query("Motion",
							new String[] { "_id", "oid", "uid", "qid", "sid", "mname", "mid", "time" },
							null, null, null, null, null);
			// The list is only created once a row is found, so an empty table and a failed query
			// both return null, and callers must check for it.
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				list = new ArrayList();
				do {
					Motion motion = new Motion();
					motion.id = cursor.getInt(0);
					motion.oid = cursor.getInt(1);
					motion.userId = cursor.getInt(2);
					motion.questionId = cursor.getInt(3);
					motion.stepId = cursor.getInt(4);
					motion.mname = cursor.getString(5);
					motion.act = cursor.getInt(6);
					motion.time = cursor.getLong(7);
					list.add(motion);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	public ArrayList getMotionOids() {
		ArrayList list = null;
		Cursor cursor = null;
		try {
			cursor = db.query("Motion",
					new String[] { "oid" }, null,
					null, "oid", null, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				list = new ArrayList();
				do {
					Motion motion = new Motion();
					motion.oid = cursor.getInt(0);
					list.add(motion);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	public boolean hasMotion(int mid) {
		boolean has = false;
		Cursor cursor = null;
		try {
			// Used by insertMotions to skip rows already stored under this _id.
			cursor = db.query("Motion", new String[] { "_id" }, "_id" + "=" + mid, null, null, null, null);
			if (cursor != null) {
				has = cursor.getCount() > 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return has;
	}
	
	public boolean clearChapterSections(){
		// Deletes all chapter-section rows; returns true only when delete reports at least one row
		// removed.
		return db.delete("ChapterSectionRelationship", null, null) > 0;
	}
}
