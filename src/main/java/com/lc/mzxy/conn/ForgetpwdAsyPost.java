/*
 * Sends the user/forget_pass request and returns the integer in the reply's data field on code
 * 200. It returns null on any other code, and -1 when the body cannot be read or parsed.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.util.Logger;
import com.squareup.okhttp.Response;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@HttpInlet("user/forget_pass")
public class ForgetpwdAsyPost extends MZXYAsyPost {

	public String phone;
	public String code;

	public ForgetpwdAsyPost(ResponseListener responseListener) {
		super(responseListener);
	}

	@Override
	public Integer parser(Response response) {
		int result = -1;
		try {
			String res = response.body().string();
			Logger.error(TAG, "resp--->" + res);
			JSONObject jobj = new JSONObject(res);
			int code = jobj.optInt("code");
			String msg = jobj.optString("message");

			Logger.debug(TAG, "code", code);
			Logger.info(TAG, "msg", msg);
			if(code == 200){
				// optInt returns 0 when data is missing or not numeric, so a 200 reply can still
				// yield 0.
				result = jobj.optInt("data");
			} else{
				return null;
			}
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
