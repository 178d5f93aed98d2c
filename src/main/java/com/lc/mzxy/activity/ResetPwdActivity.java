/*
 * Password-change screen: reads the old and new password fields and checks them locally. Only when
 * every check passes does it send the uid from the starting intent and the new password through
 * ResetpwdAsyPost. The reply goes to ResetPwdPostListener, which receives this activity.
 */
package com.lc.mzxy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lc.mzxy.R;
import com.lc.mzxy.conn.ResetpwdAsyPost;
import com.lc.mzxy.view.DialogHelper;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

public class ResetPwdActivity extends BaseActivity {

    /**
     * Changes the password for the uid passed in the starting intent; the network result is
     * handled by ResetPwdPostListener.
     */
    private void resetPassword() {
        // Created before validation, so a failed check just leaves this object unused.
        ResetpwdAsyPost asyPost = new ResetpwdAsyPost(new ResetPwdPostListener(this));

        EditText oldPwdEditText = (EditText) findViewById(R.id.oldpwd_edittext);
        EditText passEditText = (EditText) findViewById(R.id.newpwd_edittext);
        String oldPwd = oldPwdEditText.getText().toString();
        String newPwd = passEditText.getText().toString();
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            DialogHelper.showToast(this, R.string.error_empty);
        } else {
            // The length bounds are inclusive: 6 to 22 characters pass, while 5 or 23 characters
            // show error_pass_word.
            if (newPwd.length() < 6 || newPwd.length() > 22) {
                DialogHelper.showToast(this, R.string.error_pass_word);

            } else if (!oldPwd.equals(newPwd)){
                DialogHelper.showToast(this, R.string.error_pass_word_confirm);
            }
            else {
                if(getIntent()!=null){
                    // If the intent has no "uid", getIntExtra returns -1 and user_id becomes "-1".
                    // Only the new password is sent; oldPwd is used only in the local checks
                    // above.
                    asyPost.user_id=""+getIntent().getIntExtra("uid",-1);
                    asyPost.new_pass=newPwd;
                    asyPost.execute(ResetPwdActivity.this);
                }

            }
        }
    }

    public void onButtonClick(View view) {
        if (view.getId() == R.id.resetpassword_button) {
            resetPassword();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_resetpwd);

        titleView = (ViewTitle) findViewById(R.id.title);
        titleView.setTitleName(R.string.password_reset);
        titleView.setButtons(new TitleButton[]{TitleButton.BACK}).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
