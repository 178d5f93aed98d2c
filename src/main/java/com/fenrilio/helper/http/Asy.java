/*
 * Builds one request from the subclass and queues it on the shared Http client. execute calls
 * request(url(), params()), which AsyGet or AsyPost implements, then enqueues the call. Every
 * outcome goes through finish, so the listener always gets exactly one onSuccess or onFail,
 * followed by onEnd.
 */
package com.fenrilio.helper.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenrilio.helper.http.note.HttpInlet;
import com.fenrilio.helper.http.note.HttpServer;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * AsyGet 和 AsyPost 的共同部分：子类的 public String 字段就是请求参数，地址是 @HttpServer
 * 加 @HttpInlet。onStart 在调用线程，请求和 parser 在后台，onSuccess（结果不为 null）或
 * onFail（结果为 null、网络出错或 parser 抛出异常），最后 onEnd，都回到主线程。
 */
abstract class Asy {

	private final ResponseListener listener;

	/**
	 * Bound to the main looper, so finish reaches the main thread whichever OkHttp thread it is
	 * called from.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	Asy(ResponseListener listener) {
		this.listener = listener;
	}

	public abstract Object parser(Response response);

	abstract Request request(String url, Map<String, String> params);

	public void execute(Context context) {
		listener.onStart();
		Request request;
		// A missing annotation (null from getAnnotation) or an unparsable URL throws here; it is
		// reported as onFail plus onEnd instead of being thrown to the caller.
		try {
			request = request(url(), params());
		} catch (RuntimeException e) {
			finish(null);
			return;
		}
		Http.getInstance().getClient().newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Request request, IOException e) {
				finish(null);
			}

			@Override
			public void onResponse(Response response) {
				Object result = null;
				try {
					result = parser(response);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
				finish(result);
			}
		});
	}

	private void finish(final Object result) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				try {
					// A null result counts as failure, so a parser must return non-null to report
					// success.
					if (result == null) {
						listener.onFail();
					} else {
						listener.onSuccess(result);
					}
				} finally {
					// In finally, so onEnd runs even if onFail or onSuccess throws.
					listener.onEnd();
				}
			}
		});
	}

	private String url() {
		String server = System.getProperty(Http.SERVER_PROPERTY);
		// An empty property is treated as unset, so the annotation's value is used.
		if (server == null || server.length() == 0) {
			server = getClass().getAnnotation(HttpServer.class).value();
		}
		return server + getClass().getAnnotation(HttpInlet.class).value();
	}

	private Map<String, String> params() {
		Map<String, String> params = new LinkedHashMap<>();
		for (Field field : getClass().getFields()) {
			// getFields sees only public fields, inherited ones included; static fields and
			// non-String types are skipped.
			if (Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) {
				continue;
			}
			try {
				String value = (String) field.get(this);
				// Null fields are left out of the request entirely, not sent as empty values.
				if (value != null) {
					params.put(field.getName(), value);
				}
			} catch (IllegalAccessException e) {
			}
		}
		return params;
	}

}
