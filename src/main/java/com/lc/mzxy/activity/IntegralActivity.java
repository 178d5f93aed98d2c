/*
 * Handles a points screen. The sign-in button posts a sign-in only if the stored sign-in day
 * differs from today. The update button posts the same request with no day check. The credit
 * button opens CreditActivity with colors and a fixed URL and sets that class's static credits
 * listener.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lc.mzxy.R;
import com.lc.mzxy.conn.IntegrayAsyPost;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.DialogHelper;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class IntegralActivity extends BaseActivity {
    private void openCredit() {
        Intent intent = new Intent();
        intent.setClass(this, CreditActivity.class);
        intent.putExtra("navColor", "#0acbc1");
        intent.putExtra("titleColor", "#ffffff");
        intent.putExtra("url", "http://www.duiba.com.cn/test/demoRedirectSAdfjosfdjdsa");
        startActivity(intent);
        // creditsListener is a static field on CreditActivity, so this assignment replaces any
        // listener set before.
        CreditActivity.creditsListener = new IntegralCreditsListener(this);
    }

    private void signIn() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Today is formatted as eight digits, year, month and day, the same form as the stored
        // sign-in time, so equal strings mean the user already signed in today.
        String curtime = sdf.format(System.currentTimeMillis());
        Logger.info(this.tag, "curtime", curtime);
        Logger.debug(this.tag, "SPUtils.getSigninTime(this)", AppPrefs.getSignTime(this));
        if (AppPrefs.getSignTime(this).equals(curtime)) {
            DialogHelper.showToast(this, R.string.sign_error);
        }
        else {
            signInPost();
        }
    }

    private void signInPost() {
        IntegrayAsyPost integrayAsyPost = new IntegrayAsyPost(
                new IntegralResponseListener(this));
        integrayAsyPost.user_id = AppPrefs.getUid(this) + "";
        // Each post sends a count of 1 for the current user; IntegralResponseListener handles the
        // reply.
        integrayAsyPost.num = "1";
        integrayAsyPost.execute(this);
    }

    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.sub_verify_btn:
                signIn();
                break;
            case R.id.sub_verify_update:
                // This path skips the day check in signIn and posts directly.
                signInPost();
                break;
            case R.id.integral_credit_btn:
                openCredit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        titleBar = (ViewTitle) findViewById(R.id.title_bar);
        titleBar.setTitleName(R.string.integral);
        titleBar.setButtons(new TitleButton[]{
                        TitleButton.BACK
                })
                .setOnClickListener(new IntegralBackListener(this));
    }
}
