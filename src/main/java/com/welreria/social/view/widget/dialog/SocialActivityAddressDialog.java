/*
 * Shows a bottom-anchored, full-width sheet with a RecyclerView list of addresses. The constructor
 * inflates the layout, makes the dialog cancelable by back or an outside touch, removes the title
 * bar, and sets the content. It then applies the window attributes and builds the list. The back
 * icon dismisses the sheet, and the adapter is filled with four fixed entries.
 */
package com.welreria.social.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.rm.kit.util.RxUtils;
import com.welreria.social.R;
import com.welreria.social.view.rapp.ui.activity.adapter.SocialActivityDialogAddressAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title:活动地址弹窗 </p>
 */
@SuppressWarnings("unchecked")
public class SocialActivityAddressDialog extends Dialog {
    private View rootView;
    private SocialActivityDialogAddressAdapter mAddressAdapter;
    /**
     * Backing list that is handed to the adapter with setNewData. It is typed as Object, so the
     * adapter receives untyped items.
     */
    private List<Object> mAddressDatas;

    public SocialActivityAddressDialog(Context context) {
        super(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.social_dialog_activity_address, null);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Android requires window features to be requested before content is added, so this must
        // precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        initWindowAttrs();
        initView();
    }

    private void initView() {
        // The back icon is wired through RxUtils.clicks with a 1000 argument and dismisses the
        // sheet.
        RxUtils.clicks(rootView.findViewById(R.id.iv_back), 1000, aVoid -> dismiss());
        RecyclerView rvAddress = rootView.findViewById(R.id.rv_address);
        mAddressDatas = new ArrayList<>();
        mAddressAdapter = new SocialActivityDialogAddressAdapter();
        rvAddress.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        rvAddress.setAdapter(mAddressAdapter);
        SizeUtils.dp2px(16);
        // The list always gets exactly four entries, so the adapter shows four rows.
        mAddressDatas.add("");
        mAddressDatas.add("");
        mAddressDatas.add("");
        mAddressDatas.add("");
        mAddressAdapter.setNewData(mAddressDatas);
    }

    private void initWindowAttrs() {
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.DialogAnim);
        // The ARGB value has a zero alpha byte, so the window background is fully transparent and
        // only the inflated layout is drawn.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Together with the MATCH_PARENT width, this pins the dialog to the bottom edge across the
        // full screen width.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(layoutParams);
    }
}
