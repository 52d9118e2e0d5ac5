// Stand-in (ad core) for the dialog listing an app ad's permissions: a plain dialog with one line per permission.
package com.fenvezo.polyunion;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

public class CsjPermissionDialog extends Dialog {
    public CsjPermissionDialog(Context context, Map<String, String> permissions) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (permissions != null) {
            for (Map.Entry<String, String> permission : permissions.entrySet()) {
                TextView line = new TextView(context);
                line.setText(permission.getKey() + ": " + permission.getValue());
                content.addView(line);
            }
        }
        setContentView(content);
    }
}
