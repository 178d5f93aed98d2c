/*
 * Shows a full-screen guide whose pages depend on the intent's type extra: type 0 adds five
 * stages, type 1 adds seven, type 2 adds one. Any other type, or a missing intent, adds no pages,
 * but the callback and adapter are still set up, so the guide starts empty.
 */
package com.lc.mzxy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.lc.mzxy.R;
import com.lc.mzxy.model.Stage;
import com.lc.mzxy.view.ViewGuide;

public class GuideActivity extends Activity{

    int type;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        ViewGuide guideView = (ViewGuide) findViewById(R.id.guide);
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
            if (type == 0) {
                guideView.addItem(Stage.ONE);
                guideView.addItem(Stage.TWO);
                guideView.addItem(Stage.THREE);
                guideView.addItem(Stage.FOUR);
                guideView.addItem(Stage.FIVE);
            }
            else if (type == 1) {
                guideView.addItem(Stage.WZ1);
                guideView.addItem(Stage.WZ2);
                guideView.addItem(Stage.WZ3);
                guideView.addItem(Stage.WZ4);
                guideView.addItem(Stage.WZ5);
                guideView.addItem(Stage.WZ6);
                guideView.addItem(Stage.WZ7);
            }
            else if (type == 2){
                guideView.addItem(Stage.WZ8);
            }
        }
        // The end-of-scroll callback is set before setupAdapter, so it is in place before any page
        // is shown.
        guideView.setOnEndPagerScrollLiftListener(new GuideCallbackImpl(this));
        guideView.setupAdapter();

    }



}
