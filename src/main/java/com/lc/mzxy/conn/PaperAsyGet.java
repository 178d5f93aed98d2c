/*
 * Parses the GET reply listing subjects into an ArrayList of Option objects, each holding the
 * subject's id, name and its "num" value as count. Returns an empty list for an empty "data"
 * array, and null for a non-200 code or a read or JSON error.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.model.Option;
import com.lc.mzxy.util.Logger;
import com.squareup.okhttp.Response;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科目
 */
@HttpInlet(value = "paper/sel")
public class PaperAsyGet extends MZXYAsyGet {

	public PaperAsyGet(ResponseListener listener) {
		super(listener);
	}

	/**
	 * Returns null when code is not 200, and on a parse or read error.
	 */
	@Override
	public ArrayList parser(Response response) {
		
		JSONObject json;
		JSONArray arryJson;
		JSONObject jsonObject;
		
		// Built before the try and replaced by null on a non-200 code or an exception, so callers
		// must tell null (failure) apart from empty (no subjects).
		ArrayList subjects = new ArrayList();
		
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
				// Entries keep server order; "num" is stored in count but nothing here sorts by
				// it.
				for (int i = 0; i < arryJson.length(); i++) {
					// getJSONObject throws JSONException for an element that is not an object. The
					// catch then discards the whole list, not just that entry.
					jsonObject = arryJson.getJSONObject(i);
					Option subject = new Option();
					subject.id = jsonObject.optInt("id");
					subject.name = jsonObject.optString("name");
					subject.count = jsonObject.optInt("num");
					subjects.add(subject);
				}
				
			}else {
				subjects = null;
			}
			
		} catch (JSONException | IOException e) {
			e.printStackTrace();
			subjects = null;
		}
		return subjects;
	}
}
