/*
 * Builds a base screen that sets up its layout in a fixed order of hooks, styles the status bar,
 * and turns raw touches into horizontal swipes or taps. onCreate runs initBeforeViewCreated before
 * super.onCreate, then inflates the subclass layout, records the screen size and styles the status
 * bar. It then calls setUpView, setUpData and setUpListener in that order. onTouchEvent stores the
 * down point, and on release either calls moveToRight or moveToLeft from MoveListener, throttled,
 * or reports a click at the down point.
 */
package com.rm.kit.lib_carchat_media.camera.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.camera.MoveListener;

/**
 * Activity基类
 */
public abstract class BaseTouchActivity extends AppCompatActivity implements MoveListener {
    /**
     * Coordinates of the last ACTION_DOWN, used on ACTION_UP both to measure the horizontal swipe
     * and as the click position.
     */
    private float mPosX = 0;
    private float mPosY = 0;
    /**
     * Minimum gap in milliseconds between two handled swipes.
     */
    private static final long DOUBLE_TIME=700;
    /**
     * Time of the last handled swipe; it starts at 0, so the first swipe always passes the time
     * check.
     */
    private long lastMoveTime=0;

    public static final float DEFAULT_X_DISTANCE=30;

    /**
     *  相对于按下点横向移动超过该距离视为滑动
     */
    protected abstract float getMoveXDistance();


    protected int mScreenWidth;
    protected int mScreenHeight;
    protected View mContentView;

    /****抽象方法，子类去实现*******/
    //设置当前Activity显示的布局ID
    protected abstract int setLayoutResourceID();
    //点击某个点
    protected abstract void clickPoint(Point point,MotionEvent event);
    //加载布局前初始化的操作
    protected void initBeforeViewCreated(){ }

    //初始化控件
    protected void setUpView() { }

    //加载数据
    protected void setUpData() { }

    //设置监听器
    protected void setUpListener() { }

    /***************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so work done here runs before the window and layout exist.
        initBeforeViewCreated();

        //设置显示方向
        setRequestedOrientation(initRequestOrientation());

        super.onCreate(savedInstanceState);
        //通过布局ID加载当前Activity的view
        mContentView = View.inflate(this, setLayoutResourceID(), null);
        setContentView(mContentView);

        //获取屏幕高度与宽度
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        // Read from the application's display metrics once per onCreate.
        mScreenHeight = metrics.heightPixels;

        setStatusBar();

        //初始化View
        setUpView();

        //加载数据
        setUpData();

        //设置监听器
        setUpListener();
    }

    //设置屏幕的显示的方向
    protected int initRequestOrientation(){
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    protected  void setStatusBar()
    {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarColor(R.color.colorPrimary) //设置状态栏颜色
                    .fitsSystemWindows(true) //解决状态栏和布局重叠问题
                    .statusBarDarkFont(true)  //设置状态栏字体颜色
                    .keyboardEnable(true)  //解决软键盘与底部输入框冲突问题
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)//设置软键盘模式
                    .init();
        }
        else {
            ImmersionBar.with(this).statusBarColor(R.color.text_color_title3) // 黑色背景的状态栏，这里颜色要注意
                    .statusBarDarkFont(true, 0.2f) //如果不支持状态栏字体颜色改变，状态栏用
                    .fitsSystemWindows(true) //解决状态栏和布局重叠问题
                    .keyboardEnable(true)  //解决软键盘与底部输入框冲突问题
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)//设置软键盘模式
                    .init();
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPosX = event.getX();
                mPosY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                // Only the horizontal offset counts, and it must exceed getMoveXDistance. If that
                // returns 30, down at x=100 and up at x=140 gives +40 and is a right swipe, while
                // up at x=120 gives +20 and falls to the click branch.
                if (upX - mPosX > 0&& Math.abs(upX-mPosX)>getMoveXDistance()) {
                    // A swipe within 700 ms of the last handled one is dropped without a callback,
                    // but it still reaches super.onTouchEvent.
                    if(System.currentTimeMillis()-lastMoveTime>DOUBLE_TIME){
                        // 往右移动
                        moveToRight();
                        lastMoveTime=System.currentTimeMillis();
                    }
                } else if (upX - mPosX < 0&& Math.abs(upX-mPosX)>getMoveXDistance()) {
                    if(System.currentTimeMillis()-lastMoveTime>DOUBLE_TIME){
                        // 往左移动
                        moveToLeft();
                        lastMoveTime=System.currentTimeMillis();
                    }
                }else {
                    // The click reports the down coordinates, not the up position, and returns
                    // false without calling super.onTouchEvent.
                    Point point=new Point();
                    point.x=(int)mPosX;
                    point.y=(int)mPosY;
                    clickPoint(point,event);

                    return false;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
    @Override
    protected void onDestroy() {
        // Releases the ImmersionBar state bound to this activity before the activity is torn down.
        ImmersionBar.with(this).destroy();//必须调用该方法，防止内存泄漏
        super.onDestroy();
    }


    /*****系统方法快速的返回相应名称的控件引用*****/
    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // at the caller's assignment.
        return (T) super.findViewById(id);
    }



}
