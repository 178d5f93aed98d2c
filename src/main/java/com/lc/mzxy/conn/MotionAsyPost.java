/*
 * Parses the reply to this POST into "OK" when the JSON "code" is 200, and null for any other code
 * or on a read or JSON error.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.util.Logger;
import com.squareup.okhttp.Response;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@HttpInlet(value = "setp/act")
public class MotionAsyPost extends MZXYAsyPost {

	public String data;
	
	public MotionAsyPost(ResponseListener listener) {
		super(listener);
	}

	@Override
	public String parser(Response response) {
		String ret = null;
		JSONObject json;
		try {
			String str = response.body().string();
			Logger.error(TAG, "resp--->" + str);
			json = new JSONObject(str);
			
			int code = json.optInt("code");
			String msg = json.optString("message");
			Logger.debug(TAG, "code", code);
			Logger.info(TAG, "msg", msg);
			
			if (code == 200) {
				Logger.error(TAG, "code == 200");
				ret = "OK";
			}
			
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		}
		return ret;
	}

}
