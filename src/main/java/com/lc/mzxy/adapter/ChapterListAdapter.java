/*
 * Lists Lesson objects in member_item rows, putting each lesson's name and question count into one
 * TextView as a SpannableString. The name part and the count part each get their own text
 * appearance style and an absolute pixel size taken through MApplication.scaleHelper, so the two
 * read differently within one line.
 */
package com.lc.mzxy.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.mzxy.MApplication;
import com.lc.mzxy.R;
import com.lc.mzxy.model.Lesson;

import java.util.List;

public class ChapterListAdapter extends ArrayAdapter {

	private LayoutInflater inflater;
	/**
	 * Kept because TextAppearanceSpan needs a Context to load its style resources.
	 */
	private Context context;

	public ChapterListAdapter(Context context, List lessons) {
		super(context, 0, lessons);
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 从原始的数据列表得到
		Lesson lesson = (Lesson) getItem(position);

		SpanViewHolder holder = null;
		// The arrow is hidden with GONE once at inflation; recycled rows keep it hidden.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.member_item, null);
			MApplication.scaleHelper.loadView((ViewGroup) convertView);
			holder = new SpanViewHolder(this);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.member_name);
			holder.scoreText = (TextView) convertView
					.findViewById(R.id.member_score);
			convertView.setTag(holder);
			// 不需要arrow
			((ImageView) convertView.findViewById(R.id.arrow))
					.setVisibility(View.GONE);
		} else {
			holder = (SpanViewHolder) convertView.getTag();
		}

		// Example: name "Intro", count 12 gives "Intro " (length 6) plus "12道" (length 3); the
		// name spans 0 to 6, including the space, and the score spans 6 to 9.
		String name = lesson.name + " ";
		String score = lesson.count + "道";
		int nameLength = name.length();
		int scoreLength = score.length();
		SpannableString ss = new SpannableString(name + score);
		// Ranges come from the lengths computed above, so changing the separator or the suffix
		// shifts the spans with them.
		ss.setSpan(
				new TextAppearanceSpan(context, R.style.member_title_style), 0,
				nameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new TextAppearanceSpan(context,
				R.style.member_score_style_chapter), nameLength, nameLength
				+ scoreLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// getSize returns a value that the cast truncates to int; AbsoluteSizeSpan with an int
		// size takes it as pixels.
		int nameTextSize = (int) MApplication.scaleHelper.getSize(38);
		int scoreTextSize = (int) MApplication.scaleHelper.getSize(28);
		ss.setSpan(new AbsoluteSizeSpan(nameTextSize), 0, nameLength,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new AbsoluteSizeSpan(scoreTextSize), nameLength, nameLength
				+ scoreLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Name and score both go into nameText; scoreText is looked up but never filled.
		holder.nameText.setText(ss, TextView.BufferType.SPANNABLE);

		return convertView;
	}

}
