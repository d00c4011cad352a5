/*
 * Dialog showing a spinner next to a loading label in a padded row, using the default horizontal
 * LinearLayout.
 */
package com.midedor.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        // The padding is in pixels, so the dialog's margin looks different on screens of different
        // density.
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText("加载中...");
        layout.addView(text);
        setContentView(layout);
    }
}
