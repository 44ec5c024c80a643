/*
 * Dialog card showing a consultant's name, gender icon, years of service, avatar, level and brand
 * mark. Its two buttons dismiss the dialog and then call back doChangeConsultant or doContinue.
 * Setters may run before or after the views exist: each one stores its value and updates the view
 * only once that view has been found. init, run from onCreate, binds every view from the stored
 * values and sizes the window to 270 by 313 dp.
 */
package com.welreria.serviceshop.weight;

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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.serviceshop.R;

public class ChangeConsultantDialog extends Dialog implements View.OnClickListener {

    public ChangeConsultantDialog(Context context) {
        super(context, R.style.CardSaleDialogStyle);
    }

    private TextView tvName;
    private String name;
    /**
     * The gender icon defaults to the man image if setIsMan is never called.
     */
    private boolean isMan = true;
    private TextView tvCardSaleName;
    private ImageView ivCardSaleGender;
    private TextView tvCardSaleDuration;
    private String saleDuration;
    private ImageView ivCardAvatar;
    private String saleImg;
    private TextView tvCardSaleLevel;
    private String saleLevel;
    private ImageView ivCardAvatarRLogo, ivCardAvatarSLogo;

    @Override
    public void onClick(View v) {
        // The analytics enter and exit hooks wrap the click body; keep them paired around any new
        // branch.
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_change) {//更换顾问
            // A callback fires only while the dialog is showing, and only after dismissal. A tap
            // after dismissal therefore triggers nothing.
            if (isShowing()) {
                dismiss();
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.doChangeConsultant();
                }
            }
        } else if (v.getId() == R.id.tv_continue) {//继续
            if (isShowing()) {
                dismiss();
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.doContinue();
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * 确认按钮
     */
    public interface OnConfirmClickListener {
        /**
         * 确认按钮点击事件
         */
        void doChangeConsultant();

        void doContinue();
    }

    private OnConfirmClickListener onConfirmClickListener;

    public ChangeConsultantDialog setConfirmButton(OnConfirmClickListener listener) {
        onConfirmClickListener = listener;
        return this;
    }


    public void setName(String name) {
        this.name = name;
        if (tvName != null) {
            setTvName();
        }
        if (tvCardSaleName != null) {
            tvCardSaleName.setText(name);
        }
    }

    public void setIsMan(boolean isMan) {
        this.isMan = isMan;
        // Before init, the value is only stored; init applies it later.
        if (ivCardSaleGender == null) {
            return;
        }
        if (isMan) {
            ivCardSaleGender.setImageResource(R.drawable.serviceshop_icon_card_sale_gender_man);
        } else {
            ivCardSaleGender.setImageResource(R.drawable.serviceshop_icon_card_sale_gender_lady);
        }
    }


    public void setSaleDuration(String saleDuration) {
        this.saleDuration = saleDuration;
        showSaleDuration();
    }

    /**
     * 展示专属顾问的从业年限，逻辑如下：
     * 年限为整数且小于1：服务年限0-1年
     * 年限为整数：服务年限N年
     * 年限非整数：服务年限（向下取整）-（向上取整）年
     */
    private void showSaleDuration() {
        if (tvCardSaleDuration == null) {
            return;
        }
        // An empty duration leaves the text view unchanged.
        if (!TextUtils.isEmpty(saleDuration)) {
            // saleDuration must parse as a float, otherwise Float.valueOf throws. Some examples:
            // "3" gives floor = ceil = 3 and shows "3年"; "0" shows "0-1年"; "2.5" gives floor 2 and
            // ceil 3 and shows "2-3年"; "0.5" shows "0-1年".
            Float durationF = Float.valueOf(saleDuration);
            double floor = Math.floor(durationF);
            double ceil = Math.ceil(durationF);
            if (floor == ceil) {
                if (floor < 1) {
                    tvCardSaleDuration.setText("服务年限：0-1年");
                } else {
                    tvCardSaleDuration.setText("服务年限：" + (int) floor + "年");
                }
            } else {
                tvCardSaleDuration.setText("服务年限：" + (int) floor + "-" + (int) ceil + "年");
            }
        }
    }

    public void setSalImg(String saleImg) {
        this.saleImg = saleImg;
        if (ivCardAvatar == null) return;
        // This load omits isCircle(), which the load in init uses.
        GlideManager.get(ivCardAvatar.getContext()).load(saleImg)
                .placeholder(R.drawable.serviceshop_icon_card_avatar_default)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .preLoadQuality()
                .into(ivCardAvatar);
    }

    public void setSaleLevel(String saleLevel) {
        this.saleLevel = saleLevel;
        if (tvCardSaleLevel == null) return;
        tvCardSaleLevel.setText(saleLevel);
    }

    public void setBrandMark(String brandMark) {
        this.brandMark = brandMark;
        // The gender view serves as the marker that init has run. The logo is only ever made
        // visible here; a later mark other than "R" leaves it as it is.
        if (ivCardSaleGender == null) {
            return;
        }
        if (ivCardAvatarRLogo != null && "R".equals(brandMark)) {//R标
            ivCardAvatarRLogo.setVisibility(View.VISIBLE);
        }
    }

    private String brandMark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run after super.onCreate, because it sets the content view and looks up views.
        init();
    }

    public void init() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.serviceshop_layout_change_consultant_dialog, null));

        tvName = (TextView) findViewById(R.id.tv_name);
        tvCardSaleName = (TextView) findViewById(R.id.tv_card_sale_name);
        // setTvName needs tvName, so it must come after that lookup.
        setTvName();
        tvCardSaleName.setText(name);
        ivCardSaleGender = (ImageView) findViewById(R.id.iv_card_sale_gender);
        if (isMan) {
            ivCardSaleGender.setImageResource(R.drawable.serviceshop_icon_card_sale_gender_man);
        } else {
            ivCardSaleGender.setImageResource(R.drawable.serviceshop_icon_card_sale_gender_lady);//设置女
        }
        tvCardSaleDuration = (TextView) findViewById(R.id.tv_card_sale_duration);
        showSaleDuration();

        ivCardAvatar = (ImageView) findViewById(R.id.iv_card_avatar);
        // The avatar is cropped to a circle, with the default image shown while it loads.
        GlideManager.get(ivCardAvatar.getContext()).load(saleImg)
                .isCircle()
                .placeholder(R.drawable.serviceshop_icon_card_avatar_default)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .preLoadQuality()
                .into(ivCardAvatar);
        ivCardAvatarRLogo = (ImageView) findViewById(R.id.iv_card_avatar_r_logo);
        if (ivCardAvatarRLogo != null && "R".equals(brandMark)) {//R标
            ivCardAvatarRLogo.setVisibility(View.VISIBLE);
        }

        tvCardSaleLevel = (TextView) findViewById(R.id.tv_card_sale_level);
        tvCardSaleLevel.setText(saleLevel);

        findViewById(R.id.tv_continue).setOnClickListener(this);//继续
        findViewById(R.id.tv_change).setOnClickListener(this);//更换顾问

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Converted using the current density: at density 3 the window becomes 810 by 939 px.
        lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                , 270, getContext().getResources().getDisplayMetrics());
        lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                , 313, getContext().getResources().getDisplayMetrics());
        dialogWindow.setAttributes(lp);
    }


    @Override
    public void onDetachedFromWindow() {
        // The dialog is dismissed when detached, and any exception from that is ignored so the
        // super call still runs.
        try {
            dismiss();
        } catch (Exception e) {
        }
        super.onDetachedFromWindow();
    }

    /**
     * 设置tvName，顾问姓名部分加粗并使用 #ff171717 颜色显示
     */
    private void setTvName() {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        String tvNameStr = "你的专属顾问是" + name + ",确定更换成其他顾问咨询？";
        SpannableStringBuilder spanTvName = new SpannableStringBuilder(tvNameStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff171717"));
        StyleSpan stylespan = new StyleSpan(Typeface.BOLD);
        // 7 is the length of the prefix "你的专属顾问是", so the spans cover exactly the name. A
        // two-character name spans indices 7 to 9. Changing the prefix requires changing this
        // number.
        int bold = 7;
        spanTvName.setSpan(colorSpan, bold, bold + name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanTvName.setSpan(stylespan, bold, bold + name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // tvName must already be bound; both callers ensure this.
        tvName.setText(spanTvName);
    }
}
