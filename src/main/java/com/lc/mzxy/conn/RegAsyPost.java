/*
 * Parses the registration reply into a Notice holding either the new id or an error message. Code
 * 200 stores the id from data, and 403 and 404 store a message in date with id -1. Every other
 * code, and any JSON or read failure, returns null.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.model.Notice;
import com.lc.mzxy.util.Logger;
import com.squareup.okhttp.Response;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@HttpInlet(value = "user/reg")
public class RegAsyPost extends MZXYAsyPost {
    public String user_name;
    public String user_pass;
    public String phone;
    public String code;
    public String examine_time;
    public String course;

    public RegAsyPost(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public Notice parser(Response resp) {
        Notice result = new Notice();

        try {
            String res = resp.body().string();
            Logger.error(TAG, "resp--->" + res);
            JSONObject jsObs = new JSONObject(res);
            // This local code is the reply's status, and it shadows the request field code
            // declared above.
            int code = jsObs.optInt("code");
            String msg = jsObs.optString("message");
            Logger.debug(TAG, "code", code);
            Logger.info(TAG, "msg", msg);
            if (code == 200) {
                result.id = jsObs.optInt("data");
                Logger.error(TAG, "user.id", result.id);
            } else if(code == 403){
                result.date = msg;
                // id -1 marks a refused registration, which lets it be told apart from the null
                // returned for an unexpected code or failure.
                result.id = -1;
            } else if(code == 404){
                // A 404 gets a fixed message instead of the server's message.
                result.date = "验证码错误";
                result.id = -1;
            } else {
                result = null;
            }

        } catch (JSONException | IOException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
