/*
 * Finds the single list view from the subclass's declared IDs during onCreate and attaches an
 * internal click listener that maps the row position to a filter word. The dialog also closes
 * whenever its window loses focus, and the callback can be set at any time before a row is tapped.
 */
package com.fenvezo.polyunion.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.fenvezo.polyunion.util.Log;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.List;

/**
 * Dislike dialog whose layout must contain exactly one FenvezoTTDislikeListView. Tapping a row
 * passes that filter word's name to the callback and closes the dialog.
 */
public abstract class FenvezoTTDislikeDialogAbstract extends TTDislikeDialogAbstract {

    /**
     * Read at click time; while it is unset, taps do nothing and the dialog stays open.
     */
    private DislikeReasonCallback dislikeCallback;
    private List<FilterWord> filterWords;

    public FenvezoTTDislikeDialogAbstract(@NonNull Context context, @NonNull List<FilterWord> filterWords) {
        this(context, filterWords, 0);
    }

    public FenvezoTTDislikeDialogAbstract(@NonNull Context context, @NonNull List<FilterWord> filterWords, int themeResId) {
        super(context, themeResId);
        this.filterWords = filterWords;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null or empty word list dismisses the dialog, but the setup below still runs, so the
        // ID check can still throw.
        if (null == this.filterWords || filterWords.isEmpty()) {
            dismiss();
        }
        int[] ids = getTTDislikeListViewIds();
        // Anything but exactly one ID is rejected with an exception, as is a view of the wrong
        // type below.
        if (ids == null || ids.length != 1) {
            Log.e("自定义Dislike框未配置列表组件");
            throw new IllegalArgumentException("自定义Dislike框未配置列表组件");
        }
        View view = findViewById(ids[0]);
        if (view instanceof FenvezoTTDislikeListView){
            ((FenvezoTTDislikeListView) view).setInternalItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(dislikeCallback == null){
                        return;
                    }
                    // Positions outside the word list report "Unknown Reason" instead of throwing.
                    if(position>=0&&position<filterWords.size()){
                        FilterWord filterWord = filterWords.get(position);
                        dislikeCallback.onReasonSelected(filterWord.getName());

                    }else{
                        dislikeCallback.onReasonSelected("Unknown Reason");
                    }
                    dismiss();
                }
            });
        } else {
            Log.e("自定义Dislike框仅支持AdroiTTDislikeListView列表");
            throw new IllegalArgumentException("自定义Dislike框仅支持AdroiTTDislikeListView列表");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus dismisses the dialog without calling the callback.
        if (!hasFocus) {
            dismiss();
        }
    }

    public void setDislikeCallback(DislikeReasonCallback dislikeCallback) {
        this.dislikeCallback = dislikeCallback;
    }

    /**
     * These static accessors expose a given dialog's callback and word list; getFilterWords
     * returns the stored list itself, not a copy.
     */
    public static DislikeReasonCallback getDislikeCallback(FenvezoTTDislikeDialogAbstract dialog) {
        return dialog.dislikeCallback;
    }

    public static List getFilterWords(FenvezoTTDislikeDialogAbstract dialog) {
        return dialog.filterWords;
    }

    public interface DislikeReasonCallback{
        void onReasonSelected(String title);
    }

}
