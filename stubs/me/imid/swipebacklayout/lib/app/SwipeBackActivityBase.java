// Stand-in for SwipeBackLayout (me.imid.swipebacklayout, not served): what a swipe-back activity offers.
package me.imid.swipebacklayout.lib.app;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /**
     * Slides the activity out and finishes it.
     */
    void scrollToFinishActivity();
}
