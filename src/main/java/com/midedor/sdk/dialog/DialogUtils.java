/*
 * Shows AlertDialogs on the given activity: either a message with a single OK button, or a
 * confirmation whose OK and Cancel buttons call onConfirm and onCancel on the listener.
 */
package com.midedor.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class DialogUtils {

    public static void showMessage(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定", null).show();
    }

    /**
     * Only the two button clicks are wired, so a dialog dismissed by Back or by touching outside
     * calls neither listener method.
     */
    public static void showConfirm(Activity activity, String message, final PayDialogListener listener) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                }).show();
    }
}
