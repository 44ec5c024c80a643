/*
 * Shows a bottom-anchored dialog that asks the user why they are unbinding an advisor, shows the
 * advisor's name and avatar, and reports the commit through a callback. The setters can be called
 * before or after the dialog is created: they always store the value, and they also push it to the
 * views once init has looked them up. Clicks on the radio buttons update reasonCode and
 * changegReason. Choosing rb_other reveals a text field whose text becomes the reason and grows
 * the window from 460 to 544 dp. doCommit runs before the dialog dismisses itself, so a listener
 * can still read getReasonCode and getChangeReason there.
 */
package com.welreria.serviceshop.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.serviceshop.R;

import java.util.HashMap;
import java.util.Map;

public class UnBindConsultantDialog extends Dialog implements View.OnClickListener {
    /**
     * Starts empty so that init's setText has a value even if setSaleName was never called.
     */
    private String salName = "";

    /**
     * Only stored; setSaMark's visible effect is revealing ivCardRAvatar.
     */
    private String saMark;
    private String saleImage = "";
    private RadioGroup radioGroup;
    private RadioButton rbAskMore;
    private FrameLayout otherEditView;
    private EditText otherEdit;
    private TextView textNum;
    private TextView tvName;
    private ImageView ivCardAvatar;
    private ImageView ivCardRAvatar;

    /**
     * Current window height in dp, applied by updateHeight; it switches between the two constants
     * below as the "other" field is shown or hidden.
     */
    private int height = 460;
    private static final int HEIGHT_HIDE_OTHER = 460;
    private static final int HEIGHT_SHOW_OTHER = 544;

    /**
     * Character cap on the free-text reason, enforced in afterTextChanged and shown as the "n/50"
     * counter.
     */
    private static final int MAX_TEXT = 50;
    private OnCommitClickListener onConfirmClickListener;

    /**
     * 0 to 4 are set by updateChangeReason for the preset buttons and 5 by rb_other; it starts at
     * 0 to match rbAskMore being checked in init.
     */
    private int reasonCode = 0;

    /**
     * Starts as the default reason text that pairs with code 0.
     */
    private String changegReason = "想多问问";

    /**
     * Each path must call onClickEventExit after the matching enter, so the close branch calls it
     * before its early return.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.iv_close) {
            if (isShowing()) {
                dismiss();
            }
            NBSActionInstrumentation.onClickEventExit();
            return;
        } else if (v.getId() == R.id.tv_commit) {
            Map<String, String> paramsMap = new HashMap<>();
            if (onConfirmClickListener != null) {
                onConfirmClickListener.doCommit();
            }
            if (isShowing()) {
                dismiss();
            }
        } else if (v.getId() == R.id.rb_other) {
            // Copies whatever text is already in the field, because onTextChanged only tracks
            // edits while reasonCode is 5; text typed earlier is kept when the user comes back to
            // "other".
            reasonCode = 5;
            changegReason = otherEdit.getText().toString();
            height = HEIGHT_SHOW_OTHER;
            otherEditView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(otherEditView, View.VISIBLE);
        } else {
            // Every other registered id is a preset reason button.
            updateChangeReason(v.getId());
            height = HEIGHT_HIDE_OTHER;
            otherEditView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(otherEditView, View.GONE);
        }
        // Re-applies the window size after every click except close, which has already returned.
        updateHeight();
        NBSActionInstrumentation.onClickEventExit();
    }

    public UnBindConsultantDialog(Context context) {
        super(context, R.style.UnBindDialog);
    }

    public void setSaleName(String saleName) {
        this.salName = saleName;
        if (tvName != null) {
            tvName.setText(saleName);
        }
    }

    /**
     * Before onCreate, ivCardAvatar is null, so the URL is only stored and init loads it later.
     */
    public void setSalImg(String saleImage) {
        this.saleImage = saleImage;
        if (ivCardAvatar != null) {
            GlideManager.get(ivCardAvatar.getContext())
                    .load(this.saleImage)
                    .isCircle()
                    .placeholder(R.drawable.serviceshop_icon_card_avatar_default)
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .preLoadQuality()
                    .into(ivCardAvatar);
        }
    }

    public void setSaMark(String saMark) {
        this.saMark = saMark;
        if (ivCardRAvatar != null) {
            ivCardRAvatar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns this so that the call can be chained after the constructor.
     */
    public UnBindConsultantDialog setCommitClickLisenter(OnCommitClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Runs from onCreate. Until it has run, the view fields are null and the setters only store
     * values.
     */
    public void init() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.serviceshop_layout_unbind_consultant_dialog, null));
        otherEditView = findViewById(R.id.other_edit_view);
        radioGroup = findViewById(R.id.rg_reason);
        rbAskMore = findViewById(R.id.rb_ask_more);
        // Checked so that the UI matches the initial reasonCode 0.
        rbAskMore.setChecked(true);
        otherEdit = findViewById(R.id.other_edit);
        textNum = findViewById(R.id.text_num);
        //顾问名称
        tvName = findViewById(R.id.tv_name);
        tvName.setText(salName);
        //顾问头像
        ivCardAvatar = findViewById(R.id.iv_card_avatar);
        ivCardRAvatar = findViewById(R.id.iv_card_r_avatar);
        // Made visible here whether or not setSaMark was called.
        ivCardRAvatar.setVisibility(View.VISIBLE);
        GlideManager.get(ivCardAvatar.getContext())
                .load(this.saleImage)
                .isCircle()
                .placeholder(R.drawable.serviceshop_icon_card_avatar_default)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .preLoadQuality()
                .into(ivCardAvatar);

        findViewById(R.id.rb_other).setOnClickListener(this);
        findViewById(R.id.rb_ask_more).setOnClickListener(this);
        findViewById(R.id.rb_too_far).setOnClickListener(this);
        findViewById(R.id.rb_too_slow).setOnClickListener(this);
        findViewById(R.id.rb_not_professional).setOnClickListener(this);
        findViewById(R.id.rb_bad_attitude).setOnClickListener(this);

        findViewById(R.id.tv_commit).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        otherEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Ignores typing unless "other" is selected, so a chosen preset reason is not
                // overwritten.
                if (reasonCode == 5) {
                    changegReason = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims to 50 characters. The delete fires the watcher again with a length of 50,
                // which stops there; pasting 60 characters removes the last 10 and the counter
                // shows "50/50".
                if (s.length() > MAX_TEXT) {
                    s.delete(MAX_TEXT, s.length());
                }
                textNum.setText(s.length() + "/" + MAX_TEXT);
            }
        });
        // Applies the initial 460 dp height.
        updateHeight();
    }

    @Override
    public void onDetachedFromWindow() {
        // Any exception from dismiss is swallowed so that super.onDetachedFromWindow still runs.
        try {
            dismiss();
        } catch (Exception e) {
        }
        super.onDetachedFromWindow();
    }

    /**
     * Sizes the window to the full screen width, with its height taken from the height field, and
     * pins it to the bottom. For example, 460 dp at density 3.0 gives 1380 px.
     */
    private void updateHeight() {

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        params.width = dm.widthPixels;
        //设置高度
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getContext().getResources().getDisplayMetrics());
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * An id that matches none of the branches keeps the previous code but still takes the clicked
     * view's text.
     */
    private void updateChangeReason(int id) {
       
        if (id == R.id.rb_ask_more) {
            reasonCode = 0;
        } else if (id == R.id.rb_too_far) {
            reasonCode = 1;
        } else if (id == R.id.rb_too_slow) {
            reasonCode = 2;
        } else if (id == R.id.rb_not_professional) {
            reasonCode = 3;
        } else if (id == R.id.rb_bad_attitude) {
            reasonCode = 4;
        }
        // The reason text is the label of the clicked button.
        changegReason = ((RadioButton) findViewById(id)).getText().toString();
    }

    //回调接口
    public interface OnCommitClickListener {
        /**
         * Called on commit, before the dialog is dismissed.
         */
        void doCommit();
    }

    public String getChangeReason() {
        return changegReason;
    }

    public int getReasonCode() {
        return reasonCode;
    }
}
