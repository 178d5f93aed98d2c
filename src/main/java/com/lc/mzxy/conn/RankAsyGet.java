/*
 * Parses a ranking reply into a list of Progress rows. Every row of rank_data is kept in order,
 * and the current user's own row is flagged with status 1. When no ranked row matches the user,
 * the user's own record from user_data is appended last. A non-200 code, or a JSON or read
 * failure, returns null.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.model.Progress;
import com.lc.mzxy.util.Logger;
import com.squareup.okhttp.Response;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@HttpInlet(value = "analytic/sel_rank")
public class RankAsyGet extends MZXYAsyGet {
    public String user_id;
    public String type;

    public RankAsyGet(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public ArrayList parser(Response resp) {
        ArrayList rankList = new ArrayList();

        try {
            String res = resp.body().string();
            Logger.error(TAG, "resp--->" + res);
            JSONObject jsObs = new JSONObject(res);
            int code = jsObs.optInt("code");
            String msg = jsObs.optString("message");
            Logger.debug(TAG, "code", code);
            Logger.info(TAG, "msg", msg);
            if (code == 200) {
                // Holds the id used to find the user's own row in rank_data.
                int getUserId;
                JSONObject dataJson = jsObs.optJSONObject("data");
                JSONObject user = dataJson.optJSONObject("user_data");
                // Filled only when user_data is present; otherwise it is built but never added.
                Progress myRank = new Progress();
                if(user != null){
                    myRank.id = user.optInt("user_id");
                    myRank.name = user.optString("user_name");
                    myRank.count = user.optInt("num");
                    myRank.rank = user.optInt("rank");
                    getUserId = myRank.id;
                }else{
                    // Without user_data no entry is the user's own, and none is appended.
                    getUserId = 0;
                }

                // Set when any ranked row matches the user, and it decides whether myRank is
                // appended at the end.
                boolean ishasmyRank = false;
                JSONArray rank = dataJson.optJSONArray("rank_data");
                if(rank != null){
                    for(int i = 0; i < rank.length(); i ++){
                        JSONObject obsAnswer = rank.getJSONObject(i);
                        Progress item = new Progress();
                        item.id = obsAnswer.optInt("user_id");
                        item.name = obsAnswer.optString("user_name");
                        item.count = obsAnswer.optInt("num");
                        item.rank = obsAnswer.optInt("rank");

                        // mark the current user's own entry
                        if(user != null && getUserId == item.id){
                            item.status = 1;
                            ishasmyRank = true;
                        }
                        rankList.add(item);
                    }
                }
                // append the user's own entry when it is not in the ranking
                if(!ishasmyRank && user != null){
                    // If the user was not found among the ranked rows, their own record goes last.
                    rankList.add(myRank);
                }
            } else {
                rankList = null;
            }

        } catch (JSONException | IOException e) {
            e.printStackTrace();
            rankList = null;
        }
        return rankList;
    }
}
