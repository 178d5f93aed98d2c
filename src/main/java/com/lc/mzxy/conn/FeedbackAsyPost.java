/*
 * Posts feedback through comment/feed_back and returns "OK" when the reply code is 200. Any other
 * code, a failed read or invalid JSON returns null, so the caller learns only success or failure.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.util.Logger;
import com.squareup.okhttp.Response;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@HttpInlet("comment/feed_back")
public class FeedbackAsyPost extends MZXYAsyPost {

	public String user_id;
	public String content;

	public FeedbackAsyPost(ResponseListener responseListener) {
		super(responseListener);
	}

	@Override
	public String parser(Response response) {
		String result = null;
		try {
			String res = response.body().string();
			Logger.error(TAG, "resp--->" + res);
			JSONObject jobj = new JSONObject(res);
			int code = jobj.optInt("code");
			String msg = jobj.optString("message");

			Logger.debug(TAG, "code", code);
			Logger.info(TAG, "msg", msg);
			// The server message is logged but never passed back to the caller.
			if(code == 200){
				result = "OK";
			}
		} catch (JSONException | IOException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
}
