/*
 * Creates an SQLite database from tables a subclass supplies: the constructor builds the table
 * array once, and onCreate runs, in array order, the SQL that each table's init result returns.
 */
package com.fenrilio.helper.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class SQLiteHelper extends SQLiteOpenHelper {

	private SQLiteTable[] sqLiteTables;

	public SQLiteHelper(Context context, String name, int version) {
		super(context, name, null, version);
		// Runs before subclass fields are initialised, so createSQLiteTables must not depend on
		// them.
		sqLiteTables = createSQLiteTables();
		for (int i = 0; i < sqLiteTables.length; i++) {
			sqLiteTables[i].init(this);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (int i = 0; i < sqLiteTables.length; i++) {
			db.execSQL(sqLiteTables[i].init(this).getSQL());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	protected abstract SQLiteTable[] createSQLiteTables();

}
