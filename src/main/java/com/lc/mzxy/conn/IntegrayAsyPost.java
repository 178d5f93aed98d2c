/*
 * Parses the reply to the POST that adds score points into a status string: "OK" when the JSON
 * "code" is 200, otherwise null.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.util.Logger;
import com.squareup.okhttp.Response;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增加积分
 */
@HttpInlet(value = "score/add")
public class IntegrayAsyPost extends MZXYAsyPost {

	public String user_id;
	public String num;

	public IntegrayAsyPost(ResponseListener listener) {
		super(listener);
	}

	@Override
	public String parser(Response response) {
		String data = null;
		JSONObject json;
		try {
			String str = response.body().string();
			Logger.error(TAG, "resp--->" + str);
			json = new JSONObject(str);
			
			int code = json.optInt("code");
			String msg = json.optString("message");
			Logger.debug(TAG, "code", code);
			Logger.info(TAG, "msg", msg);
			
			// Any other code leaves data null, including a missing code, which optInt reads as 0.
			// No field of the reply besides code and message is read.
			if (code == 200) {
				data = "OK";
			}
			
			
		} catch (JSONException | IOException e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

}
