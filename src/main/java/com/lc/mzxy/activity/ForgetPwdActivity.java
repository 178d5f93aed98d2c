/*
 * Resets a password through SMS verification. The verify button checks the phone field and asks
 * the SMS SDK to send a code to that number. The submit button posts the phone and the code
 * through ForgetpwdAsyPost, and the result goes to ForgetPwdVerifyListener. The SDK is set up and
 * its event handler registered in onCreate, and both are released in onDestroy.
 */
package com.lc.mzxy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.lc.mzxy.R;
import com.lc.mzxy.conn.ForgetpwdAsyPost;
import com.lc.mzxy.view.DialogHelper;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

public class ForgetPwdActivity  extends BaseActivity{
    TextView codeButton;
    /**
     * Starts at 60; the handler and countdownTask are built with this activity, so they can reach
     * it.
     */
    int countdown = 60;
    /**
     * Set when a code is requested; while it stays true, further taps on the verify button send no
     * request.
     */
    boolean codeSent;
    Handler handler;
    Runnable countdownTask;

    public ForgetPwdActivity(){
        handler = new Handler(new ForgetPwdMessageHandler(this));
        countdownTask = new CountdownTickRunnable(this);
    }

    private void submitReset(){

        // The request object is built before the checks but is executed only when both fields pass
        // them.
        ForgetpwdAsyPost forgetpwdAsyPost = new ForgetpwdAsyPost(new ForgetPwdVerifyListener(ForgetPwdActivity.this));
        EditText phoneText = (EditText) findViewById(R.id.phone_text);
        EditText codeText = (EditText) findViewById(R.id.code_text);
        final String phone = phoneText.getText().toString();
        final String code = codeText.getText().toString();

        // An empty phone or code field shows the input error; a phone entry of fewer than 11
        // characters shows the phone error, so a 10-character entry is rejected.
        if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)){
            DialogHelper.showToast(this, R.string.form_input_error);
        }else if(phone.length() < 11){
            DialogHelper.showToast(this, R.string.form_phone_error);
        }else{
            forgetpwdAsyPost.phone = phone;
            forgetpwdAsyPost.code = code;
            forgetpwdAsyPost.execute(this);
        }
    }

    private void  initSms(){
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        SMSSDK.registerEventHandler(new SmsEventHandler(this));
    }


    public void onButtonClick(View v){
        if(v.getId() == R.id.sub_modify_btn){
            submitReset();
        }else if(v.getId() == R.id.verify_btn){
            String phoneNum = ((EditText)findViewById(R.id.phone_text)).getText().toString();
            if(TextUtils.isEmpty(phoneNum)){
                DialogHelper.showToast(this, R.string.form_input_error);
            }else if(phoneNum.length() < 11){
                DialogHelper.showToast(this, R.string.form_phone_error);
            }else{
                // Sending the code also relabels the verify button and changes its background, as
                // feedback that the code went out.
                if(!codeSent){
                    SMSSDK.getVerificationCode("86", phoneNum);
                    codeSent = true;
                    codeButton.setText(R.string.verify_sent);
                    codeButton.setBackgroundResource(R.drawable.get_check_button);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpwd);
        titleBar = (ViewTitle) this.findViewById(R.id.title_bar);
        titleBar.setTitleName(R.string.forgetpwd);
        titleBar.setButtons(new TitleButton[]{
                        TitleButton.BACK
                }
        ).setOnClickListener(new ForgetPwdBackClickListener(this));

        codeButton = (TextView) findViewById(R.id.verify_btn);
        initSms();
    }
    @Override
    protected void onDestroy(){
        // Unregistering the SMS handlers and removing the pending countdown task keep callbacks
        // from reaching this activity after it is destroyed.
        SMSSDK.unregisterAllEventHandler();
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

}
