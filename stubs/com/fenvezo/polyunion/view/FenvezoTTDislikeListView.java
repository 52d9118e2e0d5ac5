// Stand-in (ad core) for the list in a custom dislike dialog: a plain ListView.
package com.fenvezo.polyunion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListView;

public class FenvezoTTDislikeListView extends ListView {
    public FenvezoTTDislikeListView(Context context) {
        super(context);
    }

    public FenvezoTTDislikeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInternalItemClickListener(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }
}
