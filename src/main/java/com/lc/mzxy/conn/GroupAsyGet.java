/*
 * Parses the GET reply whose "data" array holds volumes, each with a nested "section" array, into
 * one flat ArrayList of Chapter objects. Every Chapter pairs one section's id and name with its
 * parent volume's id and name, so a volume appears once per section, and a volume with an empty
 * section array adds nothing.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.model.Chapter;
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
 * 获取目录信息
 */
@HttpInlet(value = "group/sel")
public class GroupAsyGet extends MZXYAsyGet {

	/** 科目编号*/
	public String volume_id;

	public GroupAsyGet(ResponseListener listener) {
		super(listener);
	}

	/**
	 * Returns null when code is not 200, and on a parse or read error.
	 */
	@Override
	public ArrayList parser(Response response) {
		
		// Created before the try so that a 200 reply with an empty "data" array returns an empty
		// list rather than null.
		ArrayList csrs = new ArrayList();
		JSONObject json;
		JSONArray array;
		JSONObject jsonVlum;
		JSONArray sectionArray;
		JSONObject object;
		Chapter chapter;
		try {
            String str = response.body().string();
            Logger.error(TAG, "resp--->" + str);
            json = new JSONObject(str);
            
            int code = json.optInt("code");
			String msg = json.optString("message");
			Logger.debug(TAG, "code", code);
			Logger.info(TAG, "msg", msg);
			
			if (code == 200) {
				array = json.optJSONArray("data");
				for (int i=0;i<array.length();i++) {
					jsonVlum = array.optJSONObject(i);	
					int volume_id = jsonVlum.optInt("id");
					String volume_name = jsonVlum.optString("name");
					// Each volume must carry a "section" array: optJSONArray returns null when it
					// is absent, and the inner loop then fails on length().
					sectionArray = jsonVlum.optJSONArray("section");
					
					for(int j=0;j<sectionArray.length();j++){
						object = sectionArray.optJSONObject(j);
						chapter = new Chapter();
						// Example: a volume {id 2, name "V"} with sections 7 and 8 yields two
						// Chapters, (2, "V", 7) and (2, "V", 8), in server order.
						chapter.chapterId = volume_id;
						chapter.chapterName = volume_name;
						chapter.sectionId = object.optInt("id");
						chapter.sectionName = object.optString("name");
						csrs.add(chapter);
						Logger.warn(TAG, "csr", chapter);
					}
					
				}
			}else {
				csrs = null;
			}
          
        } catch (JSONException | IOException e) {
			e.printStackTrace();
			csrs = null;
		}
		return csrs;
	}

}
