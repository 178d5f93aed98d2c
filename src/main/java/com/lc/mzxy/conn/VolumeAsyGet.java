/*
 * Parses the reply's "data" array into a Tag array, one per entry, holding its "id" and "name"
 * (stored as label). A non-200 code, a read error or malformed JSON before the array is sized all
 * return null.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.model.Tag;
import com.lc.mzxy.util.Logger;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@HttpInlet("volume/sel")
public class VolumeAsyGet extends MZXYAsyGet {
	public VolumeAsyGet(ResponseListener responser) {
		super(responser);
	}

	public String grade_id;
	public String course_id;

	@Override
	public Tag[] parser(com.squareup.okhttp.Response response) {
		Tag[] tags = null;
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
				// The array is sized from "data" before filling, so Tag indices match the server's
				// order.
				tags = new Tag[array.length()];
				for (int i = 0; i < array.length(); i++) {
					// getJSONObject throws if an entry is not an object. The catch then returns
					// the already allocated array, with that slot and the later ones left null.
					JSONObject obj = array.getJSONObject(i);
					tags[i] = new Tag();
					tags[i].id = obj.optInt("id");
					tags[i].label = obj.optString("name");
					Logger.error(TAG, "grade.id", tags[i].id);
					Logger.info(TAG, "grade.name", tags[i].label);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return tags;
	}

}
