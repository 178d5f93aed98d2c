/*
 * Parses the analytic/sel_day response into a list of Entry records, one per element of the JSON
 * data array, each with a label and two counts. Code 200 yields the list, which is empty if the
 * array is empty. Any other code, an unreadable body or malformed JSON yields null.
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

@HttpInlet("analytic/sel_day")
public class AnadayAsyGet extends MZXYAsyGet {

	public String user_id;

	public AnadayAsyGet(ResponseListener responseListener) {
		super(responseListener);
	}

	@Override
	public ArrayList<?> parser(Response response) {
		ArrayList<Entry> tpaResults = new ArrayList<Entry>();
		try {
			// body().string() consumes the OkHttp response body, so the body can only be read
			// once, here.
			String res = response.body().string();
			Logger.error(TAG, "resp--->" + res);
			JSONObject jobj = new JSONObject(res);
			int code = jobj.optInt("code");
			String msg = jobj.optString("message");

			Logger.debug(TAG, "code", code);
			Logger.info(TAG, "msg", msg);

			// Only code 200 counts as success. The server message is logged but not returned.
			if (code == 200) {
				JSONArray array = jobj.optJSONArray("data");
				
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.optJSONObject(i);
					Entry tpa = new Entry();
					tpa.label = object.optString("date");
					tpa.count = object.optInt("num");
					// An entry like {"num":10,"error_num":3} gives count 10, errorCount 3.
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
		return tpaResults;
	}
}
