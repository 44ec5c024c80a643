/*
 * Shared footer for the RW-style previews: it inflates the RW footer layout, wires an
 * original-quality toggle and a completion button, and shows file sizes. initView must run before
 * setFileLength or setButtonStyle, because those write to views it looks up. The toggle flips the
 * activity's original flag and recolors itself, darker when on. Completion ends the preview with
 * RESULT_UPDATE_CODE. If nothing is selected, it first adds the photo on screen, unless the
 * subclass's isImageSizeLimit rejects it.
 */
package com.rm.kit.lib_carchat_media.picker.preview.photo.strategy;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.preview.photo.ChatPhotoPreviewActivity;
import com.rm.kit.lib_carchat_media.picker.view.DebounceClickListener;

import java.text.DecimalFormat;

/**
 * 功能描述： 服务版，社区版
 */
public abstract class BaseRWPhotoPreviewStrategy extends BasePhotoPreviewStrategy {

    /**
     * These three are assigned only in initView; setFileLength and setButtonStyle throw
     * NullPointerException if called before it, and subclasses restyle radioButton and
     * btnCompletion after calling super.initView.
     */
    public TextView tvFileLength;
    public RadioButton radioButton;
    public TextView btnCompletion;

    public BaseRWPhotoPreviewStrategy(int max) {
        super(max);
    }

    @Override
    public int getLayout() {
        return R.layout.lib_carchat_media_layout_preview_rw_footer;
    }

    @Override
    public void initView(final ChatPhotoPreviewActivity activity, View convertView) {
        tvFileLength = (TextView) convertView.findViewById(R.id.tv_file_length);
        radioButton = convertView.findViewById(R.id.rb_origin);
        // Selected state and text color both start from the activity's flag, so the toggle opens
        // in sync; the click handler keeps them matched.
        radioButton.setSelected(activity.isOriginal());
        if (activity.isOriginal()) {
            radioButton.setTextColor(radioButton.getContext().getResources().getColor(R.color.c_333333));
        } else {
            radioButton.setTextColor(radioButton.getContext().getResources().getColor(R.color.c_999999));
        }
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (activity.isOriginal()) {
                    activity.setOriginal(false);
                    radioButton.setTextColor(radioButton.getContext().getResources().getColor(R.color.c_999999));
                } else {
                    activity.setOriginal(true);
                    radioButton.setTextColor(radioButton.getContext().getResources().getColor(R.color.c_333333));
                }
                radioButton.setSelected(activity.isOriginal());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        btnCompletion = (TextView) convertView.findViewById(R.id.btn_completion);
        btnCompletion.setOnClickListener(new DebounceClickListener() {


            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // With nothing picked, completing sends the photo on the current pager page
                // instead; if isImageSizeLimit rejects it, the click does nothing.
                if (activity.getmSelectedPhotos().size() == 0) {
                    Media photo = activity.getAllPhotos().get(activity.getViewPagerCurrentItem());

                    //判断大小,兼容大图发送
                    if (isImageSizeLimit(photo.size)) {
                        // Exit runs before the early return so every enter call has a matching
                        // exit.
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    activity.getmSelectedPhotos().add(photo);
                }
                // Returns RESULT_UPDATE_CODE, whereas the chat footer returns RESULT_SEND_CODE.
                activity.done(ChatPhotoPreviewActivity.RESULT_UPDATE_CODE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void setFileLength(long length) {
        tvFileLength.setText(formatFileSize(length));
    }

    @Override
    public void setButtonStyle(int size) {
        // Size 0 shows just 完成; size 3 with max 9 shows 完成3/9.
        if (size == 0) {
            btnCompletion.setText("完成");
        } else {
            btnCompletion.setText(String.format("完成%1$d/%2$d", size, max));
        }
    }

    /**
     * 获取文件的大小
     */
    private String formatFileSize(long fileS) {//传入的fileS的单位为：字节
        DecimalFormat df = new DecimalFormat("0.0");//格式化小数
        String fileSizeString;
        float temp;
        // Below 1 GiB the size prints in megabytes with one decimal, e.g. 1572864 bytes gives 1.5M
        // and 524288 gives 0.5M; from 1073741824 bytes up it prints gigabytes, e.g. 3221225472
        // gives 3.0G.
        if (fileS < 1024 * 1024 * 1024L) {
            temp = 1024.0F * 1024.0F;
            fileSizeString = df.format((float) fileS / temp) + "M";
        } else if (fileS >= 1024 * 1024 * 1024L) {
            temp = 1024.0F * 1024.0F * 1024.0F;
            fileSizeString = df.format((float) fileS / temp) + "G";
        } else {
            fileSizeString = "size: error";
        }
        return fileSizeString;
    }
}
