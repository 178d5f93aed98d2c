/*
 * Parses a reply into a status string. It returns "OK" when the top-level "code" is 200, and null
 * otherwise.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.util.Logger;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@HttpInlet("comment/report")
public class TmjcAsyPost extends MZXYAsyPost {
	public TmjcAsyPost(ResponseListener responser) {
		super(responser);
	}

	public String question_id;
	public String user_id;
	public String content;

	@Override
	public String parser(com.squareup.okhttp.Response response) {
		// Staying null is the only failure signal, so the caller cannot tell a non-200 code from
		// an unreadable body or malformed JSON.
		String result = null;
		try {
			String resp = response.body().string();
			Logger.error(TAG, "resp--->" + resp);
			JSONObject object = new JSONObject(resp);
			int code = object.optInt("code");
			String msg = object.optString("message");
			Logger.debug(TAG, "code", code);
			Logger.info(TAG, "msg", msg);
			if (code == 200) {
				result = "OK";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

}
