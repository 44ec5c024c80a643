/*
 * Previews an animated GIF in a popup. Each show or update loads the stored path through Glide as
 * a GIF, sets the description text and picks a left, centre or right background from positionMode.
 * showAtLocation(String...) and update(String...) store the path and description before calling
 * the plain show. setPositionMode takes effect only at the next show or update, because only those
 * call updateBackground.
 */
package com.rm.module.emoji.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.module.emoji.R;

public class PreviewGifPopupWindow extends PopupWindow {

    /**
     * Values for positionMode. CENTER is the default, and any other value also gets the centre
     * background.
     */
    public static final int CENTER = 1;
    public static final int LEFT = 0;
    public static final int RIGHT = 2;
    private ImageView ivPreview;
    private TextView tvDesc;
    private LinearLayout llContent;
    private String gifDesc;
    private String mImagePath;
    private Context mContext;
    private int positionMode = CENTER;

    public PreviewGifPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_gif_preview, null),
                context.getResources().getDimensionPixelSize(R.dimen.width_gif_preview_popupwindow),
                context.getResources().getDimensionPixelSize(R.dimen.height_gif_preview_popupwindow));
        mContext = context;
        ivPreview = (ImageView) getContentView().findViewById(R.id.iv_preview);
        tvDesc = (TextView) getContentView().findViewById(R.id.tv_desc);
        llContent = (LinearLayout) getContentView().findViewById(R.id.ll_content);
        setOutsideTouchable(true);
    }

    public void showAtLocation(String imagePath, String gifDesc, View parent, int x, int y) {
        mImagePath = imagePath;
        this.gifDesc = gifDesc;
        // Passes gravity 0, so x and y are used as given.
        showAtLocation(parent, 0, x, y);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        Glide.with(mContext)
                .asGif()
                .load(mImagePath)
                .into(ivPreview);
        tvDesc.setText(gifDesc);
        updateBackground();
        super.showAtLocation(parent, gravity, x, y);
        VdsAgent.showAtLocation(this, parent, gravity, x, y);
    }

    public void update(String imagePath, String gifDesc, int x, int y, int width, int height) {
        mImagePath = imagePath;
        this.gifDesc = gifDesc;
        Glide.with(mContext)
                .asGif()
                .load(mImagePath)
                .into(ivPreview);
        tvDesc.setText(gifDesc);
        updateBackground();
        // Applies the new position and size to the popup after its content has been refreshed.
        super.update(x, y, width, height);
    }

    private void updateBackground() {
        int backgroundRes;
        switch (positionMode) {
            case CENTER:
                backgroundRes = R.drawable.gif_bg_center_preview;
                break;
            case LEFT:
                backgroundRes = R.drawable.gif_bg_left_preview;
                break;
            case RIGHT:
                backgroundRes = R.drawable.gif_bg_right_preview;
                break;
            default:
                backgroundRes = R.drawable.gif_bg_center_preview;
                break;
        }
        llContent.setBackgroundResource(backgroundRes);
    }

    public void setPositionMode(int positionMode) {
        this.positionMode = positionMode;
    }

}
