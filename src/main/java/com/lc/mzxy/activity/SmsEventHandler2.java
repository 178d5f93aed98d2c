/*
 * Turns SMS SDK callbacks into messages on Reg2Activity's handler, so the activity reacts to them
 * through that Handler. Any completed event sends message 1, and the event type is only logged. A
 * failure carries a Throwable whose message is parsed as JSON. A positive status with a non-empty
 * detail sends message 2 with the detail under "msg"; anything else sends message 3.
 */
package com.lc.mzxy.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.lc.mzxy.util.Logger;

import org.json.JSONObject;

class SmsEventHandler2 extends EventHandler {
	final Reg2Activity activity;
	
	SmsEventHandler2(Reg2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void afterEvent(int event, int result, Object data) {
		Logger.error(activity.logTag, "initSMSDK", "EventHandler--->" + result);
		if (result == SMSSDK.RESULT_COMPLETE) {
			Logger.info(activity.logTag, "RESULT_COMPLETE");
			activity.handler.sendEmptyMessage(1);
			if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {// 提交验证码成功
				Logger.info(activity.logTag, "EVENT_SUBMIT_VERIFICATION_CODE");
			} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {// 获取验证码成功
				Logger.info(activity.logTag, "EVENT_GET_VERIFICATION_CODE");
			} else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {// 返回支持发送验证码的国家列表
				Logger.info(activity.logTag, "EVENT_GET_SUPPORTED_COUNTRIES");
			}
		} else {
			try {
				((Throwable) data).printStackTrace();
				// If the message is null or is not JSON, this line throws, and the catch below
				// sends message 3.
				JSONObject obj = new JSONObject(((Throwable) data).getMessage());
				String des = obj.optString("detail");// 错误描述
				int status = obj.optInt("status");// 错误代码
				// Example: {"status":468,"detail":"..."} sends message 2. A status of 0 or an
				// empty detail falls to message 3.
				if (status > 0 && !TextUtils.isEmpty(des)) {
					Logger.error(activity.logTag, "Throwable--status", status);
					Logger.warn(activity.logTag, "Throwable--des", des);
					
					Message msg = new Message();
					msg.what = 2;
					Bundle b = new Bundle();
					b.putString("msg", des);
					msg.setData(b);
					activity.handler.sendMessage(msg);
				} else {
					activity.handler.sendEmptyMessage(3);
				}
			} catch (Exception e) {
				e.printStackTrace();
				activity.handler.sendEmptyMessage(3);
			}
		}
	}
}
