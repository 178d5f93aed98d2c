/*
 * Creates the local SQLite database MZXYDB at schema version 1 with seven tables: chapter-section
 * links, answer history, wrong or favourite questions, answer options, solution steps, knowledge
 * points and activity records. Every table has an autoincrement _id key and ends with four
 * reserved columns, two integer and two text. Tables relate only through shared id columns such as
 * qid, hid and sid, with no foreign keys, so consistency depends on the code that writes them.
 */
package com.lc.mzxy.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lc.mzxy.util.Logger;

class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Set once in the constructor. Neither onCreate nor onUpgrade here uses it.
	 */
	final RecordDao owner;

	DatabaseHelper(RecordDao dao, Context context) {
		// Version 1 is passed here. Raising it makes SQLiteOpenHelper call onUpgrade on existing
		// databases, and since onUpgrade is empty, no table would change.
		super(context, "MZXYDB", null, 1);
		owner = dao;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.error(RecordDao.TAG, "MZXYDB--->onCreate");

		//1、章节与节的关系表
		String sql = "create table if not exists ChapterSectionRelationship (_id integer primary key autoincrement,"
				+ "vid integer," // versionId
				+ "cid integer," // chaterId
				+ "cname nvarchar ,"
				+ "sid integer ," // sectionId 
				+ "sname nvarchar ,"
				+ "reserved1 integer ,"
				+ "reserved2 integer ,"
				+ "reserved3 nvarchar ,"
				+ "reserved4 nvarchar )"; 
		// With "if not exists", each statement does nothing for a table that already exists.
		// SQLite accepts nvarchar as a type name and gives such columns text affinity.
		db.execSQL(sql);

		//2、答题记录表
		sql = "create table if not exists History (_id integer primary key autoincrement,"
				+ "cid integer," // chaterId
				+ "gid integer," // gradeId
				+ "title nvarchar ," // 题目名
				+ "date nvarchar ," // 开始时间
				+ "exedate nvarchar ," // 用时
				+ "difficult nvarchar ," // 百分比 
				+ "dotime nvarchar ," // 完成时间
				+ "tonum integer ," // totalNum 总题数
				+ "rightnum integer ," // rightNum 答对题数
				+ "reserved1 integer ,"
				+ "reserved2 integer ,"
				+ "reserved3 nvarchar ,"
				+ "reserved4 nvarchar )";
		db.execSQL(sql);

		//3、错题本表
		sql = "create table if not exists Question (_id integer primary key autoincrement,"
				+ "qid integer," // questionId
				+ "hid integer," // historyId
				+ "ane integer," // 对错标志位
				+ "isfav integer," // fav标志位
				+ "diff nvarchar," // difficulty
				+ "prob nvarchar,"
				+ "content nvarchar," // 题干
				+ "time long," // the latest time 
				+ "avtime long," // average time
				+ "reserved1 integer ,"
				+ "reserved2 integer ,"
				+ "reserved3 nvarchar ,"
				+ "reserved4 nvarchar )";
		// SQLite gives the declared type long integer affinity, so time and avtime are stored as
		// integers.
		db.execSQL(sql);

		//4、答案表
		sql = "create table if not exists Answer (_id integer primary key autoincrement,"
				+ "hid integer," // historyId
				+ "aid integer," // answerId
				+ "qid integer," // questionId
				+ "label nvarchar,"
				+ "content nvarchar,"
				+ "right integer ,"
				+ "selected integer ,"
				+ "reserved1 integer ,"
				+ "reserved2 integer ,"
				+ "reserved3 nvarchar ,"
				+ "reserved4 nvarchar )";
		db.execSQL(sql);

		//5、解题步骤表
		sql = "create table if not exists Steps (_id integer primary key autoincrement,"
				+ "sid integer," // stepId
				+ "qid integer," // questionId
				+ "answer nvarchar,"
				+ "conditon nvarchar,"
				+ "issue nvarchar,"
				+ "resolve nvarchar,"
				+ "reserved1 integer ,"
				+ "reserved2 integer ,"
				+ "reserved3 nvarchar ,"
				+ "reserved4 nvarchar )";
		db.execSQL(sql);

		//6、考点表
		sql = "create table if not exists Points (_id integer primary key autoincrement,"
				+ "pid integer," // pointId
				+ "qid integer," // questionId
				+ "sid integer," // stepId
				+ "tilte nvarchar,"
				+ "content nvarchar,"
				+ "reserved1 integer ,"
				+ "reserved2 integer ,"
				+ "reserved3 nvarchar ,"
				+ "reserved4 nvarchar )";
		db.execSQL(sql);

		//7、活跃天表
		sql = "create table if not exists Motion (_id integer primary key autoincrement,"
				+ "oid integer," // id
				+ "uid integer," // user_id
				+ "qid integer," // question_id
				+ "sid integer," // section_id
				+ "mname nvarchar," // name
				+ "mid integer,"
				+ "time long,"
				+ "reserved1 integer ,"
				+ "reserved2 integer ,"
				+ "reserved3 nvarchar ,"
				+ "reserved4 nvarchar )"; 
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
