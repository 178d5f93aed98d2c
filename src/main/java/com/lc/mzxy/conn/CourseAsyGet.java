/*
 * Parses the course/sel response into an array of Tag objects, taking each course id as id and its
 * name as label. The result is an array on code 200 and null in every other case, including an
 * unreadable body or invalid JSON.
 */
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

@HttpInlet("course/sel")
public class CourseAsyGet extends MZXYAsyGet {

	public CourseAsyGet(ResponseListener responseListener) {
		super(responseListener);
	}

	@Override
	public Tag[] parser(Response response) {
		Tag[] result = null;
		try {
			String res = response.body().string();
			Logger.error(TAG, "resp--->" + res);
			JSONObject jobj = new JSONObject(res);
			int code = jobj.optInt("code");
			String msg = jobj.optString("message");

			Logger.debug(TAG, "code", code);
			Logger.info(TAG, "msg", msg);

			if (code == 200) {
				JSONArray cj = jobj.optJSONArray("data");
				// One Tag per course; an empty array returns no courses.
				result = new Tag[cj.length()];
				for (int i = 0; i < cj.length(); i++) {
					// getJSONObject throws when an element is not an object. The catch below turns
					// that into a null result rather than a partial array.
					JSONObject object = cj.getJSONObject(i);
					result[i] = new Tag();
					result[i].id = object.optInt("id");
					result[i].label = object.optString("name");

					// The log keys say grade, but the values logged are the course id and name
					// just read.
					Logger.error(TAG, "grade.id", result[i].id);
					Logger.info(TAG, "grade.name", result[i].label);
				}
			}else{
				// Null means the server returned a non-200 code; the catch below returns null too.
				result = null;
			}
		} catch (JSONException | IOException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
}
