/*
 * Parses the favorite/sel_log response into a list of Exam questions, built from the elements of
 * the data array. Each question gets its answer options, solution steps, knowledge points and stem
 * images. Options are shuffled and then relabelled A to D, so the display order can change on each
 * parse. Steps are sorted by their taxis value. Each nested array is optional: when it is missing,
 * the matching question field is left unset. A non-200 code, a read error or malformed JSON makes
 * the whole result null, dropping any questions already parsed.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.model.Answer;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.model.Section;
import com.lc.mzxy.model.Step;
import com.lc.mzxy.model.Topic;
import com.lc.mzxy.util.Logger;
import com.squareup.okhttp.Response;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@HttpInlet("favorite/sel_log")
public class FavoriteLogAsyGet extends MZXYAsyGet {

	public String user_id;
	public String section_id;

	public FavoriteLogAsyGet(ResponseListener responseListener) {
		super(responseListener);
	}

	/**
	 * Maps an option position to a letter: 0 gives A, 1 gives B, 2 gives C and 3 gives D. Any
	 * other position, such as 4, falls back to A, so a fifth option would share the first option's
	 * label.
	 */
	private String getAnswerLable(int i){
		String result = "A";
		switch (i) {
		case 0:
			result = "A";
			break;
		case 1:
			result = "B";
			break;
		case 2:
			result = "C";
			break;
		case 3:
			result = "D";
			break;
		default:
			break;
		}
		
		return result;
	}
	
	// 按taxis升序冒泡排序
	private void sortSteps(Step[] steps){
		int length = steps.length;

		// Each pass i moves the largest remaining taxis to index length-1-i. Swaps happen only on
		// strictly greater values, so steps with equal taxis keep their input order. Example:
		// taxis 3,1,2 becomes 1,3,2 and then 1,2,3 within the first pass.
		for (int i = 0; i < length; i++) {
			for (int j = 0; j < length - 1 - i; j++) {
				if (steps[j].taxis > steps[j + 1].taxis) {
					Step ts = steps[j];
					steps[j] = steps[j + 1];
					steps[j + 1] = ts;
				}
			}
		}
	}	
	
	@Override
	public ArrayList<?> parser(Response response) {
		ArrayList<Exam> qesResults = new ArrayList<Exam>();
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

				// Without a "data" array there are no favourites.
				for (int i = 0; cj != null && i < cj.length(); i++) {
					JSONObject object = cj.getJSONObject(i);
					Exam question = new Exam();
					// Every child object below takes the question id as its parent key.
					question.questionId = object.optInt("question_id");
					Logger.error(TAG, "question.id", question.questionId);

					// Difficulty and probability are kept as the strings the server sends.
					// meanTime is read as a long.
					question.difficulty = object.optString("d_index");
					question.probability = object.optString("p_index");
					question.meanTime = object.optLong("mean_time");
					question.content = object.optString("content");

					// Answer
					JSONArray anArray = object.optJSONArray("answer");
					if(anArray != null){
						Answer[] answers = new Answer[anArray.length()];
						Logger.debug(TAG, "anArray.length()", anArray.length());
						Logger.warn(TAG, "answers.length()", answers.length);
						//answers---解析[ABCD]
						for (int k = 0; k < anArray.length(); k++) {
							JSONObject applyObj = anArray.optJSONObject(k);
							Answer answer = new Answer();
							// Each option carries the question id, which ties it to its question
							// whatever its position after shuffling.
							answer.questionId = question.questionId;
							answer.answerId = applyObj.optInt("id");// 答案Id
							answer.right = applyObj.optInt("right");// 回答属性
							answer.content = applyObj.optString("content");
							answers[k] = answer;
							Logger.info(TAG, "answers[j].id", answers[k].answerId);
							Logger.error(TAG, "answers[j].right", answers[k].right);
						}
						// 打乱选项顺序
						Collections.shuffle(Arrays.asList(answers));
						//answers整序后重新赋值（A、B、C、D）
						for (int k = 0; k < answers.length; k++) {
							// Labels are assigned after the shuffle, so each letter reflects the
							// new position, not the server order. For example, the server's first
							// option may end up labelled C.
							answers[k].label = getAnswerLable(k);
						}
						
						question.answers = answers;
						
					}
					
					// steps
					JSONArray lessonArray = object.optJSONArray("setp");
					if(lessonArray != null){
						Step[] sessions = new Step[lessonArray.length()];
						Logger.debug(TAG, "stepArray.length()", lessonArray.length());
						Logger.warn(TAG, "steps.length()", sessions.length);
						
						for (int k = 0; k < lessonArray.length(); k++) {
							JSONObject lag = lessonArray.optJSONObject(k);
							Step session = new Step();
							// Steps link to the question by its id. Their own knowledge points
							// below link to the step id instead.
							session.questionId = question.questionId;
							session.stepId = lag.optInt("id");// step的Id
							session.taxis = lag.optInt("taxis");
							session.condition = lag.optString("condition");
							session.resolve = lag.optString("resolve");
							session.issue = lag.optString("issue");
							session.answer = lag.optString("answer");
							Logger.info(TAG, "steps[k].id", session.stepId);
							Logger.error(TAG, "steps[k].taxis", session.taxis);

							// kps
							JSONArray qPointArray = lag.optJSONArray("point");
							if (qPointArray != null) {
								Topic[] kps = new Topic[qPointArray.length()];
								Logger.debug(TAG, "stpes-pointArray.length()", qPointArray.length());
								Logger.warn(TAG, "steps-kps.length()", kps.length);
								
								for (int l = 0; l < qPointArray.length(); l++) {
									JSONObject qPoint = qPointArray.optJSONObject(l);
									Topic kp = new Topic();
									kp.stepId = session.stepId;
									kp.topicId = qPoint.optInt("id");
									kp.title = qPoint.optString("name");
									kps[l] = kp;
								}

								session.knowledgePoints = kps;
							}
							//保存session
							sessions[k] = session;
						}
						
						// Sorting runs only after every slot is filled, because sortSteps reads
						// taxis from each element.
						sortSteps(sessions);
						Logger.warn(TAG, "sortSteps(steps)", Arrays.toString(sessions));
						// 将steps赋给question
						question.steps = sessions;
					}
					
					

					// kps    -- keyPoints
					JSONArray qPointArray = object.optJSONArray("point");
					// These knowledge points belong to the whole question and carry questionId,
					// unlike the step-level ones, which carry stepId.
					if(qPointArray != null){
						Topic[] kps = new Topic[qPointArray.length()];
						Logger.debug(TAG, "pointArray.length()", qPointArray.length());
						Logger.warn(TAG, "kps.length()", kps.length);
	
						for (int j = 0; j < qPointArray.length(); j++) {
							JSONObject qPoint = qPointArray.optJSONObject(j);
							Topic kp = new Topic();
							kp.questionId = question.questionId;
							kp.topicId = qPoint.optInt("id");
							kp.title = qPoint.optString("name");
							kps[j] = kp;
						}
	
						question.topics = kps;
					}

					// qimgs   --  题干的图片
					JSONArray qImgsArray = object.optJSONArray("question_img");
					if(qImgsArray != null){
						Section[] qimgs = new Section[qImgsArray.length()];
						Logger.debug(TAG, "imgArrays.length()", qImgsArray.length());
						Logger.warn(TAG, "qimgs.length()", qimgs.length);
	
						for (int k = 0; k < qImgsArray.length(); k++) {
							JSONObject qimgObj = qImgsArray.optJSONObject(k);
							// Image data is stored in Section fields with other names: sectionId
							// holds the question id, volumeId the image id, order its taxis value
							// and name the image source path.
							Section qimg = new Section();
							qimg.sectionId = question.questionId;
							qimg.volumeId = qimgObj.optInt("id");
							qimg.order = qimgObj.optInt("taxis");
							qimg.name = qimgObj.optString("img_src");// src of this img
							qimgs[k] = qimg;
							Logger.info(TAG, "qimgs[j].id", qimgs[k].volumeId);
							Logger.error(TAG, "qimgs[j].taxis", qimgs[k].order);
							Logger.warn(TAG, "qimgs[j].imgsrc", qimgs[k].name);
						}
						
						question.images = qimgs;
					}

					qesResults.add(question);
				}			
			}else{
				qesResults = null;
			}

		} catch (JSONException | IOException e) {
			e.printStackTrace();
			qesResults = null;
		}
		return qesResults;
	}
}
