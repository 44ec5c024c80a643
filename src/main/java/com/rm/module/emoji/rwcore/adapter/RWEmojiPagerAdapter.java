/*
 * Turns one emoji group, a DataBean, into a row of swipeable pages, each a RecyclerView grid over
 * one slice of the group's beans. Type 1 groups get a four-column GIF grid and all other types an
 * eight-column emoji grid, and both send taps to the same EmojiItemClickListener. A
 * SimpleMovePreviewListener on each grid reports the cell under the finger, so a preview popup is
 * placed above it, follows as the finger slides, and is dismissed on cancel. The two popups and
 * lastMode are shared by every page this adapter builds.
 */
package com.rm.module.emoji.rwcore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.rm.module.emoji.adapter.EmojiItemClickListener;
import com.rm.module.emoji.entity.DataBean;
import com.rm.module.emoji.entity.EmojiBean;
import com.rm.module.emoji.helper.EmojiDataHelper;
import com.rm.module.emoji.rwcore.RWEmojiClient;
import com.rm.module.emoji.simple.OnMovePreviewListener;
import com.rm.module.emoji.simple.SimpleMovePreviewListener;
import com.rm.module.emoji.util.SizeUtils;
import com.rm.module.emoji.widget.PreviewEmojiPopupWindow;
import com.rm.module.emoji.widget.PreviewGifPopupWindow;

import java.util.List;

public class RWEmojiPagerAdapter extends PagerAdapter {

    /**
     * One inner list per page, as returned by EmojiDataHelper.parseBean; getCount is its size.
     */
    private List<List<EmojiBean>> mData;
    private EmojiItemClickListener mEmojiItemClickListener;
    private PreviewGifPopupWindow mGIfPopupWindow;
    private PreviewEmojiPopupWindow mEmojiPopupWindow;
    private int mType;

    /**
     * Both popups are created once per adapter from the client's context and are reused across all
     * pages and previews.
     */
    public RWEmojiPagerAdapter(DataBean bean, EmojiItemClickListener emojiItemClickListener) {
        mData = EmojiDataHelper.parseBean(bean);
        mType = bean.getType();
        mEmojiItemClickListener = emojiItemClickListener;
        if (mGIfPopupWindow == null) {
            mGIfPopupWindow = new PreviewGifPopupWindow(RWEmojiClient.getInstance().getContext());
        }
        if (mEmojiPopupWindow == null) {
            mEmojiPopupWindow = new PreviewEmojiPopupWindow(RWEmojiClient.getInstance().getContext());
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each call builds a fresh RecyclerView and grid adapter; destroyItem only removes the
        // view.
        List<EmojiBean> list = mData.get(position);
        Context context = container.getContext();
        RecyclerView rv;
        if (mType == 1) {
            rv = new RecyclerView(context);
            rv.setPadding(SizeUtils.dp2px(8),
                    SizeUtils.dp2px(8),
                    SizeUtils.dp2px(8),
                    0);
            rv.setClipToPadding(false);
            rv.setLayoutManager(new GridLayoutManager(context, 4));
            RWEmojiGifGridAdapter gridAdapter = new RWEmojiGifGridAdapter(mEmojiItemClickListener);
            gridAdapter.setData(list);
            rv.setAdapter(gridAdapter);
            rv.addOnItemTouchListener(new SimpleMovePreviewListener(rv, new OnMovePreviewListener() {
                @Override
                public void onPreview(View v, int position) {
                    // Stops the enclosing pager from intercepting the drag, so the finger can
                    // slide across cells while the preview follows.
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    EmojiBean bean = list.get(position);
                    String desc = bean.getDesc().replaceAll("\\[", "").replaceAll("\\]", "");
                    int[] windowOffset = new int[2];
                    v.getLocationInWindow(windowOffset);
                    int x = windowOffset[0];
                    int y = windowOffset[1];
                    // An 8dp inset applied to the popup in the first and last columns.
                    int navigationBarHeight = SizeUtils.dp2px(8);
                    // Puts the popup's bottom edge at the top of the touched cell.
                    y = y - mGIfPopupWindow.getHeight();
                    // popup position mode depends on the grid column of the item
                    int mode = 1;
                    // The column is position % 4. In the last column, the popup's right edge sits
                    // one inset left of the cell's right edge: a cell at x 600 with width 100, a
                    // popup width of 300 and a 24px inset give x = 600 - (300 - 100 + 24) = 376,
                    // so the right edge is at 676. The first column shifts right by the inset, and
                    // middle columns centre the popup over the cell.
                    if (position % 4 == 3) {
                        x = x - (mGIfPopupWindow.getWidth() - v.getWidth() + navigationBarHeight);
                        mode = 2;
                    } else if (position % 4 == 0) {
                        x = x + navigationBarHeight;
                        mode = 0;
                    } else {
                        x = x - (mGIfPopupWindow.getWidth() - v.getWidth()) / 2;
                    }
                    mGIfPopupWindow.setPositionMode(mode);
                    String path = RWEmojiClient.getInstance().getGifPath(bean.getDesc());
                    // A popup that is already showing is moved and given the new GIF instead of
                    // being reopened, so one window is kept while the finger slides.
                    if (mGIfPopupWindow.isShowing()) {
                        mGIfPopupWindow.update(path, desc, x, y, mGIfPopupWindow.getWidth(), mGIfPopupWindow.getHeight());
                    } else {
                        mGIfPopupWindow.showAtLocation(path, desc, v, x, y);
                    }
                }

                @Override
                public void onCancelPreview() {
                    if (mGIfPopupWindow.isShowing()) {
                        mGIfPopupWindow.dismiss();
                    }
                }
            }));
        } else {
            rv = new RecyclerView(context);
            rv.setLayoutManager(new GridLayoutManager(context, 8));
            RWEmojiGridAdapter adapter = new RWEmojiGridAdapter(mEmojiItemClickListener);
            adapter.setData(list);
            rv.setAdapter(adapter);
            rv.addOnItemTouchListener(new SimpleMovePreviewListener(rv, new OnMovePreviewListener() {
                @Override
                public void onPreview(View v, int position) {
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    EmojiBean bean = list.get(position);
                    int[] windowOffset = new int[2];
                    v.getLocationInWindow(windowOffset);
                    int x = windowOffset[0];
                    int y = windowOffset[1];
                    // Centres the popup over the cell horizontally and lines its bottom up with
                    // the cell's bottom: cell y 1000, height 100 and popup height 250 give y =
                    // 850, so the popup's bottom is at 1100.
                    x = x - (mEmojiPopupWindow.getWidth() - v.getWidth()) / 2;
                    y = y - (mEmojiPopupWindow.getHeight() - v.getHeight());
                    String path = RWEmojiClient.getInstance().getEmojiPath(bean.getDesc());
                    String desc = bean.getDesc();
                    // Only a desc starting with "[" produces a caption, with all brackets removed;
                    // any other desc shows no caption.
                    if (TextUtils.isEmpty(desc) || !desc.startsWith("[")) {
                        desc = "";
                    } else {
                        desc = desc.replaceAll("\\[", "").replaceAll("\\]", "");
                    }
                    // 1 when there is no name to show, 0 otherwise
                    int mode = 0;
                    if (desc.isEmpty()) {
                        mode = 1;
                    }
                    // lastMode starts at -1, so the first preview always sets the popup's mode;
                    // after that it is set again only when it changes.
                    if (mode != lastMode) {
                        mEmojiPopupWindow.update(mode);
                        lastMode = mode;
                    }
                    // The delete cell gets no preview, and any popup left open from a previous
                    // cell is closed.
                    if (bean.isDelete) {
                        if (mEmojiPopupWindow.isShowing()) {
                            mEmojiPopupWindow.dismiss();
                        }
                    } else {
                        if (mEmojiPopupWindow.isShowing()) {
                            mEmojiPopupWindow.update(path, desc, x, y, mEmojiPopupWindow.getWidth(), mEmojiPopupWindow.getHeight());
                        } else {
                            mEmojiPopupWindow.showAtLocation(path, desc, v, x, y);
                        }
                    }
                }

                @Override
                public void onCancelPreview() {
                    if (mEmojiPopupWindow.isShowing()) {
                        mEmojiPopupWindow.dismiss();
                    }
                }
            }));
        }
        container.addView(rv);
        return rv;
    }

    /**
     * Shared by all pages of this adapter because it tracks the single emoji popup's current mode.
     */
    private int lastMode = -1;

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page's RecyclerView itself as its key.
        return view == object;
    }
}
