/*
 * Receives the two button choices from DialogUtils.showConfirm.
 */
package com.midedor.sdk.dialog;

public interface PayDialogListener {
    void onConfirm();

    void onCancel();
}
