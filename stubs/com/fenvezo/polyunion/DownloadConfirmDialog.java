// Stand-in (ad core) for the confirm-before-download dialog: a plain dialog whose buttons answer the GDT callback.
package com.fenvezo.polyunion;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

public class DownloadConfirmDialog extends Dialog {
    public DownloadConfirmDialog(Activity activity, String apkInfoUrl, DownloadConfirmCallBack callBack) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(activity);
        message.setText("Download the app?");
        content.addView(message);
        Button confirm = new Button(activity);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            if (callBack != null) callBack.onConfirm();
            dismiss();
        });
        content.addView(confirm);
        Button cancel = new Button(activity);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            if (callBack != null) callBack.onCancel();
            dismiss();
        });
        content.addView(cancel);
        setContentView(content);
    }
}
