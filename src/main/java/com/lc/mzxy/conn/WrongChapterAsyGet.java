/*
 * Parses the reply's "data" array into a Lesson array, one per entry, filling id, count and name.
 * Each Lesson keeps the position its entry had in the reply. A non-200 code, or a read or JSON
 * error before the array is created, returns null.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.model.Lesson;
import com.lc.mzxy.util.Logger;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@HttpInlet("section/sel_log")
public class WrongChapterAsyGet extends MZXYAsyGet {
	public WrongChapterAsyGet(ResponseListener responser) {
		super(responser);
	}

	public String volume_id;
	public String user_id;

	@Override
	public Lesson[] parser(com.squareup.okhttp.Response response) {
		// Stays null unless the code is 200, so callers must check for null before using the
		// result.
		Lesson[] lessons = null;
		try {
			String resp = response.body().string();
			Logger.error(TAG, "resp--->" + resp);
			JSONObject object = new JSONObject(resp);
			int code = object.optInt("code");
			String msg = object.optString("message");
			Logger.debug(TAG, "code", code);
			Logger.info(TAG, "msg", msg);
			if (code == 200) {
				JSONArray array = object.optJSONArray("data");
				// The length is taken from "data" up front. An empty array there gives a
				// zero-length result, not null.
				lessons = new Lesson[array.length()];
				for (int i = 0; i < array.length(); i++) {
					// getJSONObject throws on a non-object entry. The catch then returns the array
					// with that slot and every later slot null.
					JSONObject obj = array.getJSONObject(i);
					lessons[i] = new Lesson();
					// The Lesson id comes from "section_id", not "id", and "num" is stored in
					// count, which the log names "tosub".
					lessons[i].id = obj.optInt("section_id");
					lessons[i].count = obj.optInt("num");
					lessons[i].name = obj.optString("name");
					Logger.error(TAG, "chapter.id", lessons[i].id);
					Logger.info(TAG, "chapter.name", lessons[i].name);
					Logger.warn(TAG, "chapter.tosub", lessons[i].count);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return lessons;
	}

}
