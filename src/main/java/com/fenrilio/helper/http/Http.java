/*
 * Lazily created singleton holding one OkHttpClient. Its timeout setters change that shared
 * client, so they affect every request made afterwards.
 */
package com.fenrilio.helper.http;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * 网络：所有请求共用的一个 OkHttpClient
 */
public class Http {

	/**
	 * 系统属性：有值时代替 @HttpServer 给出的服务器地址
	 */
	public static final String SERVER_PROPERTY = "helper.http.server";

	private static Http instance;

	private final OkHttpClient client = new OkHttpClient();

	private Http() {
	}

	/**
	 * Synchronized so that two concurrent first calls still create only one instance.
	 */
	public static synchronized Http getInstance() {
		if (instance == null) {
			instance = new Http();
		}
		return instance;
	}

	public void setConnectTimeout(long timeout, TimeUnit unit) {
		client.setConnectTimeout(timeout, unit);
	}

	public void setWriteTimeout(long timeout, TimeUnit unit) {
		client.setWriteTimeout(timeout, unit);
	}

	public void setReadTimeout(long timeout, TimeUnit unit) {
		client.setReadTimeout(timeout, unit);
	}

	/**
	 * Package-private, so only classes in this package queue calls on the client.
	 */
	OkHttpClient getClient() {
		return client;
	}

}
