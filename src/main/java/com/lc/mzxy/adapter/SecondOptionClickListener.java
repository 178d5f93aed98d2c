/*
 * Toggles option two for a single answer-sheet row: a click while option two is chosen clears the
 * value to 0, any other click sets it to 2. The images are repainted directly, without notifying
 * the adapter.
 */
package com.lc.mzxy.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lc.mzxy.R;

class SecondOptionClickListener implements View.OnClickListener {

  final AnswerSheetAdapter adapter;
  final int                position;
  final ChoiceViewHolder   holder;

  SecondOptionClickListener(AnswerSheetAdapter adapter, int position,
      ChoiceViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // Reads the value at click time, not bind time, so earlier clicks on the row's other options
    // are seen.
    int result = (Integer) adapter.getItem(position);
    if (result == 2) {
      ((ImageView) v).setImageResource(R.drawable.x_option_two);
      adapter.items.set(position, 0);
    } else {
      ((ImageView) v).setImageResource(R.drawable.x_option_two_active);
      adapter.items.set(position, 2);
    }
    // The other three are always drawn plain, since after this click the row holds 0 or 2.
    holder.option1View.setImageResource(R.drawable.x_option_one);
    holder.option3View.setImageResource(R.drawable.x_option_three);
    holder.option4View.setImageResource(R.drawable.x_option_four);
  }
}
