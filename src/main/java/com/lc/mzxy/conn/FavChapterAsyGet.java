/*
 * Runs the favorite/sel_section request and, when the JSON code is 200, returns the raw response
 * text unparsed, leaving interpretation to the caller. A non-200 code gives null.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.util.Logger;
import com.squareup.okhttp.Response;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@HttpInlet("favorite/sel_section")
public class FavChapterAsyGet extends MZXYAsyGet {

	public String user_id;
	public String volume_id;

	public FavChapterAsyGet(ResponseListener responseListener) {
		super(responseListener);
	}

	@Override
	public String parser(Response response) {
		String result = null;
		try {
			result = response.body().string();
			Logger.error(TAG, "resp--->" + result);
			JSONObject jobj = new JSONObject(result);
			int code = jobj.optInt("code");
			String msg = jobj.optString("message");

			Logger.debug(TAG, "code", code);
			Logger.info(TAG, "msg", msg);

			// The body is parsed only to check the code. On success the original string is
			// returned, not the JSONObject.
			if(code != 200){
				result = null;
			}
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
