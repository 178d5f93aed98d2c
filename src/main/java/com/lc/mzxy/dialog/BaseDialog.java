/*
 * A Dialog that always applies the app's dialogTheme style. Its setContentView only passes the
 * layout on to Dialog.
 */
package com.lc.mzxy.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lc.mzxy.R;

public class BaseDialog extends Dialog {

	public BaseDialog(Context context) {
		super(context, R.style.dialogTheme);
	}
	
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

}
