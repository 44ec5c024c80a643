/*
 * Presents the feedback types as a list in a dialog pushed toward the bottom of the screen, and
 * reports the tapped row to the listener given at construction. onCreate inflates the layout, sets
 * the window animation and size, then builds the list adapter over the same type list. Tapping a
 * row forwards the click to the listener and then dismisses the dialog. The adapter reuses row
 * views through a holder stored as the view tag.
 */
package com.rm.module.feedback.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.module.feedback.R;
import com.rm.module.feedback.bean.vo.FeedbackTypeVo;

import java.util.List;

public class FeedbackSelectTypeDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Activity mActivity;
    private SelectDialogListener mListener;
    private List<FeedbackTypeVo> mName;

    /**
     * Holds one row's text view, so a recycled row need not look up its views again.
     */
    public static class Viewholder {
        public TextView dialogItemButton;
    }

    private class DialogAdapter extends BaseAdapter {
        private List<FeedbackTypeVo> mStrings;
        private LayoutInflater layoutInflater;

        /**
         * Takes the inflater from the activity, so the activity must already be set, as it is when
         * initViews runs after the constructor.
         */
        public DialogAdapter(List<FeedbackTypeVo> strings) {
            this.mStrings = strings;
            this.layoutInflater = mActivity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return mStrings.size();
        }

        @Override
        public Object getItem(int position) {
            return mStrings.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions, so they change if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Viewholder vh = null;
            // A new row is inflated without a parent and gets a holder attached as its tag; a
            // recycled row reuses that holder.
            if (convertView == null) {
                vh = new Viewholder();
                convertView = layoutInflater.inflate(R.layout.feedback_item_feedback_type, null);
                vh.dialogItemButton = (TextView) convertView.findViewById(R.id.dialog_item_bt);
                convertView.setTag(vh);
            } else {
                vh = (Viewholder) convertView.getTag();
            }
            if (vh != null) {
                vh.dialogItemButton.setText(mStrings.get(position).getAppDesc());
            }
            return convertView;
        }
    }

    public FeedbackSelectTypeDialog(Activity activity, int theme, SelectDialogListener selectListener, List<FeedbackTypeVo> name) {
        super(activity, theme);
        this.mActivity = activity;
        this.mListener = selectListener;
        this.mName = name;
        // Tapping outside the dialog closes it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.feedback_dialog_select, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.FeedbackMainMenuAnimStyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // The y offset equals the display height in pixels, pushing the window as far down as the
        // window manager allows; the width fills the screen and the height wraps the list.
        lp.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the modified attributes to the window.
        onWindowAttributesChanged(lp);

        initViews();
    }

    private void initViews() {
        DialogAdapter dialogAdapter = new DialogAdapter(mName);
        ListView listView = (ListView) findViewById(R.id.dialog_list);
        listView.setOnItemClickListener(this);
        listView.setAdapter(dialogAdapter);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // The listener must be non-null. It is told about the tap before the dialog is dismissed,
        // and the position indexes the same list passed to the constructor.
        mListener.onItemClick(parent, view, position, id);
        this.dismiss();
        NBSActionInstrumentation.onItemClickExit();
    }

    public interface SelectDialogListener {
        public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
