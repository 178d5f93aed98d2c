/*
 * When a broadcast arrives, posts a notification with the app name and the practice text, using
 * default sound, vibration and lights, which opens NavigationActivity when tapped and clears
 * itself on tap.
 */
package com.lc.mzxy.broadcastreceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lc.mzxy.R;
import com.lc.mzxy.activity.NavigationActivity;
import com.lc.mzxy.util.Logger;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.error("AlarmReceiver", "onReceive");
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		Intent i = new Intent(context, NavigationActivity.class);
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, i, 0);

		builder.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(R.string.practice))
				.setSmallIcon(R.mipmap.ic_launcher).setDefaults(Notification.DEFAULT_ALL)
				.setAutoCancel(true).setContentIntent(pIntent)
				.setTicker(context.getString(R.string.practice));

		// The fixed id 0x01 makes each new alarm replace the notification already shown rather
		// than add a second one.
		manager.notify(0x01, builder.getNotification());
	}
}
