package com.lc.mzxy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lc.mzxy.MApplication;
import com.lc.mzxy.R;
import com.lc.mzxy.model.Progress;

import java.util.List;

/**
 * Shows Progress entries in rank_item rows with the rank, the name and the question count, and
 * colors a row by its status. Each row's views are cached in a RouteViewHolder. Colors are set on
 * every bind, so recycled rows never keep another entry's highlight.
 */
public class RankAdapter extends ArrayAdapter {

  private LayoutInflater inflater;
  /**
   * Kept to resolve color resources on each bind.
   */
  private Context        context;

  public RankAdapter(Context context, List progresses) {
    super(context, 0, progresses);
    inflater = LayoutInflater.from(context);
    this.context = context;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // 从原始的数据列表得到
    Progress progress = (Progress) getItem(position);

    RouteViewHolder holder = null;
    // Only new rows inflate, scale and look up views; the holder stored as the tag serves recycled
    // rows.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.rank_item, null);
      MApplication.scaleHelper.loadView((ViewGroup) convertView);
      holder = new RouteViewHolder(this);
      holder.numberText = (TextView) convertView
          .findViewById(R.id.paper_number);
      holder.nameText = (TextView) convertView.findViewById(R.id.member_name);
      holder.scoreText = (TextView) convertView
          .findViewById(R.id.member_score);
      convertView.setTag(holder);
    } else {
      holder = (RouteViewHolder) convertView.getTag();
    }
    // rank goes into the paper_number view, and count followed by "道" into member_score.
    holder.numberText.setText("" + progress.rank);
    holder.nameText.setText(progress.name);
    holder.scoreText.setText(progress.count + "道");
    // Status 1 highlights the row: number and name in main_color, score in main_red; other rows,
    // recycled ones too, are plain black.
    if (progress.status == 1) {
      holder.numberText.setTextColor(context.getResources().getColor(R.color.main_color));
      holder.nameText.setTextColor(context.getResources().getColor(R.color.main_color));
      holder.scoreText.setTextColor(context.getResources().getColor(R.color.main_red));
    } else {
      holder.numberText.setTextColor(context.getResources().getColor(R.color.black));
      holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
      holder.scoreText.setTextColor(context.getResources().getColor(R.color.black));
    }
    return convertView;
  }
}
