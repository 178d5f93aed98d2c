package com.fenrilio.helper.db;

/**
 * 一张表：由 SQLiteHelper 用它的建表语句创建
 */
public abstract class SQLiteTable {

	protected SQLiteHelper helper;

	/**
	 * 绑定到 helper，返回自身以便链式调用
	 */
	public SQLiteTable init(SQLiteHelper helper) {
		// helper stays null until init runs, so subclasses can use it only after binding.
		this.helper = helper;
		return this;
	}

	/**
	 * 建表语句 CREATE TABLE ...
	 */
	public abstract String getSQL();

}
