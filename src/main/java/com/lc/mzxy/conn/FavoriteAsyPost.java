/*
 * Sends the favorite/add_log request and reduces the reply to a status string. Code 200 gives "OK"
 * and code 5002 gives "403". Any other code, or a body that cannot be read or parsed, gives null.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.util.Logger;
import com.squareup.okhttp.Response;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@HttpInlet("favorite/add_log")
public class FavoriteAsyPost extends MZXYAsyPost {

	public String user_id;
	public String volume_id;
	public String section_id;
	public String question_id;
	public String group_id;

	public FavoriteAsyPost(ResponseListener responseListener) {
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

			if(code == 200){
				Logger.error(TAG, "code == 200");
				result = "OK";
			}else if(code == 5002){
				// Code 5002 reaches the caller as the string "403", not as the server's own code.
				result = "403";
			}
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
