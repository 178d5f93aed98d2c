/*
 * Shows an answer sheet where each item is an Integer from 0 to 4 recording which of four options
 * is picked, 0 meaning none. getView draws the row's four option images from that value and gives
 * each image a click listener. The listeners toggle the value by writing into items and repaint
 * the images themselves. items is the list handed to ArrayAdapter, so those writes are what
 * getItem returns on the next bind.
 */
package com.lc.mzxy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.mzxy.MApplication;
import com.lc.mzxy.R;

import java.util.List;

public class AnswerSheetAdapter extends ArrayAdapter {

  private LayoutInflater inflater;
  /**
   * Package-private so the option click listeners can set a row's value; it is the same list
   * object ArrayAdapter reads.
   */
  List                   items;

  public AnswerSheetAdapter(Context context, List items) {
    // Resource id 0 is passed because getView inflates answer_option_item itself and never uses
    // ArrayAdapter's default view.
    super(context, 0, items);
    inflater = LayoutInflater.from(context);
    this.items = items;
  }

  /**
   * 0 表示未选 1 表示选了第一个选项 2 表示选了第二个选项 3 表示选了第三个选项 4 表示选了第四个选项
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // 从原始的数据列表得到
    int result = (Integer) getItem(position);

    ChoiceViewHolder holder = null;
    // A new row is inflated, scaled and given a holder once; a recycled row finds its holder
    // through getTag.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.answer_option_item, null);
      MApplication.scaleHelper.loadView((ViewGroup) convertView);
      holder = new ChoiceViewHolder(this);
      holder.indexText = (TextView) convertView.findViewById(R.id.index);
      holder.option1View = (ImageView) convertView
          .findViewById(R.id.option_one);
      holder.option2View = (ImageView) convertView
          .findViewById(R.id.option_two);
      holder.option3View = (ImageView) convertView.findViewById(R.id.option_three);
      holder.option4View = (ImageView) convertView.findViewById(R.id.option_four);
      convertView.setTag(holder);
    } else {
      holder = (ChoiceViewHolder) convertView.getTag();
    }
    // Evaluates left to right: position 0 gives 1 + "" = "1"; passing a string keeps setText from
    // reading the number as a resource id.
    holder.indexText.setText(position + 1 + "");
    // Listeners are replaced on every bind because a recycled row may now show another position;
    // each captures this position and this holder.
    holder.option1View.setOnClickListener(new FirstOptionClickListener(this, position, holder));
    holder.option2View.setOnClickListener(new SecondOptionClickListener(this, position, holder));
    holder.option3View.setOnClickListener(new ThirdOptionClickListener(this, position, holder));
    holder.option4View.setOnClickListener(new FourthOptionClickListener(this, position, holder));
    // Every case sets all four images, so a recycled row drops the highlight of the row it last
    // showed; a value outside 0 to 4 matches no case and leaves those old images. A null item
    // would already have thrown NullPointerException when unboxed above.
    switch (result) {
    case 0:
      holder.option1View.setImageResource(R.drawable.x_option_one);
      holder.option2View.setImageResource(R.drawable.x_option_two);
      holder.option3View.setImageResource(R.drawable.x_option_three);
      holder.option4View.setImageResource(R.drawable.x_option_four);
      break;

    case 1:
      holder.option1View.setImageResource(R.drawable.x_option_one_active);
      holder.option2View.setImageResource(R.drawable.x_option_two);
      holder.option3View.setImageResource(R.drawable.x_option_three);
      holder.option4View.setImageResource(R.drawable.x_option_four);
      break;

    case 2:
      holder.option1View.setImageResource(R.drawable.x_option_one);
      holder.option2View.setImageResource(R.drawable.x_option_two_active);
      holder.option3View.setImageResource(R.drawable.x_option_three);
      holder.option4View.setImageResource(R.drawable.x_option_four);
      break;

    case 3:
      holder.option1View.setImageResource(R.drawable.x_option_one);
      holder.option2View.setImageResource(R.drawable.x_option_two);
      holder.option3View.setImageResource(R.drawable.x_option_three_active);
      holder.option4View.setImageResource(R.drawable.x_option_four);
      break;

    case 4:
      holder.option1View.setImageResource(R.drawable.x_option_one);
      holder.option2View.setImageResource(R.drawable.x_option_two);
      holder.option3View.setImageResource(R.drawable.x_option_three);
      holder.option4View.setImageResource(R.drawable.x_option_four_active);
      break;
    }
    return convertView;
  }
}
