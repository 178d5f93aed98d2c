/*
 * Parses the analytic/sel_week response into a list of Entry records, one per element of the JSON
 * data array. Code 200 yields the list, which is empty if the array is empty. Any other code, a
 * failed body read or malformed JSON yields null, so callers must tell null apart from an empty
 * list.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.model.Entry;
import com.lc.mzxy.util.Logger;
import com.squareup.okhttp.Response;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@HttpInlet("analytic/sel_week")
public class AnaweekAsyGet extends MZXYAsyGet {

	public String user_id;

	public AnaweekAsyGet(ResponseListener responseListener) {
		super(responseListener);
	}

	@Override
	public ArrayList<?> parser(Response response) {
		ArrayList<Entry> tpaResults = new ArrayList<Entry>();
		try {
			String res = response.body().string();
			Logger.error(TAG, "resp--->" + res);
			JSONObject jobj = new JSONObject(res);
			int code = jobj.optInt("code");
			String msg = jobj.optString("message");

			Logger.debug(TAG, "code", code);
			Logger.info(TAG, "msg", msg);

			// A code other than 200 discards the message after logging it.
			if (code == 200) {
				JSONArray array = jobj.optJSONArray("data");
				
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.optJSONObject(i);
					Entry tpa = new Entry();
					tpa.label = object.optString("date");
					// Each entry's "date" becomes label, "num" count and "error_num" errorCount.
					tpa.count = object.optInt("num");
					tpa.errorCount = object.optInt("error_num");
					tpaResults.add(tpa);
				}
			}else{
				tpaResults = null;
			}

		} catch (JSONException | IOException e) {
			e.printStackTrace();
			tpaResults = null;
		}
		// Both failure paths return null, so a caller cannot tell a server error from a read or
		// parse error.
		return tpaResults;
	}
}
