/*
 * Callback base whose start, success, fail and end hooks do nothing until overridden.
 */
package com.fenrilio.helper.http;

public class ResponseListener {

	public void onStart() {
	}

	public void onSuccess(Object data) {
	}
	
	public void onFail(){
		
	}

	public void onEnd() {

	}
}
