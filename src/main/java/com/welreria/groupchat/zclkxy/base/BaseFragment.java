/*
 * Fragment base that inflates getLayoutResId's layout, hands it to initUI, sets dark status-bar
 * icons, and keeps the root for getView lookups.
 */
package com.welreria.groupchat.zclkxy.base;

import android.view.LayoutInflater;
import android.view.View;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public abstract class BaseFragment extends QMUIFragment {

    private View view;

    @Override
    protected View onCreateView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The root is stored so that getView can search it later.
        view = inflater.inflate(getLayoutResId(), null);
        initUI(view);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        return view;
    }

    protected abstract int getLayoutResId();

    protected abstract void initUI(View view);

    public <T extends View> T getView(int viewId) {
        // 通过抽取父容器视图来得到控件的实例
        return (T) view.findViewById(viewId);
    }
}
