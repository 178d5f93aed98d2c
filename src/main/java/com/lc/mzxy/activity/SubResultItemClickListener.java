/*
 * Each instance is bound to one result position. On click it opens AnalysisActivity with the
 * exercise's title, type, question list, group id and course id. It also passes that position as
 * "itemid" and sets "all" to true.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.view.View;

import com.lc.mzxy.util.Logger;

class SubResultItemClickListener implements View.OnClickListener {
	final SubResultActivity activity;
	final int position;
	
	SubResultItemClickListener(SubResultActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Logger.error(activity.logTag, "index", position);
		
		Intent i = new Intent(activity, AnalysisActivity.class);
		i.putExtra("title", activity.exerciseTitle);
		i.putExtra("type", activity.resultType);
		i.putExtra("all", true);
		i.putExtra("allist", activity.questions);
		
		i.putExtra("gid", activity.groupId);
		i.putExtra("cid", activity.courseId);
		i.putExtra("itemid", position);
		activity.startActivity(i);
	}
}
