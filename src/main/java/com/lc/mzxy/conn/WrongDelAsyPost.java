/*
 * Parses a reply into a status string. It returns "OK" only when the top-level "code" is 200, and
 * null in every other case.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.util.Logger;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@HttpInlet("question/del_error")
public class WrongDelAsyPost extends MZXYAsyPost {
	public WrongDelAsyPost(ResponseListener responser) {
		super(responser);
	}

	public String question_id;
	public String user_id;

	@Override
	public String parser(com.squareup.okhttp.Response response) {
		// A non-200 code, an IO error and a JSON error all leave this null, so null is the single
		// failure value.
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
