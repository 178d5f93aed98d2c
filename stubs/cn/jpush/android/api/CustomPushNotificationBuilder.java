package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's notification builder: keeps the layout and the settings it is given.
 */
public class CustomPushNotificationBuilder {

	public final int layoutId, iconViewId, titleViewId, textViewId;
	public int statusBarDrawable;
	public int layoutIconDrawable;
	public int notificationFlags;
	public int notificationDefaults;

	public CustomPushNotificationBuilder(Context context, int layoutId, int iconViewId, int titleViewId, int textViewId) {
		this.layoutId = layoutId;
		this.iconViewId = iconViewId;
		this.titleViewId = titleViewId;
		this.textViewId = textViewId;
	}
}
