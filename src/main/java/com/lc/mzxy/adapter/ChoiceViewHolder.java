/*
 * Caches one answer-sheet row's index text and four option images; the option click listeners use
 * it to repaint sibling options.
 */
package com.lc.mzxy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChoiceViewHolder {

  TextView  indexText;
  ImageView option1View;
  ImageView option2View;
  ImageView option3View;
  ImageView option4View;

  final AnswerSheetAdapter adapter;

  ChoiceViewHolder(AnswerSheetAdapter adapter) {
    this.adapter = adapter;
  }
}
