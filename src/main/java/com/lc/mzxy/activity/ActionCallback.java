package com.lc.mzxy.activity;

/**
 * A callback run when the real action is carried out.
 */
public interface ActionCallback {

	/**
	 * do real action...
	 */
	void onAction();

}
