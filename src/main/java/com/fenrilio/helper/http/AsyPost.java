/*
 * Builds a POST request for Asy by putting each collected field into a url-encoded form body.
 */
package com.fenrilio.helper.http;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;

import java.util.Map;

/**
 * POST 请求：参数作为表单提交
 */
public abstract class AsyPost extends Asy {

	public AsyPost(ResponseListener listener) {
		super(listener);
	}

	@Override
	Request request(String url, Map<String, String> params) {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			builder.add(param.getKey(), param.getValue());
		}
		// Request.Builder rejects an unparsable URL with a RuntimeException, which Asy.execute
		// turns into onFail.
		return new Request.Builder().url(url).post(builder.build()).build();
	}

}
