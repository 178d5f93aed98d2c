/*
 * Parses a paper's question list into Exam objects. For each question it reads the scalar fields,
 * then four optional arrays: answers labelled A to D by position, solving steps sorted by taxis
 * with their own knowledge points, question-level knowledge points, and images. Each child object
 * records its parent's id: the question id, or the step id for a step's points. A non-200 code, or
 * any JSONException or IOException anywhere in the tree, yields null instead of a partial list.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@HttpInlet(value = "paper/sel_question")
public class PaperQuestionAsyGet extends MZXYAsyGet {

	/** 试题id*/
	public String paper_id;
	
	public PaperQuestionAsyGet(ResponseListener listener) {
		super(listener);
	}

	/**
	 * Returns null when code is not 200, and on a parse or read error. Each optional child array
	 * that is missing leaves its field on the Exam unset.
	 */
	@Override
	public ArrayList parser(Response response) {

		JSONObject json;
		JSONArray array;
		JSONObject jsonQustion;
		JSONArray anArray;
		JSONObject jsonAnswer;
		JSONArray stepArray;
		JSONObject jsontSteps;
		JSONArray kpsArray;
		JSONObject jsonKps;
		JSONArray imgArrays;
		JSONObject jsonQimgs;
		// Created before the try so that a 200 reply with an empty "data" array returns an empty
		// list. "data" itself must be present, or length() fails on null.
		ArrayList questions = new ArrayList();
		Exam question;
		Answer[] answers;
		Step[] steps;
		Section[] qimgs;
		Topic[] kps;
		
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
					jsonQustion = array.getJSONObject(i);
					question = new Exam();
					question.questionId = jsonQustion.optInt("id");
					// d_index and p_index are kept as strings and mean_time as a long. An absent
					// key gives "" or 0.
					question.difficulty = jsonQustion.optString("d_index");
					question.probability = jsonQustion.optString("p_index");
					question.meanTime = jsonQustion.optLong("mean_time");
					question.content = jsonQustion.optString("content");	
					Logger.error(TAG, "question.id", question.questionId);
					
					anArray = jsonQustion.optJSONArray("answer");
					if (anArray != null) {
						int length = anArray.length();
						answers = new Answer[length];
						Logger.debug(TAG, "anArray.length()", anArray.length());
						Logger.warn(TAG, "answers.length()", answers.length);
						for(int j=0; j<length; j++){
							jsonAnswer = anArray.getJSONObject(j);
							answers[j] = new Answer();
							answers[j].questionId = question.questionId;
							answers[j].answerId = jsonAnswer.optInt("id");
							answers[j].right = jsonAnswer.optInt("right");
							answers[j].content = jsonAnswer.optString("content");
							Logger.info(TAG, "answers[j].id", answers[j].answerId);	
							Logger.error(TAG, "answers[j].right", answers[j].right);
						}
						// Labels come from array position only: positions 0 to 3 get A to D, and
						// any later position keeps getAnswerLable's default "A".
						for(int j=0; j<answers.length; j++){
							answers[j].label = getAnswerLable(j);
						}
						question.answers = answers;
					}
					
					// The key is read as "setp". Steps are built in server order and sorted only
					// once all of them, their points included, are complete.
					stepArray = jsonQustion.optJSONArray("setp");
					if (stepArray != null) {
						int count = stepArray.length(); 
						steps = new Step[count];
						Logger.debug(TAG, "stepArray.length()", stepArray.length());
						Logger.warn(TAG, "steps.length()", steps.length);
						for (int k=0;k<count;k++) {
							jsontSteps = stepArray.getJSONObject(k);
							steps[k] = new Step();
							steps[k].questionId = question.questionId;
							steps[k].stepId = jsontSteps.optInt("id");
							steps[k].taxis = jsontSteps.optInt("taxis");
							steps[k].condition = jsontSteps.optString("condition");
							steps[k].resolve = jsontSteps.optString("resolve");
							steps[k].issue = jsontSteps.optString("issue");
							steps[k].answer = jsontSteps.optString("answer");
							Logger.info(TAG, "steps[k].id", steps[k].stepId);	
							Logger.error(TAG, "steps[k].taxis", steps[k].taxis);
							
							kpsArray = jsontSteps.optJSONArray("point");
							if (kpsArray != null) {
								int len = kpsArray.length();
								kps = new Topic[len];
								Logger.debug(TAG, "stpes-pointArray.length()", kpsArray.length());
								Logger.warn(TAG, "steps-kps.length()", kps.length);
								for (int m=0;m<len;m++) {
									jsonKps = kpsArray.optJSONObject(m);
									kps[m] = new Topic();
									// Step points record the step's id and leave questionId unset,
									// the reverse of the question-level points below.
									kps[m].stepId = steps[k].stepId;
									kps[m].topicId = jsonKps.optInt("id");
									kps[m].title = jsonKps.optString("name");
								}							
								steps[k].knowledgePoints = kps;
							}
							
						}
						
						// Sorting whole Step objects keeps each step's knowledge points attached
						// to it; taxis values 3, 1, 2 come out as 1, 2, 3.
						sortSteps(steps);
						Logger.warn(TAG, "sortSteps(steps)", Arrays.toString(steps));
						question.steps = steps;
					}
					
					// Reuses kpsArray and kps from the step loop, but assigns a fresh Topic array,
					// so no step's array is shared with question.topics.
					kpsArray = jsonQustion.optJSONArray("point");
					if (kpsArray != null) {
						int len = kpsArray.length();
						kps = new Topic[len];
						Logger.debug(TAG, "pointArray.length()", kpsArray.length());
						Logger.warn(TAG, "kps.length()", kps.length);
						for (int k=0;k<len;k++) {
							jsonKps = kpsArray.getJSONObject(k);
							kps[k] = new Topic();
							kps[k].questionId = question.questionId;
							kps[k].topicId = jsonKps.optInt("id");
							kps[k].title = jsonKps.optString("name");
						}							
						question.topics = kps;
					}
					
						
					// Images go into Section objects: sectionId holds the question id, volumeId
					// the image id, order the taxis value and name the img_src string. They keep
					// server order; nothing here sorts by order.
					imgArrays = jsonQustion.optJSONArray("question_img");
					if (imgArrays != null) {
						int len = imgArrays.length();
						qimgs = new Section[len];
						Logger.debug(TAG, "imgArrays.length()", imgArrays.length());
						Logger.warn(TAG, "qimgs.length()", qimgs.length);
						for (int j=0;j<len;j++) {
							jsonQimgs = imgArrays.getJSONObject(j);
							qimgs[j] = new Section();
							qimgs[j].sectionId = question.questionId;
							qimgs[j].volumeId = jsonQimgs.optInt("id");
							qimgs[j].order = jsonQimgs.optInt("taxis");
							qimgs[j].name = jsonQimgs.optString("img_src");
							Logger.info(TAG, "qimgs[j].id", qimgs[j].volumeId);	
							Logger.error(TAG, "qimgs[j].taxis", qimgs[j].order);	
							Logger.warn(TAG, "qimgs[j].imgsrc", qimgs[j].name);
						}
						question.images = qimgs;
					}
					
					questions.add(question);
				}	
			}else {
				questions = null;
			}
			
			
		} catch (JSONException | IOException e) {
			e.printStackTrace();
			questions = null;
		}
		return questions;
	}
	
	/**
	 * Maps 0 to 3 onto "A" to "D". Any other position, negative or above 3, returns the initial
	 * "A".
	 */
	private String getAnswerLable(int pos){
		String lable = "A";
		switch (pos) {
		case 0:
			lable = "A";
			break;
		case 1:
			lable = "B";
			break;
		case 2:
			lable = "C";
			break;
		case 3:
			lable = "D";
			break;
		default:
			break;
		}
		return lable;
	}
	
	/**
	 * In-place bubble sort, ascending by taxis. Steps are swapped only when strictly greater, so
	 * steps with equal taxis keep server order. Trace for taxis 3, 1, 2: pass one swaps 3 with 1,
	 * then 3 with 2, giving 1, 2, 3; pass two finds nothing to swap. An empty or one-element array
	 * is left unchanged.
	 */
	private void sortSteps(Step[] steps){
    	int len = steps.length;
    	// 冒泡排序，按 order 升序
        for(int i = 0; i < len; i++){
        	for ( int j = 0; j < len-1-i; j++) {  // j < len-1-i，这步也是冒泡排序法的精髓，程序减少一半运行量
				if (steps[j].taxis>steps[j + 1].taxis) {   //大于就互换
					Step  steps2 = steps[j];
					steps[j] = steps[j + 1];
					steps[j + 1] = steps2;
				}
        	}
        }
    }

}
