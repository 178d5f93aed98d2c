/*
 * Opens AnswerSheetActivity for the tapped row. It passes the row's Option id as "pid", its name
 * as "title", and the fixed type 7.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lc.mzxy.model.Option;

import java.util.ArrayList;

class PaperItemClickListener implements AdapterView.OnItemClickListener {
	final PaperListListener listener;
	final ArrayList items;
	
	PaperItemClickListener(PaperListListener l, ArrayList paperList) {
		this.listener = l;
		this.items = paperList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the same list that was handed to the adapter, so each row lines up with
		// its item.
		Option tjlx = (Option)items.get(position);
		
		Intent intent = new Intent(listener.activity, AnswerSheetActivity.class);
		intent.putExtra("pid", tjlx.id);
		intent.putExtra("type", 7);
		intent.putExtra("title", tjlx.name);
		listener.activity.startActivity(intent);
	}
}
