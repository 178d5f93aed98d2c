package cn.smssdk;

import android.content.Context;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SMSSDK SMS verification service (a sign-in service, not to be had here). To
 * get a code it asks the API server's stand-in, at the server-address setting
 * (system property helper.http.server), to issue one for the phone; that server prints it as the
 * SMS would arrive and checks it on registration and password reset. The registered handlers are
 * told off the UI thread, as the real SDK does: RESULT_COMPLETE, or RESULT_ERROR with a Throwable
 * whose message is JSON with "status" and "detail".
 */
public class SMSSDK {

	public static final int RESULT_COMPLETE = -1;
	public static final int RESULT_ERROR = 0;
	public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
	public static final int EVENT_GET_VERIFICATION_CODE = 2;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

	private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

	/**
	 * The real SMSSDK sets itself up with the app key and secret here; this stub ignores both.
	 */
	public static void initSDK(Context context, String appKey, String appSecret) {
	}

	public static void registerEventHandler(EventHandler handler) {
		handlers.add(handler);
	}

	public static void unregisterAllEventHandler() {
		handlers.clear();
	}

	public static void getVerificationCode(String country, final String phone) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				String reply;
				try (InputStream in = new URL(System.getProperty("helper.http.server") + "sms/send?phone="
						+ URLEncoder.encode(phone, "UTF-8")).openStream()) {
					reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				} catch (Exception e) {
					reply = "{\"code\":0,\"message\":\"" + e.getClass().getSimpleName() + "\"}";
				}
				boolean sent = reply.contains("\"code\":200");
				for (EventHandler handler : handlers) {
					if (sent) {
						handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, true);
					} else {
						handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR,
								new Throwable("{\"status\":400,\"detail\":\"验证码发送失败\"}"));
					}
				}
			}
		}).start();
	}
}
