package com.lc.mzxy.conn;

import com.lc.mzxy.model.Tag;
import com.lc.mzxy.util.Logger;
import com.squareup.okhttp.Response;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取年级信息
 */
@HttpInlet(value = "grade/sel")
public class GradeAsyGet extends MZXYAsyGet {

	public GradeAsyGet(ResponseListener listener) {
		super(listener);
	}

	/**
	 * Returns null when code is not 200; on a JSON or read error returns the Tag as filled so far,
	 * not null. Every array element overwrites the same Tag, so only the last grade survives.
	 */
	@Override
	public Tag parser(Response response) {
		Tag grade = new Tag();
		JSONArray arryJson;
		JSONObject json;
		JSONObject jsonObject;
		try {
			String str = response.body().string();
			Logger.error(TAG, "resp--->" + str);
			json = new JSONObject(str);
			
			int code = json.optInt("code");
			String msg = json.optString("message");
			Logger.debug(TAG, "code", code);
			Logger.info(TAG, "msg", msg);
			
			if (code == 200) {
				arryJson = json.optJSONArray("data");
				// An empty array leaves the Tag at its defaults; a missing "data" array makes
				// optJSONArray return null and this line throws.
				for (int i = 0; i < arryJson.length(); i++) {
					jsonObject = arryJson.getJSONObject(i);
					grade.id = jsonObject.optInt("id");
					grade.label = jsonObject.optString("name");
					Logger.error(TAG, "grade.id", grade.id);
					Logger.info(TAG, "grade.name", grade.label);
				}
			}else {
				grade = null;
			}
			
			
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		}
		return grade;
	}

}
