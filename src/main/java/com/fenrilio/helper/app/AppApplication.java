/*
 * Application subclass whose startup only runs the platform default.
 */
package com.fenrilio.helper.app;

import android.app.Application;

/**
 * 系统功能：AppApplication，应用的 Application 基类
 */
public class AppApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}

}
