/*
 * Builds a GET request for Asy by adding each collected field to the URL's query string.
 */
package com.fenrilio.helper.http;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;

import java.util.Map;

/**
 * GET 请求：参数放在查询串里
 */
public abstract class AsyGet extends Asy {

	public AsyGet(ResponseListener listener) {
		super(listener);
	}

	@Override
	Request request(String url, Map<String, String> params) {
		// HttpUrl.parse returns null for a malformed URL; the resulting NullPointerException
		// becomes onFail in Asy.execute.
		HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			builder.addQueryParameter(param.getKey(), param.getValue());
		}
		return new Request.Builder().url(builder.build()).get().build();
	}

}
