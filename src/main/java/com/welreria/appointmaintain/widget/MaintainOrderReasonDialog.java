/*
 * Bottom dialog for choosing one cancellation reason. The last entry acts as "other" and shows a
 * text box limited to 50 characters. The chosen reason is held in select, and tapping the chosen
 * row again clears it. The commit view's selected state serves as its enabled flag: row taps and
 * the text listener set it, and a commit tap does nothing while it is unselected. Commit passes
 * the reason and the trimmed text to CommitClick; this dialog does not dismiss itself on commit.
 */
package com.welreria.appointmaintain.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.welreria.appointmaintain.R;

import io.reactivex.functions.Consumer;

import java.util.List;

@SuppressLint("SetTextI18n")
public class MaintainOrderReasonDialog extends Dialog {

    private static final int MAX_TEXT = 50;
    private ImageView mIvClose;
    private RecyclerView mReasons;
    private FrameLayout mOtherEditView;
    private EditText mOtherEdit;
    private TextView mTextNum;
    private TextView mCommit;
    private Context mContext;
    private CommitClick commitClick;
    /**
     * Text of the chosen reason, or null when nothing is chosen; each row compares against it to
     * draw its check mark.
     */
    private String select;
    private List<String> reasonTexts;
    /**
     * The last reason, which shows the text box; it stays null when the list is null or empty.
     */
    private String otherReason;

    public MaintainOrderReasonDialog(Context context, List<String> reasonTexts, CommitClick callback) {
        super(context, R.style.Base_Dialog);
        this.mContext = context;
        this.commitClick = callback;
        this.reasonTexts = reasonTexts;
        if (reasonTexts != null && !reasonTexts.isEmpty()) {
            otherReason = reasonTexts.get(reasonTexts.size() - 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintain_dialog_cancel_order_reason);
        initView();
        initListener();
    }

    private void initView() {
        mIvClose = findViewById(R.id.iv_close);
        mReasons = findViewById(R.id.reasons);
        mOtherEditView = findViewById(R.id.other_edit_view);
        mOtherEdit = findViewById(R.id.other_edit);
        mTextNum = findViewById(R.id.text_num);
        mCommit = findViewById(R.id.commit);

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.Base_Dialog_Animation_Up_Down);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        lp.width = dm.widthPixels; // 宽度等于屏幕宽度
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        // Only the width is set to the screen width; the height comes from the layout.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private void initListener() {
        mIvClose.setOnClickListener(v -> {
            dismiss();
        });

        RxTextView.afterTextChangeEvents(mOtherEdit).subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
            @Override
            public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                Editable editable = textViewAfterTextChangeEvent.editable();
                // Deleting inside the listener fires it again, but the second pass sees exactly 50
                // characters and stops. Pasting 60 characters leaves 50 and shows "50/50".
                if (editable.length() > MAX_TEXT) {
                    editable.delete(MAX_TEXT, editable.length());
                }
                mTextNum.setText(editable.length() + "/" + MAX_TEXT);
                // Erasing all typed text deselects commit, so once the user has typed and erased,
                // the other option needs text before it can be sent.
                mCommit.setSelected(editable.length() != 0);
            }
        });

        mCommit.setOnClickListener(v -> {
            if (!mCommit.isSelected()) {
                return;
            }
            if (null != commitClick) {
                // 选择其它时，取输入的其它值
                if (TextUtils.equals(select, reasonTexts.get(reasonTexts.size() - 1))) {
                    commitClick.commit(mContext.getString(R.string.maintain_others_reason),
                            mOtherEdit.getText().toString().trim());
                } else {
                    commitClick.commit(select, mOtherEdit.getText().toString().trim());
                }
            }
        });

        mReasons.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.maintain_item_dialog_cancel_order_reason, reasonTexts) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {
                helper.getView(R.id.select).setSelected(TextUtils.equals(select, item));
                helper.setText(R.id.reason, item);
                helper.itemView.setOnClickListener(v -> {
                    if (TextUtils.equals(select, item)) {
                        select = null;
                        mCommit.setSelected(false);
                    } else {
                        select = item;
                    }

                    // Choosing the other entry enables commit at once, before any text is typed.
                    if (TextUtils.equals(select, otherReason)) {
                        mOtherEditView.setVisibility(View.VISIBLE);
                        mCommit.setSelected(true);
                    } else if (TextUtils.isEmpty(select)) {
                        mOtherEditView.setVisibility(View.GONE);
                        // Setting the text runs the text listener, which deselects commit for
                        // empty text. The setSelected(true) below must stay after this so a normal
                        // reason remains committable.
                        mOtherEdit.setText("");
                        mCommit.setSelected(false);
                    } else {
                        mOtherEditView.setVisibility(View.GONE);
                        mOtherEdit.setText("");
                        mCommit.setSelected(true);
                    }
                    // Every row is rebound because the previously chosen row must lose its check
                    // mark too.
                    notifyDataSetChanged();
                });
            }
        });
    }

    public interface CommitClick {

        void commit(String case_name, String remark);
    }
}
