/*
 * Previews one emoji in a popup. It loads the image at a stored path with Glide and shows a stored
 * description, hiding the text when it is empty and shrinking its font when it is too wide.
 * showAtLocation(String...) and update(String...) set the path and description. Both show
 * overrides read those fields, so the values must be set before showing. update(int) switches
 * between a tall and a small height, each with its own background, and every show is also reported
 * to VdsAgent.
 */
package com.rm.module.emoji.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.module.emoji.R;

public class PreviewEmojiPopupWindow extends PopupWindow {
    public static final int TALL_MODE = 0;
    public static final int SMALL_MODE = 1;
    private ImageView ivPreview;
    private TextView tvDesc;
    private LinearLayout llContent;
    private int tallHeight;
    private int smallHeight;
    private String emojiDesc;
    private String mImagePath;
    private Context mContext;

    public PreviewEmojiPopupWindow(Context context) {
        // The popup starts at the tall height, because the same dimen is read again for
        // tallHeight.
        super(LayoutInflater.from(context).inflate(R.layout.popup_emoji_preview, null),
                context.getResources().getDimensionPixelSize(R.dimen.width_emoji_preview_popupwindow),
                context.getResources().getDimensionPixelSize(R.dimen.height_emoji_preview_popupwindow)
        );
        mContext = context;
        tallHeight = context.getResources().getDimensionPixelSize(R.dimen.height_emoji_preview_popupwindow);
        smallHeight = context.getResources().getDimensionPixelSize(R.dimen.small_height_emoji_preview_popupwindow);
        ivPreview = (ImageView) getContentView().findViewById(R.id.iv_preview);
        tvDesc = (TextView) getContentView().findViewById(R.id.tv_desc);
        llContent = (LinearLayout) getContentView().findViewById(R.id.ll_content);
        setOutsideTouchable(true);
    }

    /**
     * x and y are ignored. The popup is anchored to parent and shifted up by its current height,
     * which depends on the last update(int) mode.
     */
    public void showAtLocation(String imagePath, String emojiDesc, View parent, int x, int y) {
        this.emojiDesc = emojiDesc;
        mImagePath = imagePath;
        showAsDropDown(parent, 0, -getHeight(), 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        Glide.with(mContext).load(mImagePath).into(ivPreview);
        updateDesc();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        VdsAgent.showAsDropDown(this, anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        Glide.with(mContext).load(mImagePath).into(ivPreview);
        updateDesc();
        super.showAtLocation(parent, gravity, x, y);
        VdsAgent.showAtLocation(this, parent, gravity, x, y);
    }

    public void update(String imagePath, String emojiDesc, int x, int y, int width, int height) {
        mImagePath = imagePath;
        this.emojiDesc = emojiDesc;
        Glide.with(mContext).load(mImagePath).into(ivPreview);
        updateDesc();
        super.update(x, y, width, height);
    }

    public void updateDesc() {
        // Resets the size to 16sp on every call, so shrinking done for an earlier long description
        // does not carry over.
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//防止手机字体设置过大时，文字过大遮挡
        tvDesc.setText(emojiDesc);
        // emojiDesc must be non-null here, because isEmpty and measureText are called on it.
        if (emojiDesc.isEmpty()) {
            tvDesc.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvDesc, View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvDesc, View.VISIBLE);
        }
        float descWidth = tvDesc.getPaint().measureText(emojiDesc);
        float emojiPopUpwidth = mContext.getResources().getDimension(R.dimen.width_preview_textview_desc);
        if (descWidth > emojiPopUpwidth) {//描述文字宽度>预览区域宽度的时候，按比例设置文字
            // The width is measured at 16sp. When it does not fit, the available width is divided
            // by the character count and used as a pixel size. For example, 200 px for 25
            // characters gives a text size of 8 px.
            float ratio = emojiPopUpwidth / (float) tvDesc.length();//比例
            tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, ratio);
        }
    }

    /**
     * Only TALL_MODE and SMALL_MODE change anything; any other value is ignored. setHeight does
     * not resize a popup that is already showing until it is shown or updated again.
     */
    public void update(int model) {
        switch (model) {
            case TALL_MODE:
                setHeight(tallHeight);
                llContent.setBackgroundResource(R.drawable.emoji_bg_preview);
                break;
            case SMALL_MODE:
                setHeight(smallHeight);
                llContent.setBackgroundResource(R.drawable.emoji_bg_preview_small);
                break;
            default:
                break;
        }
    }
}
