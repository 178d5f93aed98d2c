/*
 * Turns the reply into a list of Exam objects, one per "data" entry. For each entry, parser fills
 * the question fields and derives givenUp from "answer_id" and "right". It then builds four
 * optional child arrays: answers (marked, shuffled and labelled A–D), steps with their own topic
 * lists (sorted by "taxis"), question-level topics, and images held in Section objects. An absent
 * key leaves the matching Exam field unset. A non-200 code gives null, but a read or JSON error
 * returns the list built so far.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.model.Answer;
import com.lc.mzxy.model.Exam;
import com.lc.mzxy.model.Section;
import com.lc.mzxy.model.Step;
import com.lc.mzxy.model.Topic;
import com.lc.mzxy.util.Logger;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@HttpInlet("question/sel_error")
public class WrongLogAsyGet extends MZXYAsyGet {
	public WrongLogAsyGet(ResponseListener responser) {
		super(responser);
	}

	public String section_id;
	public String user_id;

	@Override
	public ArrayList parser(com.squareup.okhttp.Response response) {
		// The list starts empty, so a 200 reply with an empty "data" returns an empty list.
		ArrayList exams = new ArrayList();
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
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					Exam q = new Exam();
					q.questionId = obj.optInt("question_id");
					Logger.error(TAG, "question.id", q.questionId);
					q.difficulty = obj.optString("d_index");
					q.probability = obj.optString("p_index");
					q.meanTime = obj.optLong("mean_time");
					q.doTime = obj.optLong("time");
					Logger.warn(TAG, "question.doTime", q.doTime);
					q.content = obj.optString("content");
					q.favorite = obj.optInt("favorite");
					// optInt gives 0 when "answer_id" is missing, so a missing key reads the same
					// as "no answer chosen" in the checks below.
					int selectId = obj.optInt("answer_id");
					int right = obj.optInt("right");
					Logger.debug(TAG, "selectId", selectId);
					Logger.warn(TAG, "right", right);
					// givenUp is set to 1 only when no answer was chosen ("answer_id" 0) and "right"
					// is 2. Otherwise it keeps its default.
					if (selectId == 0 && right == 2) {
						q.givenUp = 1;
					}
					/** answer **/
					JSONArray anArray = obj.optJSONArray("answer");
					if (anArray != null) {
						int len = anArray.length();
						Answer[] answers = new Answer[len];
						Logger.debug(TAG, "anArray.length()", len);
						Logger.warn(TAG, "answers.length()", answers.length);
						for (int j = 0; j < len; j++) {
							JSONObject answerObject = anArray.optJSONObject(j);
							answers[j] = new Answer();
							answers[j].questionId = q.questionId;
							answers[j].answerId = answerObject.optInt("id");
							answers[j].right = answerObject.optInt("right");
							answers[j].content = answerObject.optString("content");
							// Marks the answer the user picked by setting selected to 1. This
							// must run before the shuffle, while ids still line up with the server
							// data.
							if (answers[j].answerId == selectId) {
								answers[j].selected = 1;
							}
							Logger.info(TAG, "answers[j].id", answers[j].answerId);
							Logger.error(TAG, "answers[j].right", answers[j].right);
						}
						// Arrays.asList is backed by the array, so shuffling the list reorders
						// answers itself. The order therefore differs from one parse to the next.
						Collections.shuffle(Arrays.asList(answers));
						// Labels are assigned after the shuffle, so A, B, C, D follow the shuffled
						// order, not the server's order.
						for (int j = 0; j < answers.length; j++) {
							answers[j].label = getAnswerLable(j);
						}
						q.answers = answers;
					}
					/** steps **/
					JSONArray stepArray = obj.optJSONArray("setp");
					if (stepArray != null) {
						int len = stepArray.length();
						Step[] steps = new Step[len];
						Logger.debug(TAG, "stepArray.length()", len);
						Logger.warn(TAG, "steps.length()", steps.length);
						for (int j = 0; j < len; j++) {
							JSONObject stepObject = stepArray.optJSONObject(j);
							steps[j] = new Step();
							steps[j].questionId = q.questionId;
							steps[j].stepId = stepObject.optInt("id");
							steps[j].taxis = stepObject.optInt("taxis");
							steps[j].condition = stepObject.optString("condition");
							steps[j].resolve = stepObject.optString("resolve");
							steps[j].issue = stepObject.optString("issue");
							steps[j].answer = stepObject.optString("answer");
							Logger.info(TAG, "steps[k].id", steps[j].stepId);
							Logger.error(TAG, "steps[k].taxis", steps[j].taxis);
							JSONArray kpArray = stepObject.optJSONArray("point");
							if (kpArray != null) {
								int length = kpArray.length();
								Topic[] kps = new Topic[length];
								Logger.debug(TAG, "stpes-pointArray.length()", length);
								Logger.warn(TAG, "steps-kps.length()", kps.length);
								for (int k = 0; k < length; k++) {
									JSONObject kObject = kpArray.optJSONObject(k);
									kps[k] = new Topic();
									// Topics inside a step are tied to the step through stepId,
									// while question-level topics below use questionId instead.
									kps[k].stepId = steps[j].stepId;
									kps[k].topicId = kObject.optInt("id");
									kps[k].title = kObject.optString("name");
								}
								steps[j].knowledgePoints = kps;
							}
						}
						// Sorting runs only after every step is built, so steps end up ascending
						// by taxis whatever order the server sent them in.
						sortSteps(steps);
						Logger.warn(TAG, "sortSteps(steps)", Arrays.toString(steps));
						q.steps = steps;
					}
					/** kp **/
					JSONArray pointArray = obj.optJSONArray("point");
					if (pointArray != null) {
						int len = pointArray.length();
						Topic[] kps = new Topic[len];
						Logger.debug(TAG, "pointArray.length()", len);
						Logger.warn(TAG, "kps.length()", kps.length);
						for (int j = 0; j < len; j++) {
							JSONObject kObj = pointArray.optJSONObject(j);
							kps[j] = new Topic();
							kps[j].questionId = q.questionId;
							kps[j].topicId = kObj.optInt("id");
							kps[j].title = kObj.optString("name");
						}
						q.topics = kps;
					}
					/** qimgs **/
					JSONArray imgArrays = obj.optJSONArray("question_img");
					if (imgArrays != null) {
						int len = imgArrays.length();
						Section[] qimgs = new Section[len];
						Logger.debug(TAG, "imgArrays.length()", len);
						Logger.warn(TAG, "qimgs.length()", qimgs.length);
						for (int j = 0; j < len; j++) {
							JSONObject iObj = imgArrays.optJSONObject(j);
							qimgs[j] = new Section();
							// Section's fields hold image data here: sectionId takes the question
							// id, volumeId the image id, order the "taxis" value and name the
							// "img_src" value. Images are kept in reply order and are not sorted.
							qimgs[j].sectionId = q.questionId;
							qimgs[j].volumeId = iObj.optInt("id");
							qimgs[j].order = iObj.optInt("taxis");
							qimgs[j].name = iObj.optString("img_src");
							Logger.info(TAG, "qimgs[j].id", qimgs[j].volumeId);
							Logger.error(TAG, "qimgs[j].taxis", qimgs[j].order);
							Logger.warn(TAG, "qimgs[j].imgsrc", qimgs[j].name);
						}
						q.images = qimgs;
					}
					exams.add(q);
				}
			} else {
				// Only a non-200 code turns the result into null. The catches below leave any
				// Exams already added in place.
				exams = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return exams;
	}

	/**
	 * Maps a position to an answer label: 0 to 3 give "A" to "D", and any other index falls back
	 * to "A". With five answers the labels come out A, B, C, D, A.
	 */
	private String getAnswerLable(int index) {
		String result = "A";
		switch (index) {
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
		}
		return result;
	}

	/** 讲评泡泡排序算法；直接排序 taxis值 **/
	private void sortSteps(Step[] steps) {
		int len = steps.length;
		// Each outer pass moves the largest remaining taxis to the end, so the inner bound shrinks
		// by i. For taxis [3,1,2], the first pass gives [1,3,2] and then [1,2,3].
		for (int i = 0; i < len; i++) {
			for (int j = 0; j < len - 1 - i; j++) {
				// The strict comparison never swaps equal taxis values, so steps that share a
				// taxis keep their server order.
				if (steps[j].taxis > steps[j + 1].taxis) {
					Step temp = steps[j];
					steps[j] = steps[j + 1];
					steps[j + 1] = temp;
				}
			}
		}
	}
}
