/*
 * Asks the user to confirm a delete. Cancel dismisses the dialog, while delete only calls the
 * registered listener and does not dismiss, so closing it is left to the listener. setUiBeforShow
 * relies on the two buttons that onCreateView looks up.
 */
package com.welreria.social.view.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rm.kit.widget.dialog.BaseDialog;
import com.welreria.social.R;

/**
 * Description: SocialDeleteSureDialog<br>
 */
public class SocialDeleteSureDialog extends BaseDialog {
    private Context mContext;

    private TextView tvCancle;
    private TextView tvDelete;
    private OnDialogItemClickListener listener;
    public SocialDeleteSureDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View onCreateView() {
        // Passes 0.72 as the width scale to BaseDialog before the content is inflated.
        widthScale(0.72f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.social_dialog_delete_friend_article, null);
        tvCancle = view.findViewById(R.id.tv_delete_sure_cancle);
        tvDelete = view.findViewById(R.id.tv_sure_delete);
        return view;
    }

    @Override
    public void setUiBeforShow() {

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, delete does nothing; the listener is read at click time,
                // so it can also be set after the dialog is shown.
                if (listener != null){
                    listener.onDeleteClick();
                }
            }
        });
    }

    public void setListener(OnDialogItemClickListener listener){
        this.listener = listener;
    }

    /*================自定义回调===============*/

    public interface OnDialogItemClickListener
    {
        void onDeleteClick();
    }
}
