/*
 * Parses the reply to a question request into a list of Exam objects. Each Exam carries its
 * shuffled and lettered answers, its solution steps sorted by taxis, its knowledge points and its
 * images. parser reads the whole body, checks the code field and walks the data array.
 * getAnswerLable names each answer after the shuffle, and sortSteps orders each question's steps
 * before they are stored. Any code other than 200, and any JSON or read failure, makes parser
 * return null instead of a list, so callers must tell null (failure) from an empty list (no
 * questions).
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@HttpInlet(value = "point/sel_question")
public class PointQuestionAsyGet extends MZXYAsyGet {
    public String point_id;
    public String start;
    public String num;

    public PointQuestionAsyGet(ResponseListener responseListener) {
        super(responseListener);
    }


    /**
     * Maps an answer's position after the shuffle to a letter: 0 to A, 1 to B, 2 to C and 3 to D.
     * Any other index, such as 4 or -1, matches no case and keeps the initial "A".
     */
    private String getAnswerLable(int j) {

        String ansLabel = "A";
        switch (j){
            case 0:
                ansLabel = "A";
                break;
            case 1:
                ansLabel = "B";
                break;
            case 2:
                ansLabel = "C";
                break;
            case 3:
                ansLabel = "D";
                break;
        }
        return ansLabel;
    }

    // bubble sort by taxis, ascending
    private void sortSteps(Step[] steps){
        // Sorts in place, and because the test is a strict >, steps with equal taxis keep their
        // parsed order. Each pass i moves the largest remaining taxis to index length-1-i, so pass
        // 0 on taxis 3, 1, 2 already leaves 1, 2, 3. Empty and one-element arrays make no swaps.
        int length = steps.length;
        for (int i = 0; i < length; i++) {
            for (int j = 0; j < length-1-i; j++) {
                if (steps[j].taxis > steps[j+1].taxis) {
                    Step tempStep = steps[j];
                    steps[j] = steps[j+1];
                    steps[j+1] = tempStep;
                }
            }
        }
    }

    @Override
    public ArrayList parser(Response resp) {
        // Starts empty, so a 200 reply with no questions yields an empty list; the non-200 branch
        // and the catch replace it with null.
        ArrayList qusList = new ArrayList();

        try {
            // string() reads the whole body at once; a read failure throws IOException, which the
            // catch turns into a null result.
            String res = resp.body().string();
            Logger.error(TAG, "resp--->" + res);
            JSONObject jsObs = new JSONObject(res);
            // optInt gives 0 when "code" is missing or not a number, and 0 falls into the null
            // branch.
            int code = jsObs.optInt("code");
            String msg = jsObs.optString("message");
            Logger.debug(TAG, "code", code);
            Logger.info(TAG, "msg", msg);
            if (code == 200) {
                JSONArray array = jsObs.optJSONArray("data");
                // A 200 response without a "data" array has no questions.
                for(int i = 0; array != null && i < array.length(); i ++){
                    // getJSONObject throws JSONException when an element is not an object, and
                    // that one element makes the whole call return null, dropping questions
                    // already parsed.
                    JSONObject obs = array.getJSONObject(i);
                    Exam question = new Exam();
                    // Missing fields fall back to org.json defaults: 0 for optInt and optLong, and
                    // an empty string for optString.
                    question.questionId = obs.optInt("id");
                    question.difficulty = obs.optString("d_index");
                    question.probability = obs.optString("p_index");
                    question.meanTime = obs.optLong("mean_time");
                    question.content = obs.optString("content");
                    Logger.error(TAG, "question.id", question.questionId);

                    JSONArray anArray = obs.optJSONArray("answer");
                    if(anArray != null){
                        Answer[] answers = new Answer[anArray.length()];
                        Logger.debug(TAG, "anArray.length()", anArray.length());
                        Logger.warn(TAG, "answers.length()", answers.length);
                        for(int j = 0; j < anArray.length(); j ++){
                            JSONObject obsAnswer = anArray.getJSONObject(j);
                            answers[j] = new Answer();
                            answers[j].questionId = question.questionId;
                            answers[j].answerId = obsAnswer.optInt("id");
                            answers[j].right = obsAnswer.optInt("right");
                            answers[j].content = obsAnswer.optString("content");
                            Logger.info(TAG, "answers[j].id", answers[j].answerId);
                            Logger.error(TAG, "answers[j].right", answers[j].right);

                        }
                        //打乱答案顺序
                        //转化成集合
                        List<Answer> list = Arrays.asList(answers);
                        //打乱顺序
                        Collections.shuffle(list);

                        // Arrays.asList returns a list backed by the answers array, so the shuffle
                        // above reorders the array itself, and labels then follow the new
                        // positions. For example, answers x, y, z shuffled to z, x, y are labelled
                        // A, B, C in that order, so z becomes A.
                        for (int j = 0; j < answers.length; j ++){
                            answers[j].label = getAnswerLable(j);
                        }
                        question.answers = answers;
                    }

                    // The steps are read from the key "setp" as spelled here; a reply without that
                    // key leaves question.steps unset.
                    JSONArray stepArray = obs.optJSONArray("setp");
                    if(stepArray != null){
                        Step[] steps = new Step[stepArray.length()];
                        Logger.debug(TAG, "stepArray.length()", stepArray.length());
                        Logger.warn(TAG, "steps.length()", steps.length);
                        for(int k = 0; k < stepArray.length(); k ++){
                            JSONObject obsStep = stepArray.getJSONObject(k);
                            steps[k] = new Step();
                            // Each step keeps its question id, and each of its knowledge points
                            // below keeps the step id, which ties the nested objects back to their
                            // parent.
                            steps[k].questionId = question.questionId;
                            steps[k].stepId = obsStep.optInt("id");
                            steps[k].taxis = obsStep.optInt("taxis");
                            steps[k].condition = obsStep.optString("condition");
                            steps[k].resolve = obsStep.optString("resolve");
                            steps[k].issue = obsStep.optString("issue");
                            steps[k].answer = obsStep.optString("answer");
                            Logger.info(TAG, "steps[k].id", steps[k].stepId);
                            Logger.error(TAG, "steps[k].taxis", steps[k].taxis);

                            JSONArray stpesPointArray = obsStep.optJSONArray("point");
                            if(stpesPointArray != null) {
                                Topic[] stepKps = new Topic[stpesPointArray.length()];
                                Logger.debug(TAG, "stpes-pointArray.length()", stpesPointArray.length());
                                Logger.warn(TAG, "steps-kps.length()", stepKps.length);
                                for (int q = 0; q < stpesPointArray.length(); q ++){
                                    JSONObject pointObj = stpesPointArray.getJSONObject(q);
                                    stepKps[q] = new Topic();
                                    stepKps[q].stepId = steps[k].stepId;
                                    stepKps[q].topicId = pointObj.optInt("id");
                                    stepKps[q].title = pointObj.optString("name");
                                }
                                steps[k].knowledgePoints = stepKps;
                            }
                        }
                        // Sorting happens after all steps are built, so the question holds them in
                        // ascending taxis order. For example, taxis values 3, 1, 2 become 1, 2, 3.
                        sortSteps(steps);
                        Logger.warn(TAG, "sortSteps(steps)", Arrays.toString(steps));

                        question.steps = steps;
                    }

                    JSONArray pointArray = obs.optJSONArray("point");
                    if(pointArray != null){
                        Topic[] kps = new Topic[pointArray.length()];
                        Logger.debug(TAG, "pointArray.length()", pointArray.length());
                        Logger.warn(TAG, "kps.length()", kps.length);
                        for(int t = 0; t < pointArray.length(); t ++){
                            JSONObject pointObj = pointArray.getJSONObject(t);
                            kps[t] = new Topic();
                            // Question-level points carry the question id, while the step-level
                            // points above carry the step id.
                            kps[t].questionId = question.questionId;
                            kps[t].topicId = pointObj.optInt("id");
                            kps[t].title = pointObj.optString("name");
                        }
                        question.topics = kps;
                    }

                    JSONArray imgArrays = obs.optJSONArray("question_img");
                    if(imgArrays != null){
                        Section[] qimgs = new Section[imgArrays.length()];
                        Logger.debug(TAG, "imgArrays.length()", imgArrays.length());
                        Logger.warn(TAG, "qimgs.length()", qimgs.length);
                        for(int j = 0; j < imgArrays.length(); j ++){
                            JSONObject imgObj = imgArrays.getJSONObject(j);
                            qimgs[j] = new Section();
                            // Section fields hold image data here: sectionId holds the question
                            // id, volumeId the image id, order the image's taxis and name the
                            // image source. Images keep the order of the reply and, unlike steps,
                            // are not sorted by taxis.
                            qimgs[j].sectionId = question.questionId;
                            qimgs[j].volumeId = imgObj.optInt("id");
                            qimgs[j].order = imgObj.optInt("taxis");
                            qimgs[j].name = imgObj.optString("img_src");
                            Logger.info(TAG, "qimgs[j].id", qimgs[j].volumeId);
                            Logger.error(TAG, "qimgs[j].taxis", qimgs[j].order);
                            Logger.warn(TAG, "qimgs[j].imgsrc", qimgs[j].name);
                        }
                        question.images = qimgs;
                    }
                    qusList.add(question);
                }
            } else {
                // Any code other than 200 yields null, not an empty list.
                qusList = null;
            }

        } catch (JSONException | IOException e) {
            e.printStackTrace();
            qusList = null;
        }
        return qusList;
    }
}
