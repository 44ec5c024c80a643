/*
 * Shows a consultant card dialog with name, gender icon, years of service, avatar, brand logo and
 * level, and asks whether to change consultant. Each setter stores its value and updates its view
 * only if onCreate has already run init. Otherwise init reads the stored fields when it binds the
 * views. The change and continue buttons both dismiss the dialog and then call the matching method
 * of the listener given to setConfirmButton. The window is sized to 270 by 313 dp.
 */
package com.hyphenate.easeui.rmimui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.RMIMGlideUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RMIMChangeConsultantDialog extends Dialog implements View.OnClickListener{

    private String name;
    private String saleDuration;
    /**
     * Defaults to true, so the man icon is shown unless setIsMan(false) is called.
     */
    private boolean isMan = true;
    private String saleImg;
    private String saleLevel;
    private TextView tvCardSaleDuration;
    private TextView tvCardSaleName;
    private ImageView ivCardSaleGender;
    private ImageView ivCardAvatar;
    private TextView tvName;
    private ImageView ivCardAvatarRLogo;
    private ImageView ivCardAvatarSLogo;
    private TextView tvCardSaleLevel;
    /**
     * Only the exact strings "R" and "S" select a logo; any other value shows neither.
     */
    private String brandMark;

    public RMIMChangeConsultantDialog(Context context) {
        super(context, R.style.RMIMCardSaleDialogStyle);
    }

    private OnConfirmClickListener onConfirmClickListener;

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Both branches check isShowing() and call dismiss() before the callback, so the listener
        // runs only for a visible dialog and after it has closed.
        if (v.getId() == R.id.tv_change){
            if (isShowing()) {
                dismiss();
                if (onConfirmClickListener != null){
                    onConfirmClickListener.doChangeConsultant();
                }
            }
        }else if (v.getId() ==R.id.tv_continue){
            if (isShowing()) {
                dismiss();
                if (onConfirmClickListener != null){
                    onConfirmClickListener.doContinue();
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public RMIMChangeConsultantDialog setConfirmButton(OnConfirmClickListener onConfirmClickListener){
        this.onConfirmClickListener = onConfirmClickListener;
        return this;
    }

    /**
     * Updates two views: the prompt sentence in tvName, rebuilt with the name in bold, and the
     * plain name on the card.
     */
    public void setName(String name) {
        this.name = name;
        if(tvName != null){
            setTvName();
        }
        if(tvCardSaleName != null){
            tvCardSaleName.setText(name);
        }
    }

    public void setSaleDuration(String saleDuration) {
        this.saleDuration = saleDuration;
        showSaleDuration();
    }

    /**
     * Turns a numeric string into a years label. Whole numbers give a single value unless below 1:
     * "3" gives 3年 and "0" gives 0-1年. Fractions give the range between floor and ceil: "2.5"
     * gives 2-3年, and "0.5" gives 0-1年 through the range branch. An empty or null string leaves
     * the view's text unchanged. A string that does not parse as a number makes Float.valueOf
     * throw NumberFormatException.
     */
    private void showSaleDuration() {
        if(tvCardSaleDuration == null){
            return;
        }
        if (!TextUtils.isEmpty(saleDuration)) {
            Float result = Float.valueOf(saleDuration);
            double floor = Math.floor(result);
            double ceil = Math.ceil(result);
            // floor equals ceil only when the value has no fractional part.
            if (floor == ceil) {
                if (floor < 1) {
                    tvCardSaleDuration.setText("服务年限：0-1年");
                }else {
                    tvCardSaleDuration.setText("服务年限：" + (int) floor + "年");
                }
            } else {
                tvCardSaleDuration.setText("服务年限："+ (int) floor + "-" + (int) ceil + "年");
            }
        }
    }

    public void setSalImg(String saleImg) {
        this.saleImg = saleImg;
        if(ivCardAvatar != null){
            RMIMGlideUtil.loadAvatar(ivCardAvatar,saleImg);
        }
    }

    public void setSaleLevel(String saleLevel) {
        this.saleLevel = saleLevel;
        if(tvCardSaleLevel != null){
            tvCardSaleLevel.setText(saleLevel);
        }
    }

    /**
     * The icon is switched at once only if the view exists; otherwise init reads isMan later.
     */
    public void setIsMan(boolean man) {
        isMan = man;
        if(ivCardSaleGender == null){
            return;
        }
        if (isMan) {
            ivCardSaleGender.setImageResource(R.drawable.rmim_icon_card_sale_gender_man);
        }else {
            ivCardSaleGender.setImageResource(R.drawable.rmim_icon_card_sale_gender_lady);
        }
    }

    /**
     * Returns early unless init has run, which it detects through ivCardSaleGender. This method
     * only makes a logo visible and never hides the other one. A later call with a different mark
     * can therefore leave both logos visible.
     */
    public void setBrandMark(String brandMark) {
        this.brandMark = brandMark;
        if(ivCardSaleGender == null){
            return;
        }
        if ("R".equals(brandMark)){
            if (ivCardAvatarRLogo != null){
                ivCardAvatarRLogo.setVisibility(View.VISIBLE);
            }
        }else if("S".equals(brandMark)){
            if (ivCardAvatarSLogo != null){
                ivCardAvatarSLogo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init(){
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.rmim_layout_change_consultant_dialog,null);
        setContentView(contentView);

        // These lookups go through the dialog's own findViewById, which works only after
        // setContentView above.
        tvName = findViewById(R.id.tv_name);
        tvCardSaleName = findViewById(R.id.tv_card_sale_name);
        setTvName();
        tvCardSaleName.setText(name);

        ivCardSaleGender = findViewById(R.id.iv_card_sale_gender);
        if (isMan) {
            ivCardSaleGender.setImageResource(R.drawable.rmim_icon_card_sale_gender_man);
        }else {
            ivCardSaleGender.setImageResource(R.drawable.rmim_icon_card_sale_gender_lady);
        }

        tvCardSaleDuration = findViewById(R.id.tv_card_sale_duration);
        showSaleDuration();

        ivCardAvatar = findViewById(R.id.iv_card_avatar);
        RMIMGlideUtil.loadAvatar(ivCardAvatar,saleImg);

        ivCardAvatarRLogo = findViewById(R.id.iv_card_avatar_r_logo);
        ivCardAvatarSLogo = findViewById(R.id.iv_card_avatar_s_logo);

        // Same logo choice as in setBrandMark, applied here for a value set before the dialog was
        // created.
        if ("R".equals(brandMark)){
            if (ivCardAvatarRLogo != null){
                ivCardAvatarRLogo.setVisibility(View.VISIBLE);
            }
        }else if("S".equals(brandMark)){
            if (ivCardAvatarSLogo != null){
                ivCardAvatarSLogo.setVisibility(View.VISIBLE);
            }
        }

        tvCardSaleLevel = findViewById(R.id.tv_card_sale_level);
        tvCardSaleLevel.setText(saleLevel);

        findViewById(R.id.tv_continue).setOnClickListener(this);
        findViewById(R.id.tv_change).setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 270, getContext().getResources().getDisplayMetrics());
        lp.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 313, getContext().getResources().getDisplayMetrics());
        window.setAttributes(lp);
    }

    public interface OnConfirmClickListener{
        void doChangeConsultant();
        void doContinue();
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            dismiss();
        } catch (Exception e) {
        }
        super.onDetachedFromWindow();
    }

    /**
     * Builds the prompt sentence and styles only the name. The fixed prefix before the name is
     * seven characters long, so the span runs from index 7 to 7 plus the name length. A
     * two-character name, for example, covers indices 7 to 9. An empty or null name returns early
     * and leaves the layout's own text in tvName.
     */
    private void setTvName(){
        if (TextUtils.isEmpty(name)){
            return;
        }
        String tempName = "你的专属顾问是"+name+",确定更换成其他顾问咨询？";
        SpannableStringBuilder sb = new SpannableStringBuilder(tempName);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF171717")); //设置文字色值
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD); // 字体为加粗
        sb.setSpan(foregroundColorSpan, 7, 7+name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(styleSpan, 7, 7+name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvName.setText(sb);
    }

}
