/*
 * Parses the reply into a flat list of Chapter objects, one for each section, where each one also
 * carries the counts of the group it belongs to. parser reads the whole body as text and checks
 * the top-level "code". It then walks the "data" groups in order, and each group's "section" array
 * in order.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.model.Chapter;
import com.lc.mzxy.util.Logger;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@HttpInlet("group/grasp")
public class StarAsyGet extends MZXYAsyGet {
	public StarAsyGet(ResponseListener responser) {
		super(responser);
	}

	public String volume_id;
	public String user_id;

	@Override
	public ArrayList parser(com.squareup.okhttp.Response response) {
		// The list starts empty, so a 200 reply whose "data" has no groups returns an empty list
		// rather than null.
		ArrayList chapters = new ArrayList();
		try {
			// string() reads the entire body in one go, so the body is consumed here and is read
			// only once.
			String resp = response.body().string();
			Logger.error(TAG, "resp--->" + resp);
			JSONObject object = new JSONObject(resp);
			int code = object.optInt("code");
			String msg = object.optString("message");
			Logger.debug(TAG, "code", code);
			Logger.info(TAG, "msg", msg);
			// A non-200 code returns null, and so does a JSON or read error.
			if (code == 200) {
				JSONArray array = object.optJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.optJSONObject(i);
					int groupId = obj.optInt("id");
					int groupStar = obj.optInt("star");
					int groupNum = obj.optInt("num");
					int groupTotalNum = obj.optInt("total_num");
					// Group-level values are read once and copied into every section's Chapter
					// below. For example, a group with id 7 and three sections yields three
					// Chapters, all with chapterId 7.
					JSONArray submitArray = obj.optJSONArray("section");
					// The null check means a group with no "section" key adds nothing to the list,
					// instead of failing.
					for (int j = 0; submitArray != null && j < submitArray.length(); j++) {
						JSONObject submitObject = submitArray.optJSONObject(j);
						Chapter csr = new Chapter();
						csr.chapterId = groupId;
						csr.groupStar = groupStar;
						csr.groupNum = groupNum;
						csr.groupTotalNum = groupTotalNum;
						csr.sectionId = submitObject.optInt("id");
						csr.starLevel = submitObject.optInt("star");
						csr.doneCount = submitObject.optInt("num");
						csr.totalCount = submitObject.optInt("total_num");
						chapters.add(csr);
						Logger.warn(TAG, "csr", csr);
					}
				}
			} else {
				chapters = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			chapters = null;
		} catch (IOException e) {
			e.printStackTrace();
			chapters = null;
		}
		return chapters;
	}

}
