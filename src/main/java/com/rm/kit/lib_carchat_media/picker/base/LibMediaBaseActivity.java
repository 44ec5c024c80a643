/*
 * Base activity that runs a fixed setup sequence in onCreate and releases the ImmersionBar tied to
 * the activity in onDestroy.
 */
package com.rm.kit.lib_carchat_media.picker.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;

public abstract class LibMediaBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout is set first so that the later hooks can reach its views,
        // followed by the status bar, views, data and finally listeners. Every hook except the
        // layout one does nothing by default.
        setContentView(setLayoutResourceID());
        setStatusBar();
        setUpView();
        setUpData();
        setUpListener();
    }

    /**
     * 设置布局文件
     *
     * @return layoutResID
     */
    protected abstract int setLayoutResourceID();

    /**
     * 设置状态栏
     */
    protected void setStatusBar() {

    }

    /**
     * 实例化view或setContentView后的操作
     */
    protected void setUpView() {

    }

    /**
     * 数据相关的操作
     */
    protected void setUpData() {

    }

    /**
     * 设置监听事件
     */
    protected void setUpListener() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

}
