/*
 * Chat footer with an original-quality toggle, shown as a checkmark icon, and a send button that
 * ends the preview with RESULT_SEND_CODE. initView stores the activity because updateOriginIcon
 * and setButtonStyle read it later, so initView must run first. Sending with nothing selected
 * falls back to the current page's photo, which is refused when over 10 MiB. File length is not
 * displayed and max goes unused here.
 */
package com.rm.kit.lib_carchat_media.picker.preview.photo.strategy;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.preview.photo.ChatPhotoPreviewActivity;
import com.rm.kit.lib_carchat_media.picker.view.DebounceClickListener;
import com.rm.kit.lib_carchat_media.picker.widget.MediaToast;

public class ChatPhotoPreviewStrategy extends BasePhotoPreviewStrategy {

    private TextView tvOriginal;
    private Button btnSend;

    /**
     * Set in initView; null until then.
     */
    private ChatPhotoPreviewActivity activity;

    public ChatPhotoPreviewStrategy(int max) {
        super(max);
    }

    @Override
    public int getLayout() {
        return R.layout.lib_carchat_media_layout_preview_footer;
    }

    @Override
    public void initView(final ChatPhotoPreviewActivity activity, View convertView) {
        this.activity = activity;
        tvOriginal = (TextView) convertView.findViewById(R.id.tv_original);
        tvOriginal.setEnabled(true);
        // Draws the icon for the activity's current flag before any click, so a preview opened in
        // original mode shows it checked.
        updateOriginIcon();
        tvOriginal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (activity.isOriginal()) {
                    activity.setOriginal(false);
                } else {
                    activity.setOriginal(true);
                }
                updateOriginIcon();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        btnSend = (Button) convertView.findViewById(R.id.btn_send);
        btnSend.setOnClickListener(new DebounceClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (activity.getmSelectedPhotos().size() == 0) {
                    Media photo = activity.getAllPhotos().get(activity.getViewPagerCurrentItem());

                    //判断大小,兼容大图发送
                    if (isImageSizeLimit(photo.size)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    activity.getmSelectedPhotos().add(photo);
                }
                activity.done(ChatPhotoPreviewActivity.RESULT_SEND_CODE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void updateOriginIcon() {
        // Only the left compound drawable is set; the intrinsic-bounds variant sizes it, so no
        // setBounds is needed.
        int drawable = activity.isOriginal() ? R.drawable.lib_carchat_media_icon_selected : R.drawable.lib_carchat_media_icon_unselect;
        tvOriginal.setCompoundDrawablesWithIntrinsicBounds(drawable,0,0,0);
    }

    /**
     * Left empty: this layout has no file-size label.
     */
    @Override
    public void setFileLength(long length) {
    }

    @Override
    public void setButtonStyle(int size) {
        if (size == 0) {
            btnSend.setText(activity.getResources().getString(R.string.lib_carchat_media_chat_send));
        } else {
            // The count is passed as the format argument of the string resource; max is not shown.
            btnSend.setText(activity.getString(R.string.lib_carchat_media_chat_media_send_item_num, size));
        }
    }

    @Override
    public void showToast(Context context) {
        MediaToast.showToast(context, R.string.lib_carchat_media_chat_media_select_max_num);
    }

    @Override
    public boolean isImageSizeLimit(long length) {
        // 1024*1024*10 is 10485760 bytes; exactly that size passes and 10485761 is rejected.
        return length > 1024 * 1024 * 10;
    }
}
