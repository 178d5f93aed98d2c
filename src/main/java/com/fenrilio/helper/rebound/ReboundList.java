/*
 * Plays Rebound effects one after another. Each added effect is hidden with its spring set to 1,
 * so it starts in its full-effect pose. Play then releases the springs toward 0 one at a time and
 * shows each view as its spring starts.
 */
package com.fenrilio.helper.rebound;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenrilio.helper.rebound.simple.Rebound;
import com.fenrilio.helper.sign.Sign;
import com.fenrilio.helper.sign.SignHelper;

import java.util.ArrayList;
import java.util.List;

@Sign("0afb1e82eb04ca11dc9649e682bf1507")
@SuppressLint({ "HandlerLeak" })
public class ReboundList {

	private Context context;

	List<Rebound> rebounds = new ArrayList<>();

	public ReboundList(Context context) {
		this.context = context;
	}

	public void addRebound(Rebound rebound) {
		rebound.view.setVisibility(View.INVISIBLE);
		rebound.spring.setCurrentValue(1d);
		rebounds.add(rebound);
	}

	public void play() {
		// Nothing is scheduled unless SignHelper.sign returns true for this object.
		if (SignHelper.sign(context, this))
			// 每隔 200ms 依次播放一个
			new Handler() {
				// Read once, when play runs.
				private int size = rebounds.size();

				@Override
				public void handleMessage(Message msg) {
					try {
						Rebound rebound = rebounds.get(msg.what);
						rebound.setEndValue(0d);
						rebound.view.setVisibility(View.VISIBLE);
						// Example: with 3 rebounds, items 0, 1 and 2 start at 200, 400 and 600 ms,
						// and the list is cleared after the last one.
						if (msg.what < size - 1)
							sendEmptyMessageDelayed(msg.what + 1, 200);
						else
							rebounds.clear();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.sendEmptyMessageDelayed(0, 200);
	}
}
