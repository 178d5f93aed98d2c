/*
 * Converts SMS SDK results into messages for ForgetPwdActivity's handler, using the same codes
 * Reg2HandlerCallback reads: 1 for success, 2 with the server's text and 3 for other errors.
 */
package com.lc.mzxy.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.lc.mzxy.util.Logger;

import org.json.JSONObject;

class SmsEventHandler extends EventHandler {
	final ForgetPwdActivity activity;

	SmsEventHandler(ForgetPwdActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void afterEvent(int event, int result, Object data) {
		if (result == SMSSDK.RESULT_COMPLETE) {
			Logger.info(activity.tag, "RESULT_COMPLETE");
			// Message 1 is sent for every completed event, before the event type is checked.
			activity.handler.sendEmptyMessage(1);
			if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
				Logger.info(activity.tag, "EVENT_SUBMIT_VERIFICATION_CODE");
			} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
				Logger.info(activity.tag, "EVENT_GET_VERIFICATION_CODE");
			} else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
				Logger.info(activity.tag, "EVENT_GET_SUPPORTED_COUNTRIES");
			}
		} else {
			try {
				Throwable throwable = (Throwable) data;
				throwable.printStackTrace();
				// The throwable's message is parsed as JSON; a message that is not JSON, or data
				// that is not a Throwable, throws here and falls through to message 3.
				JSONObject object = new JSONObject(throwable.getMessage());
				String des = object.optString("detail");
				int status = object.optInt("status");
				// Message 2 needs both a positive status and a non-empty detail; status 0 with any
				// detail, or status 5 with an empty detail, ends in message 3.
				if (status > 0 && !TextUtils.isEmpty(des)) {
					Logger.error(activity.tag, "Throwable--status", status);
					Logger.warn(activity.tag, "Throwable--des", des);
					Message msg = new Message();
					msg.what = 2;
					Bundle data2 = new Bundle();
					data2.putString("msg", des);
					msg.setData(data2);
					activity.handler.sendMessage(msg);
					// Returning here keeps message 3 from being sent after message 2.
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.handler.sendEmptyMessage(3);
			return;
		}
	}
}
