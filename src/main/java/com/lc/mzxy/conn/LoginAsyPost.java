/*
 * Parses the login POST reply into a Notice holding the user's profile. Returns null when the
 * reply's "code" is not 200 or when the body cannot be read or parsed. The Notice fields are
 * reused for user data as mapped below.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.model.Notice;
import com.lc.mzxy.util.Logger;
import com.squareup.okhttp.Response;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆请求
 */
@HttpInlet(value = "user/login")
public class LoginAsyPost extends MZXYAsyPost {

	/** 手机*/
	public String phone;
	/** 密码*/
	public String user_pass;

	public LoginAsyPost(ResponseListener listener) {
		super(listener);
	}

	/**
	 * Returns null when code is not 200, and on a parse or read error.
	 */
	@Override
	public Notice parser(Response response) {
		JSONObject json;
		JSONObject jsonObject;
		Notice user = new Notice();
		
		try {
			String str = response.body().string();
			Logger.error(TAG, "resp--->" + str);
			json = new JSONObject(str);

			int code = json.optInt("code");
			String msg = json.optString("message");
			Logger.debug(TAG, "code", code);
			Logger.info(TAG, "msg", msg);
			
			if (code == 200) {
				// Mapping: id to id, user_name to content, phone to title, examine_time to type
				// and course to priority. A 200 reply without a "data" object makes optJSONObject
				// return null, and the next line then throws.
				jsonObject = json.optJSONObject("data");
				user.id = jsonObject.optInt("id");
				user.content = jsonObject.optString("user_name");
				user.title = jsonObject.optString("phone");
				user.type  = jsonObject.optInt("examine_time");
				user.priority  = jsonObject.optInt("course");
				// A course of 0 becomes 1, whether the server sent 0 or left the key out (optInt
				// then yields 0), so a returned user never has priority 0.
				if (user.priority == 0) {
					user.priority = 1;
				}
				Logger.error(TAG, "user.id", user.id);
				Logger.info(TAG, "user.nickName", user.content);
				Logger.warn(TAG, "user.year", user.type);
				Logger.debug(TAG, "user.course", user.priority);
			}else {
				user = null;
			}
		} catch (JSONException | IOException e) {
			e.printStackTrace();
			user = null;
		}
		return user;
	}

}
