/*
 * A themed dialog with a fixed loading layout, which the back key cannot dismiss.
 */
package com.lc.mzxy.dialog;

import android.content.Context;

import com.lc.mzxy.R;

public class LoadingDialog extends BaseDialog {

	public LoadingDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_loading);
		setCancelable(false);
	}

}
