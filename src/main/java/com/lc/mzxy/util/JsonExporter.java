/*
 * Serializes lists of attempts and actions into JSON text of the form {"data":[...]}, one object
 * per element in list order. Both methods fill an array by index, wrap it under data and return
 * the string even if a put fails.
 */
package com.lc.mzxy.util;

import com.lc.mzxy.model.Attempt;
import com.lc.mzxy.model.Motion;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonExporter {
	/**
	 * An empty list yields {"data":[]}; a null list throws before anything is built.
	 */
	public static String toAttemptsJson(ArrayList<Attempt> data) {
		JSONObject root = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < data.size(); i++) {
				Attempt attempt = data.get(i);
				JSONObject entry = new JSONObject();
				entry.put("question_id", attempt.questionId);
				entry.put("volume_id", attempt.volumeId);
				entry.put("section_id", attempt.sectionId);
				entry.put("user_id", attempt.userId);
				entry.put("answer_id", attempt.answerId);
				entry.put("right", attempt.right);
				entry.put("time", attempt.time);
				// The difficulty value goes out under the key scene.
				entry.put("scene", attempt.difficulty);
				array.put(i, entry);
			}
			root.put("data", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return root.toString();
	}

	public static String toActionsJson(ArrayList<Motion> data) {
		JSONObject root = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < data.size(); i++) {
				Motion motion = data.get(i);
				JSONObject entry = new JSONObject();
				entry.put("question_id", motion.questionId);
				entry.put("user_id", motion.userId);
				// The step id goes out under the key setp_id, spelled exactly so.
				entry.put("setp_id", motion.stepId);
				entry.put("act", motion.act);
				entry.put("time", motion.time);
				array.put(i, entry);
			}
			root.put("data", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return root.toString();
	}

}
