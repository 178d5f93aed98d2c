/*
 * Records callback names in order, keeps the success payload, and tracks whether onSuccess and
 * onFail ran on the main looper. await pumps the main looper until "end" arrives or 10 seconds
 * pass. send runs any request's execute(Context) by reflection and then awaits.
 */
package com.fenrilio.helper.http;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试用的监听器：记下回调的顺序和结果，并转动主线程直到 onEnd。
 */
public class Recorder extends ResponseListener {

	public final List<String> calls = new ArrayList<>();
	public Object data;
	/**
	 * Starts true and is ANDed with each success or fail check, so a single callback off the main
	 * thread makes it false for good.
	 */
	public boolean onMainThread = true;

	@Override
	public void onStart() {
		calls.add("start");
	}

	@Override
	public void onSuccess(Object data) {
		this.data = data;
		calls.add("success");
		onMainThread &= Looper.myLooper() == Looper.getMainLooper();
	}

	@Override
	public void onFail() {
		calls.add("fail");
		onMainThread &= Looper.myLooper() == Looper.getMainLooper();
	}

	@Override
	public void onEnd() {
		calls.add("end");
	}

	public void await() {
		long deadline = System.currentTimeMillis() + 10000;
		// On timeout this returns silently, leaving the caller's assertion on calls to fail.
		while (!calls.contains("end") && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.yield();
		}
	}

	/** 发出以本监听器构造的请求，等它结束，返回结果（失败为 null） */
	public Object send(Object request, Context context) {
		try {
			// Reflection accepts any request class that has a public execute(Context).
			request.getClass().getMethod("execute", Context.class).invoke(request, context);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		await();
		// Stays null when onSuccess never ran.
		return data;
	}
}
