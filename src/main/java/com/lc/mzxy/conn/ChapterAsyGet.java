/*
 * Turns the section/sel response into an array of Lesson objects with id, name and count, in the
 * order the server sends them. The result starts as null and stays null on a non-200 code. A 200
 * reply with an empty data array gives a zero-length array.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.model.Lesson;
import com.lc.mzxy.util.Logger;
import com.squareup.okhttp.Response;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@HttpInlet("section/sel")
public class ChapterAsyGet extends MZXYAsyGet {

	public String volume_id;

	public ChapterAsyGet(ResponseListener responseListener) {
		super(responseListener);
	}

	@Override
	public Lesson[] parser(Response response) {
		Lesson[] chapters = null;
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
				chapters = new Lesson[cj.length()];
				for (int i = 0; i < cj.length(); i++) {
					JSONObject object = cj.getJSONObject(i);
					Lesson c = new Lesson();
					// The new Lesson is stored in its slot first and then filled through
					// chapters[i]. Both refer to the same object.
					chapters[i] = c;
					chapters[i].id = object.optInt("id");
					// The "num" field is stored as count. The log key below calls it tosub.
					chapters[i].count = object.optInt("num");
					chapters[i].name = object.optString("name");

					Logger.error(TAG, "chapter.id", chapters[i].id);
					Logger.info(TAG, "chapter.name", chapters[i].name);
					Logger.warn(TAG, "chapter.tosub", chapters[i].count);
				}
			}
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		}
		return chapters;
	}

}
