/*
 * Title bar whose layout holds a title text, left and back images, a right image, three middle
 * images in one container, and time, day and week texts. setButtons shows the part for a button
 * and returns that view for the caller to use. The middle, time and date parts hide the title text
 * when shown. The setTitleName methods show the title again and hide the middle container.
 */
package com.lc.mzxy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.mzxy.R;

/**
 * 系统功能：标题栏
 *
 */
public class ViewTitle extends LinearLayout {

    private ImageView backImage;
    private ImageView rightImage;
    private ImageView midOneImage;
    private ImageView midTwoImage;
    private ImageView midThreeImage;
    private TextView titleText;
    private TextView timeText;
    private ImageView leftImage;
    private TextView dayText;
    private TextView weekText;
    private RelativeLayout midContainer;
    private LinearLayout dateContainer;

    public ViewTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor nothing is inflated and every field stays null.
        if (isInEditMode()) {
            return;
        }

        // Each id below must exist in view_title with the matching widget type, or the cast fails.
        LayoutInflater.from(context).inflate(R.layout.view_title, this);
        titleText = (TextView) this.findViewById(R.id.tv_title_name);
        leftImage = (ImageView) this.findViewById(R.id.iv_title_namepic);
        backImage = (ImageView) this.findViewById(R.id.iv_title_backpic);
        rightImage = (ImageView) this.findViewById(R.id.iv_title_menupic);
        midOneImage = (ImageView) this.findViewById(R.id.iv_title_one);
        midTwoImage = (ImageView) this.findViewById(R.id.iv_title_two);
        midThreeImage = (ImageView) this.findViewById(R.id.iv_title_three);
        midContainer = (RelativeLayout) this.findViewById(R.id.rl_title_presskey);
        timeText = (TextView) this.findViewById(R.id.tv_title_time);
        dayText = (TextView) this.findViewById(R.id.tv_title_day);
        weekText = (TextView) this.findViewById(R.id.tv_title_week);
        dateContainer = (LinearLayout) this.findViewById(R.id.ll_title_date);
    }

    /**
     * Only the first argument takes effect, because every branch returns: setButtons(BACK, RMENU)
     * shows just the back image. With no arguments it returns null, so showing several buttons
     * takes one call each.
     */
    public View setButtons(TitleButton... buttons) {
        for (TitleButton button : buttons) {
            if (button == TitleButton.BACK) {
                backImage.setImageResource(R.drawable.ic_arrow_back);
                backImage.setVisibility(View.VISIBLE);
                return backImage;
            } else if (TitleButton.SETTING == button) {
                backImage.setImageResource(R.drawable.ic_setting);
                backImage.setVisibility(View.VISIBLE);
                return backImage;
            } else if (button == TitleButton.RMENU) {
                rightImage.setImageResource(R.drawable.ic_menu);
                rightImage.setVisibility(View.VISIBLE);
                return rightImage;
            } else if (button == TitleButton.RPLUS) {
                rightImage.setImageResource(R.drawable.ic_plus);
                rightImage.setVisibility(View.VISIBLE);
                return rightImage;
            } else if (button == TitleButton.MIDONE) {
                // The three middle icons share one container. Showing any of them hides the title
                // text until setTitleName shows it again.
                midOneImage.setImageResource(R.drawable.ic_meeting);
                midContainer.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
                return midOneImage;
            } else if (button == TitleButton.MIDTWO) {
                midTwoImage.setImageResource(R.drawable.ic_train);
                midContainer.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
                return midTwoImage;
            } else if (button == TitleButton.MIDTHREE) {
                midThreeImage.setImageResource(R.drawable.ic_person);
                midContainer.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
                return midThreeImage;
            } else if (button == TitleButton.TIME) {
                // TIME makes the first middle icon invisible, which keeps its space, and leaves
                // the text of the returned view for the caller to fill.
                midOneImage.setVisibility(View.INVISIBLE);
                titleText.setVisibility(View.GONE);
                timeText.setVisibility(View.VISIBLE);
                return timeText;
            } else if (button == TitleButton.DAY) {
                // DAY and WEEK show the same date container and differ only in which text view
                // they return.
                titleText.setVisibility(View.GONE);
                dateContainer.setVisibility(View.VISIBLE);
                return dayText;
            } else if (button == TitleButton.WEEK) {
                titleText.setVisibility(View.GONE);
                dateContainer.setVisibility(View.VISIBLE);
                return weekText;
            }
        }
        return null;
    }

    /**
     * 设置Title图片的可见性
     */
    public ImageView showLeftImage(int visibile) {
        // Takes one of the View visibility constants.
        leftImage.setVisibility(visibile);
        return leftImage;
    }

    /**
     * 获取Title name text
     */
    public TextView getTitleName() {
        // setButtons and setTitleName also change this view's visibility, so a visibility set
        // through it may be undone by later calls.
        return titleText;
    }

    /**
     * 设置TitleName
     */
    public void setTitleName(int resId) {
        // Also reverts a previous MIDONE, MIDTWO or MIDTHREE call.
        titleText.setText(resId);
        titleText.setVisibility(View.VISIBLE);
        midContainer.setVisibility(View.GONE);
    }

    /**
     * 设置TitleName
     */
    public void setTitleName(String szText) {
        titleText.setText(szText);
        titleText.setVisibility(View.VISIBLE);
        midContainer.setVisibility(View.GONE);
    }

    public void setTitleNameImgScr(int resId) {
        // Sets the drawable of the left image; showLeftImage controls whether it is visible.
        leftImage.setImageResource(resId);
    }
}
