/*
 * Pages one emoji group. The constructor splits a DataBean into pages with
 * EmojiDataHelper.parseBean, and instantiateItem turns each page into a RecyclerView grid. Type 1
 * builds a 4-column GIF grid; every other type builds an 8-column emoji grid. A
 * SimpleMovePreviewListener on each grid reports the cell under the finger, and a popup preview is
 * shown above it. The two popup windows and lastMode belong to this adapter instance and are
 * shared by all its pages.
 */
package com.rm.module.emoji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.rm.module.emoji.core.EmojiClient;
import com.rm.module.emoji.entity.DataBean;
import com.rm.module.emoji.entity.EmojiBean;
import com.rm.module.emoji.helper.EmojiDataHelper;
import com.rm.module.emoji.simple.OnMovePreviewListener;
import com.rm.module.emoji.simple.SimpleMovePreviewListener;
import com.rm.module.emoji.util.SizeUtils;
import com.rm.module.emoji.widget.PreviewEmojiPopupWindow;
import com.rm.module.emoji.widget.PreviewGifPopupWindow;

import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {
  private List<List<EmojiBean>> mData;
  private int mType;
  private EmojiItemClickListener mEmojiItemClickListener;

  public EmojiPagerAdapter(DataBean data, EmojiItemClickListener emojiItemClickListener) {
    this.mData = EmojiDataHelper.parseBean(data);
    this.mType = data.getType();
    this.mEmojiItemClickListener = emojiItemClickListener;
    // Both popups are built from the EmojiClient context and reused by every page this adapter
    // creates.
    if (mGIfPopupWindow == null) {
      mGIfPopupWindow = new PreviewGifPopupWindow(EmojiClient.getInstance().getContext());
    }
    if (mEmojiPopupWindow == null) {
      mEmojiPopupWindow = new PreviewEmojiPopupWindow(EmojiClient.getInstance().getContext());
    }
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    // Each entry of mData is one page's list of beans.
    final List<EmojiBean> list = mData.get(position);
    final Context context = container.getContext();
    final RecyclerView rv;
    if (mType == 1) {
      rv = new RecyclerView(context);
      // 8dp padding on left, top and right. With clipToPadding off, items can scroll into the
      // padding.
      rv.setPadding(SizeUtils.dp2px(8), SizeUtils.dp2px(8), SizeUtils.dp2px(8), 0);
      rv.setClipToPadding(false);
      rv.setLayoutManager(new GridLayoutManager(context, 4));
      EmojiGifGridAdapter adapter = new EmojiGifGridAdapter(mEmojiItemClickListener);
      adapter.setData(list);
      rv.setAdapter(adapter);
      rv.addOnItemTouchListener(new SimpleMovePreviewListener(rv, new OnMovePreviewListener() {
        @Override
        public void onPreview(final View v, final int position) {
          // Stops the parent ViewPager from intercepting, so dragging across cells keeps
          // previewing instead of swiping pages.
          rv.getParent().requestDisallowInterceptTouchEvent(true);
          final EmojiBean data = list.get(position);
          // Strips square brackets for the label, e.g. "[smile]" becomes "smile".
          String name = data.getDesc().replaceAll("\\[", "").replaceAll("\\]", "");
          // 获取在窗口内的坐标
          int[] location = new int[2];
          v.getLocationInWindow(location);
          int x = location[0]; //x方向坐标
          int y = location[1]; //y方向坐标
          int p = SizeUtils.dp2px(8);
          int pX = x;
          // The popup's top is one popup-height above the cell's top, so it sits directly above
          // the cell.
          int pY = y - mGIfPopupWindow.getHeight();

          // 重新布局弹框位置
          int mode;
          // Column is position % 4. The right column (mode 2) aligns the popup's right edge with
          // the cell, pulled in by p. The left column (mode 0) shifts right by p. Middle columns
          // center it. Example: popup 200, cell 80, p 16 gives x-136 on the right and x-60 in the
          // middle.
          if (position % 4 == 3) {
            mode = 2;
            pX -= (mGIfPopupWindow.getWidth() - v.getWidth() + p);
          } else if (position % 4 == 0) {
            mode = 0;
            pX += p;
          } else {
            mode = 1;
            pX -= (mGIfPopupWindow.getWidth() - v.getWidth()) / 2;
          }
          mGIfPopupWindow.setPositionMode(mode);

          // show
          String path = EmojiClient.getInstance().getGifPath(data.getDesc());
          // A popup that is already showing is moved and refilled in place rather than shown
          // again.
          if (mGIfPopupWindow.isShowing()) {
            mGIfPopupWindow.update(path, name, pX, pY, mGIfPopupWindow.getWidth(), mGIfPopupWindow.getHeight());
          } else {
            mGIfPopupWindow.showAtLocation(path, name, v, pX, pY);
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
      EmojiGridAdapter adapter = new EmojiGridAdapter(mEmojiItemClickListener);
      adapter.setData(list);
      rv.setAdapter(adapter);
      rv.addOnItemTouchListener(new SimpleMovePreviewListener(rv, new OnMovePreviewListener() {
        @Override
        public void onPreview(final View v, final int position) {
          rv.getParent().requestDisallowInterceptTouchEvent(true);
          final EmojiBean data = list.get(position);
          // 获取在窗口内的坐标
          int[] location = new int[2];
          v.getLocationInWindow(location);
          int x = location[0];
          int y = location[1];
          // Centered horizontally over the cell with bottoms aligned. Example: popup 120 wide and
          // cell 40 gives pX = x-40.
          int pX = x - (mEmojiPopupWindow.getWidth() - v.getWidth()) / 2;
          int pY = y - (mEmojiPopupWindow.getHeight() - v.getHeight());

          // show
          String path = EmojiClient.getInstance().getEmojiPath(data.getDesc());
          String desc = data.getDesc();
          String text;
          // Only descriptions starting with "[" produce a label; any other desc gives an empty
          // label.
          if (!TextUtils.isEmpty(desc) && desc.startsWith("[")) {
            text = desc.replaceAll("\\[", "").replaceAll("\\]", "");
          } else {
            text = "";
          }
          // Mode 0 means a label is shown, mode 1 means none. update(mode) runs only on a change;
          // lastMode starts at -1, so the first preview always applies it.
          int mode = text.isEmpty() ? 1 : 0;
          if (mode != lastMode) {
            mEmojiPopupWindow.update(mode);
            lastMode = mode;
          }
          // The delete cell shows no preview and closes any open one.
          if (data.isDelete) {
            if (mEmojiPopupWindow.isShowing()) {
              mEmojiPopupWindow.dismiss();
            }
          } else {
            if (mEmojiPopupWindow.isShowing()) {
              mEmojiPopupWindow.update(path, text, pX, pY, mEmojiPopupWindow.getWidth(), mEmojiPopupWindow.getHeight());
            } else {
              mEmojiPopupWindow.showAtLocation(path, text, v, pX, pY);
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
   * Shared by every emoji page of this adapter, so a mode set on one page carries over to the
   * others.
   */
  private int lastMode = -1;
  private PreviewGifPopupWindow mGIfPopupWindow;
  private PreviewEmojiPopupWindow mEmojiPopupWindow;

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
    // instantiateItem returns the page view itself, so identity comparison matches it.
    return view == object;
  }
}
