/*
 * Shows History records in detail_item rows: the title in one view, and in the other a line built
 * from the rtime string resource, filled with the record's date, right count and wrong count.
 */
package com.lc.mzxy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lc.mzxy.MApplication;
import com.lc.mzxy.R;
import com.lc.mzxy.model.History;

import java.util.List;

public class DetailAdapter extends ArrayAdapter {

  private LayoutInflater inflater;
  private Context        context;

  public DetailAdapter(Context context, List records) {
    super(context, 0, records);
    inflater = LayoutInflater.from(context);
    this.context = context;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // 从原始的数据列表得到
    History record = (History) getItem(position);

    DetailViewHolder holder = null;
    if (convertView == null) {
      // Only new rows inflate, scale and look up views; the holder stored as the tag serves
      // recycled rows.
      convertView = inflater.inflate(R.layout.detail_item, null);
      MApplication.scaleHelper.loadView((ViewGroup) convertView);
      holder = new DetailViewHolder(this);
      holder.titleText = (TextView) convertView.findViewById(R.id.tid);
      holder.detailText = (TextView) convertView.findViewById(R.id.rtime);
      convertView.setTag(holder);
    } else {
      holder = (DetailViewHolder) convertView.getTag();
    }
    holder.titleText.setText(record.title);
    String detail = context.getResources().getString(R.string.rtime);
    // The wrong count is derived as total minus rightCount: total 20 and rightCount 15 give 5.
    // Arguments go in the order date, right, wrong.
    holder.detailText.setText(String.format(detail, record.date, record.rightCount, record.total - record.rightCount));

    return convertView;
  }
}
