/*
 * Parses the reply to the change-password POST into a status. Returns "OK" when the JSON "code" is
 * 200, and null for any other code or when the body cannot be read or parsed.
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
 * 修改密码
 */
@HttpInlet(value = "user/mod_pass")
public class ModPwdAsyPost extends MZXYAsyPost {

	/** phone*/
	public String id;
	/** 原密码*/
	public String user_pass;
	/** 新密码*/
	public String new_pass;
	
	public ModPwdAsyPost(ResponseListener listener) {
		super(listener);
	}

	@Override
	public String parser(Response response) {

		JSONObject json;
		// Starts as null, so only the code == 200 branch can produce a non-null result.
		String what = null;
		try {
			String str = response.body().string();
			Logger.error(TAG, "resp--->" + str);
			json = new JSONObject(str);
			
			int code = json.optInt("code");
			String msg = json.optString("message");
			Logger.debug(TAG, "code", code);
			Logger.info(TAG, "msg", msg);
			
			if (code == 200) {
				what = "OK";
			}
			
			
		} catch (JSONException | IOException e) {
			e.printStackTrace();
			what = null;
		}
		return what;
	}

}
