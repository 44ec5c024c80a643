/*
 * Asks the user to confirm clearing the search history. The layout and button listeners are set up
 * in onCreate, which the platform runs on the first show, and only the confirm button reaches the
 * caller's CommitClick.
 */
package com.welreria.search.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.search.R;

/**
 * 清空搜索历史确认框: confirm runs the commit callback, either button closes the dialog.
 */
public class SearchCleanHistoryDialog extends Dialog {

    private final CommitClick commitClick;

    public SearchCleanHistoryDialog(Context context, CommitClick commitClick) {
        super(context);
        this.commitClick = commitClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_dialog_clean_history);
        findViewById(R.id.search_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener first reports the tap to the GrowingIO and NBS agents; the enter
                // and exit calls bracket the handler's own work.
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        findViewById(R.id.search_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The dialog is dismissed before commit runs, so the callback always runs with the
                // dialog already closed. With a null callback, confirm just closes the dialog.
                dismiss();
                if (commitClick != null) {
                    commitClick.commit();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public interface CommitClick {
        void commit();
    }
}
