/*
 * Parses the reply to a knowledge-point request into a flat list of Topic objects. The list starts
 * with an entry holding only the point's content, followed by the parent, child and equal points,
 * in that order. No field on the entries marks their group, so only their position tells parents,
 * children and equal points apart. A non-200 code, or a JSON or read failure, returns null.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.model.Topic;
import com.lc.mzxy.util.Logger;
import com.squareup.okhttp.Response;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@HttpInlet(value = "point/sel")
public class PointidPost extends MZXYAsyPost {
    public String point_id;

    public PointidPost(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public ArrayList parser(Response resp) {
        // Starts empty, and is replaced by null on a non-200 code or a caught exception.
        ArrayList topicList = new ArrayList();

        try {
            String res = resp.body().string();
            Logger.error(TAG, "resp--->" + res);
            JSONObject jsObs = new JSONObject(res);
            int code = jsObs.optInt("code");
            String msg = jsObs.optString("message");
            Logger.debug(TAG, "code", code);
            Logger.info(TAG, "msg", msg);
            if (code == 200) {
                // A 200 response without "data" causes a NullPointerException; a missing
                // "parent", "child" or "equal" group adds no points.
                JSONObject jsObj = jsObs.optJSONObject("data");
                // optString gives an empty string when "content" is missing, so the first entry is
                // added even then.
                String conts = jsObj.optString("content");
                // the first entry only carries the point's content
                Topic topic = new Topic();
                topic.description = conts;
                topicList.add(topic);

                JSONArray parentArray = jsObj.optJSONArray("parent");
                for(int a = 0; parentArray != null && a < parentArray.length(); a++){
                    JSONObject childJason = parentArray.optJSONObject(a);
                    Topic parentKp = new Topic();
                    parentKp.topicId = childJason.optInt("id");
                    parentKp.title = childJason.optString("name");
                    // Each group stops at its first entry whose id is 0, which optInt also gives
                    // for a missing id. Later entries of that group are skipped, but the next
                    // group is still read. For example, parent ids 5, 0, 7 add only 5.
                    if(parentKp.topicId==0){
                        break;
                    }
                    topicList.add(parentKp);
                }

                JSONArray childArray = jsObj.optJSONArray("child");
                for(int i = 0; childArray != null && i < childArray.length(); i++){
                    JSONObject childJason = childArray.optJSONObject(i);
                    Topic childKp = new Topic();
                    childKp.topicId = childJason.optInt("id");
                    childKp.title = childJason.optString("name");
                    // As in the parent loop, an id of 0 ends the child group.
                    if(childKp.topicId==0){
                        break;
                    }
                    topicList.add(childKp);
                    Logger.error(TAG, "kp.id", childKp.topicId);
                }
                JSONArray equalArray = jsObj.optJSONArray("equal");
                for (int j = 0; equalArray != null && j < equalArray.length(); j++){
                    JSONObject equalJson = equalArray.optJSONObject(j);
                    Topic equalKp = new Topic();
                    equalKp.topicId = equalJson.optInt("id");
                    equalKp.title = equalJson.optString("name");
                    // An id of 0 ends the equal group as well.
                    if(equalKp.topicId==0){
                        break;
                    }
                    topicList.add(equalKp);
                }
            } else {
                topicList = null;
            }

        } catch (JSONException | IOException e) {
            e.printStackTrace();
            topicList = null;
        }
        return topicList;
    }
}
