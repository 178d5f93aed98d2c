/*
 * Parses the reply to a password reset into a Notice holding the user's data. Any code other than
 * 200, and any JSON or read failure, returns null.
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

@HttpInlet(value = "user/reset_pass")
public class ResetpwdAsyPost extends MZXYAsyPost {
    public String user_id;
    public String new_pass;

    public ResetpwdAsyPost(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public Notice parser(Response resp) {
        Notice result = new Notice();

        try {
            String res = resp.body().string();
            Logger.error(TAG, "resp--->" + res);
            JSONObject jsObs = new JSONObject(res);
            int code = jsObs.optInt("code");
            String msg = jsObs.optString("message");
            Logger.debug(TAG, "code", code);
            Logger.info(TAG, "msg", msg);
            if (code == 200) {
                // On 200 the user record is read from the data object; optInt and optString give 0
                // or an empty string for missing fields.
                JSONObject jsObj = jsObs.optJSONObject("data");
                result.id = jsObj.optInt("id");
                // Notice fields hold user data here: content holds user_name, title holds phone,
                // type holds examine_time and priority holds course, so callers must read the
                // fields by this mapping.
                result.content = jsObj.optString("user_name");
                result.title = jsObj.optString("phone");
                result.type = jsObj.optInt("examine_time");
                result.priority = jsObj.optInt("course");
                Logger.error(TAG, "user.id", result.id);
                Logger.info(TAG, "user.nickName", result.content);
                Logger.warn(TAG, "user.year", result.type);
                Logger.debug(TAG, "user.course", result.priority);
            } else {
                // A non-200 code returns null, and so does a read or parse failure.
                result = null;
            }

        } catch (JSONException | IOException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
