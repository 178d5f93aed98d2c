/*
 * Abstract base for this app's GET requests, fixing the server root and giving each subclass a log
 * tag.
 */
package com.lc.mzxy.conn;

import com.fenrilio.helper.http.AsyGet;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpServer;

/**
 * 基类
 *
 */
@HttpServer("https://api.study.example/index.php/api/")
public abstract class MZXYAsyGet extends AsyGet {

	/**
	 * getClass() is the runtime class, so a GradeAsyGet logs as "GradeAsyGet".
	 */
	protected String TAG = getClass().getSimpleName();

	public MZXYAsyGet(ResponseListener listener) {
		super(listener);
	}

}
