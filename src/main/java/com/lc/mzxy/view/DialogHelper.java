/*
 * Builds cancelable alert dialogs with a confirm and a cancel button, and shows short toasts. Each
 * button gets its own DialogHelper as click listener, which dismisses the dialog and then runs its
 * wrapped Runnable: the caller's action for the positive button and NO_OP for the negative one. In
 * the int overloads, titles and messages are string resource ids, and -1 leaves that part out. The
 * two shorter overloads label the buttons with the ok and cancel strings.
 */
package com.lc.mzxy.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.lc.mzxy.R;

/**
 * 系统功能：DialogHelper
 */
public class DialogHelper implements DialogInterface.OnClickListener {

    public static Dialog createDialog(Context context, int title, int message,
                                      Runnable action) {
        return createDialog(context, title, message, R.string.ok,
                R.string.cancel, action);
    }

    public static Dialog createDialog(Context context, int title, int message,
                                      int trueId, int falseId, Runnable action) {
        AlertDialog.Builder ab = new AlertDialog.Builder(context);
        ab.setCancelable(true);
        ab.setIcon(android.R.drawable.ic_dialog_alert);
        // -1 marks "no title"; any other value is passed on as a resource id.
        if (-1 != title) {
            ab.setTitle(title);
        }
        if (-1 != message) {
            ab.setMessage(message);
        }
        ab.setInverseBackgroundForced(true);
        ab.setPositiveButton(trueId, new DialogHelper(action));
        ab.setNegativeButton(falseId, new DialogHelper(NO_OP));
        return ab.create();
    }

    public static Dialog createDialog(Context context, String title, String message,
                                      int trueId, int falseId, Runnable action) {
        AlertDialog.Builder ab = new AlertDialog.Builder(context);
        ab.setCancelable(true);
        ab.setIcon(android.R.drawable.ic_dialog_alert);
        if (null != title) {
            ab.setTitle(title);
        }
        // Unlike the title, the message is set without a null check.
        ab.setMessage(message);
        ab.setInverseBackgroundForced(true);
        ab.setPositiveButton(trueId, new DialogHelper(action));
        ab.setNegativeButton(falseId, new DialogHelper(NO_OP));
        return ab.create();
    }

    public static Dialog createDialog(Context context, String title, String message, Runnable action) {
        return createDialog(context, title, message, R.string.ok, R.string.cancel, action);
    }

    public static void showToast(Context ctx, int resId) {
        Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context ctx, String szText) {
        Toast.makeText(ctx, szText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shared do-nothing action for every negative button, so onClick can always run its action.
     */
    public static final Runnable NO_OP = new NoOpRunnable();
    private final Runnable action;

    public DialogHelper(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the action runs, for both buttons.
        dialog.dismiss();
        action.run();
    }
}
