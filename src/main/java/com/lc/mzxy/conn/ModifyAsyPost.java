/*
 * Parses the reply to the POST that updates the user's name, grade and course fields. Returns "OK"
 * when the JSON "code" is 200 and null otherwise.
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
 * 修改用户信息
 */
@HttpInlet(value = "user/modify")
public class ModifyAsyPost extends MZXYAsyPost {

	/** 账号*/
	public String id;
	/** 昵称*/
	public String user_name;
	/** 年级*/
	public String examine_time ;
	/** 精英*/
	public String course ;

	public ModifyAsyPost(ResponseListener listener) {
		super(listener);
	}

	@Override
	public String parser(Response response) {

		JSONObject json;
		// Stays null unless the code is 200. A read or JSON error also returns null because the
		// catch resets it.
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
