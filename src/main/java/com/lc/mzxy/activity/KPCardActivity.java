/*
 * Shows a knowledge-point card. onCreate sets the name from the intent's "kpname" and requests
 * details for "kpid" (1 if there is no intent), with the reply going to KPCardPointListener.
 * showPoints takes a list of points and adds one row for each entry after the first, with an
 * exercise action and a content action that both carry that point's id and name.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.mzxy.R;
import com.lc.mzxy.conn.PointidPost;
import com.lc.mzxy.model.Topic;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

import java.util.ArrayList;

/**
 * 知识点界面
 */
public class KPCardActivity extends BaseActivity {
	private void loadPointDetail(final int kp) {

		PointidPost pointidPost = new PointidPost(new KPCardPointListener(this));
		pointidPost.point_id = kp + "";
		pointidPost.execute(this);
	}

	/**
	 * Index 0 is skipped, and the rows start at index 1, so a list of 3 points gives 2 rows and a
	 * list of 1 or 0 points hides the container.
	 */
	void showPoints(ArrayList points) {

		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout lay_kp = (LinearLayout) findViewById(R.id.lay_kp);
		int size = points.size();
		// 第一项之后为下级知识点
		if (size > 1)
		{
			for (int i = 1; i < size; i++) {
				Topic point = (Topic) points.get(i);
				View view = inflater.inflate(R.layout.item_point_info, null);
				lay_kp.addView(view);
				TextView tv_kp_title = (TextView) view
						.findViewById(R.id.tv_kp_title);
				tv_kp_title.setText(point.title);
				tv_kp_title
						.setTextColor(getResources().getColor(
								R.color.navigation));
				TextView tv_kp_exercise = (TextView) view
						.findViewById(R.id.tv_kp_exercise);
				// The id and name are copied into finals so each row's listeners keep their own
				// point.
				final int kpid = point.topicId;

				final String kpname = point.title;
				tv_kp_exercise
						.setOnClickListener(new KPCardSubClickListener(this, kpid, kpname));
				TextView tv_kp_content = (TextView) view
						.findViewById(R.id.tv_kp_content);
				tv_kp_content
						.setOnClickListener(new KPCardItemClickListener(this, kpid, kpname));

			}

		} else {
			// With no sub-points the container is hidden, so no empty section is left on screen.
			lay_kp.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kpcard);
		titleBar = (ViewTitle) this.findViewById(R.id.title_bar);
		titleBar.setTitleName(R.string.point_card);
		View left = titleBar.setButtons(new TitleButton[] { TitleButton.BACK });

		left.setOnClickListener(new KPCardBackListener(this));

		Intent fromIntent = getIntent();
		// Defaults to 1 when there is no intent, and getIntExtra also falls back to 1 when "kpid"
		// is missing.
		int id = 1;
		if (fromIntent != null) {
			id = fromIntent.getIntExtra("kpid", 1);
			String title = fromIntent.getStringExtra("kpname");
			Logger.info(tag, "kpid", id);
			((TextView) findViewById(R.id.tv_kp_name)).setText(title);
		}

		// 加载知识点信息
		loadPointDetail(id);
	}
}
