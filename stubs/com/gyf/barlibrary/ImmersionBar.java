// Stand-in for ImmersionBar 2 (com.gyf.barlibrary, not served): status/navigation bar colours, dark status-bar icons, fit and title-bar offsets on the host window.
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    /** One bar per host (activity or fragment), until destroy(). */
    private static final Map<Object, ImmersionBar> BARS = new WeakHashMap<>();

    private final Activity mActivity;
    private final Object mHost;
    private Window mWindow;

    @ColorInt
    private int statusBarColor = Color.TRANSPARENT;
    @ColorInt
    private int navigationBarColor = Color.BLACK;
    private boolean statusBarDarkFont = false;
    private float statusBarAlpha = 0.0f;
    private boolean fits = false;
    private boolean keyboardEnable = false;
    private int keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;
    private boolean fullScreen = false;
    private View titleBarView;
    private View titleBarMarginTopView;
    private View statusBarView;

    private ImmersionBar(Activity activity, Object host) {
        mActivity = activity;
        mHost = host;
        mWindow = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        return of(activity, activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        if (fragment.getActivity() == null) {
            throw new IllegalArgumentException("Fragment is not attached to an activity");
        }
        return of(fragment.getActivity(), fragment);
    }

    private static synchronized ImmersionBar of(Activity activity, Object host) {
        ImmersionBar bar = BARS.get(host);
        if (bar == null) {
            bar = new ImmersionBar(activity, host);
            BARS.put(host, bar);
        }
        return bar;
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        this.statusBarColor = ContextCompat.getColor(mActivity, statusBarColor);
        return this;
    }

    /** e.g. "#F0F1F1" */
    public ImmersionBar statusBarColor(String statusBarColor) {
        this.statusBarColor = Color.parseColor(statusBarColor);
        return this;
    }

    public ImmersionBar statusBarColorInt(@ColorInt int statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }

    public ImmersionBar navigationBarColor(@ColorRes int navigationBarColor) {
        this.navigationBarColor = ContextCompat.getColor(mActivity, navigationBarColor);
        return this;
    }

    /**
     * The colour the navigation bar fades towards with its alpha; no navigation bar alpha is set
     * through this class, so the bar keeps navigationBarColor.
     */
    public ImmersionBar navigationBarColorTransform(@ColorRes int navigationBarColorTransform) {
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /**
     * @param statusAlpha darkening of the status bar colour used where dark icons aren't supported
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        statusBarDarkFont = isDarkFont;
        statusBarAlpha = isDarkFont && !isSupportStatusBarDarkFont() ? statusAlpha : 0f;
        return this;
    }

    /**
     * fits: the content is laid out below the status bar instead of behind it.
     */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar keyboardMode(int keyboardMode) {
        this.keyboardMode = keyboardMode;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    public ImmersionBar fullScreen(boolean isFullScreen) {
        fullScreen = isFullScreen;
        return this;
    }

    /**
     * The view gets the status bar's height added on top (height and top padding).
     */
    public ImmersionBar titleBar(View view) {
        titleBarView = view;
        return this;
    }

    public ImmersionBar titleBar(@IdRes int viewId) {
        return titleBar(findView(viewId));
    }

    /**
     * The view moves down by the status bar's height (top margin).
     */
    public ImmersionBar titleBarMarginTop(View view) {
        titleBarMarginTopView = view;
        return this;
    }

    /**
     * The view becomes a status bar sized filler in the status bar colour.
     */
    public ImmersionBar statusBarView(View view) {
        statusBarView = view;
        return this;
    }

    public ImmersionBar statusBarView(@IdRes int viewId) {
        return statusBarView(findView(viewId));
    }

    /** In the fragment's view when the bar belongs to a fragment, else in the activity. */
    private View findView(@IdRes int viewId) {
        if (mHost instanceof Fragment && ((Fragment) mHost).getView() != null) {
            View view = ((Fragment) mHost).getView().findViewById(viewId);
            if (view != null) {
                return view;
            }
        }
        return mActivity.findViewById(viewId);
    }

    /** Names these settings so they could be restored by tag later (nothing restores them here). */
    public ImmersionBar addTag(String tag) {
        return this;
    }

    /**
     * Back to the defaults (transparent bar, light icons, no fit).
     */
    public ImmersionBar reset() {
        statusBarColor = Color.TRANSPARENT;
        navigationBarColor = Color.BLACK;
        statusBarDarkFont = false;
        statusBarAlpha = 0f;
        fits = false;
        keyboardEnable = false;
        barHide = BarHide.FLAG_SHOW_BAR;
        fullScreen = false;
        titleBarView = null;
        titleBarMarginTopView = null;
        statusBarView = null;
        return this;
    }

    /**
     * Applies the settings to the window.
     */
    public void init() {
        if (mWindow == null) {
            return;
        }
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The API 21 window colour calls run here on every API level, while the library uses
        // translucent bars with a coloured filler view on API 19 and 20.
        int color = blend(statusBarColor, Color.BLACK, statusBarAlpha);
        mWindow.setStatusBarColor(color);
        mWindow.setNavigationBarColor(navigationBarColor);

        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (fullScreen) {
            uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        switch (barHide) {
            case FLAG_HIDE_BAR:
                uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            case FLAG_HIDE_STATUS_BAR:
                uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
                break;
            case FLAG_HIDE_NAVIGATION_BAR:
                uiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            default:
                break;
        }
        if (barHide != BarHide.FLAG_SHOW_BAR) {
            uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        if (statusBarDarkFont && isSupportStatusBarDarkFont()) {
            uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        mWindow.getDecorView().setSystemUiVisibility(uiFlags);

        ViewGroup content = mWindow.getDecorView().findViewById(android.R.id.content);
        if (content != null) {
            int top = fits ? getStatusBarHeight(mActivity) : 0;
            content.setPadding(content.getPaddingLeft(), top, content.getPaddingRight(), content.getPaddingBottom());
        }
        // Only the soft input mode is set in this stub, while the library also watches layout
        // changes to pad the content while the keyboard is shown.
        if (keyboardEnable) {
            mWindow.setSoftInputMode(keyboardMode);
        }
        if (titleBarView != null) {
            setTitleBar(mActivity, titleBarView);
        }
        if (titleBarMarginTopView != null) {
            applyMarginTop(mActivity, titleBarMarginTopView);
        }
        if (statusBarView != null) {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            if (params != null) {
                params.height = getStatusBarHeight(mActivity);
                statusBarView.setLayoutParams(params);
            }
            statusBarView.setBackgroundColor(color);
        }
    }

    /**
     * Forgets this host's bar (call from onDestroy).
     */
    public void destroy() {
        synchronized (ImmersionBar.class) {
            BARS.remove(mHost);
        }
        mWindow = null;
    }

    /**
     * Alpha becomes the larger of the colour's alpha and 255 times the ratio, while the library
     * blends with ColorUtils.blendARGB, which mixes alpha like the other channels: for alpha 128
     * and ratio 0.2 this gives 128 instead of about 153.
     */
    private static int blend(int color, int toColor, float ratio) {
        if (ratio <= 0f) {
            return color;
        }
        float inverse = 1f - ratio;
        int a = Color.alpha(color);
        int r = (int) (Color.red(color) * inverse + Color.red(toColor) * ratio);
        int g = (int) (Color.green(color) * inverse + Color.green(toColor) * ratio);
        int b = (int) (Color.blue(color) * inverse + Color.blue(toColor) * ratio);
        return Color.argb(Math.max(a, (int) (255 * ratio)), r, g, b);
    }

    /**
     * Dark status bar icons need API 23.
     */
    public static boolean isSupportStatusBarDarkFont() {
        // Only the API level is checked in this stub, while the library also reports dark icons as
        // supported on some vendor systems below API 23.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static int getStatusBarHeight(Activity activity) {
        return systemDimen(activity, "status_bar_height", 24);
    }

    public static int getNavigationBarHeight(Activity activity) {
        return systemDimen(activity, "navigation_bar_height", 48);
    }

    private static int systemDimen(Activity activity, String name, int fallbackDp) {
        Resources resources = activity.getResources();
        int id = Resources.getSystem().getIdentifier(name, "dimen", "android");
        if (id > 0) {
            try {
                return Resources.getSystem().getDimensionPixelSize(id);
            } catch (Resources.NotFoundException ignored) {
                // fall through to the default height
            }
        }
        // When the system dimension is missing, this stub returns 24 dp or 48 dp in pixels, where
        // the library returns 0.
        return (int) (fallbackDp * resources.getDisplayMetrics().density + 0.5f);
    }

    /**
     * Adds the status bar height to the view's height (when fixed) and top padding, once.
     */
    public static void setTitleBar(Activity activity, View view) {
        if (view == null || TITLE_BARS.containsKey(view)) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
        TITLE_BARS.put(view, Boolean.TRUE);
    }

    private static void applyMarginTop(Activity activity, View view) {
        if (MARGIN_TOPS.containsKey(view)) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += getStatusBarHeight(activity);
            view.setLayoutParams(params);
            MARGIN_TOPS.put(view, Boolean.TRUE);
        }
    }

    /** Views already moved down by the status bar height. */
    private static final Map<View, Boolean> TITLE_BARS = new WeakHashMap<>();
    private static final Map<View, Boolean> MARGIN_TOPS = new WeakHashMap<>();
}
