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
	 * Returns one Tag per grade in the "data" array; null when code is not 200 or on a JSON or read
	 * error.
	 */
	@Override
	public Tag[] parser(Response response) {
		Tag[] grades = null;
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
				// An empty array gives no grades; a missing "data" array makes optJSONArray return
				// null and this line throws.
				grades = new Tag[arryJson.length()];
				for (int i = 0; i < arryJson.length(); i++) {
					jsonObject = arryJson.getJSONObject(i);
					grades[i] = new Tag();
					grades[i].id = jsonObject.optInt("id");
					grades[i].label = jsonObject.optString("name");
					Logger.error(TAG, "grade.id", grades[i].id);
					Logger.info(TAG, "grade.name", grades[i].label);
				}
			}else {
				grades = null;
			}
			
			
		} catch (JSONException | IOException e) {
			e.printStackTrace();
			grades = null;
		}
		return grades;
	}

}
