/*
 * Abstract base for this app's POST requests, fixing the server root and giving each subclass its
 * log tag.
 */
package com.lc.mzxy.conn;

import com.fenrilio.helper.http.AsyPost;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpServer;

@HttpServer("https://api.study.example/index.php/api/")
public abstract class MZXYAsyPost extends AsyPost {

	/**
	 * Resolved from the runtime class, so every subclass logs under its own simple name.
	 */
	protected String TAG = getClass().getSimpleName();
	
	public MZXYAsyPost(ResponseListener listener) {
		super(listener);
	}

}
