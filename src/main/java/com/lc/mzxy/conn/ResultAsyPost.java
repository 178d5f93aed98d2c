/*
 * Reduces the reply to a single string: "OK" when the code is 200 and null otherwise.
 */
package com.lc.mzxy.conn;

import com.lc.mzxy.util.Logger;
import com.squareup.okhttp.Response;
import com.fenrilio.helper.http.ResponseListener;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@HttpInlet(value = "question/create_log")
public class ResultAsyPost extends MZXYAsyPost {
    public String data;

    public ResultAsyPost(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public String parser(Response resp) {
        // Stays null for any code other than 200 and for a read or JSON failure, since the catch
        // only prints the trace.
        String result = null;
        try {
            String res = resp.body().string();
            Logger.error(TAG, "resp--->" + res);
            JSONObject jsObs = new JSONObject(res);
            int code = jsObs.optInt("code");
            String msg = jsObs.optString("message");
            Logger.debug(TAG, "code", code);
            Logger.info(TAG, "msg", msg);
            if (code == 200) {
                Logger.error(TAG, "code == 200");
                result = "OK";
            }

        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
