/*
 * Holds one share item's display data: a key name, an image source of any type, and a label, text
 * color and text size that are read from the context's resources once, at construction.
 */
package com.rm.lib.share.ui.resource;

import android.content.Context;

import com.rm.lib.share.defaultui.R;
import com.rm.lib.share.ui.utils.CompatUtils;

public class BaseSharerResource implements ISharerResource {
    private String mName;
    /**
     * Subclasses pass a drawable resource id, boxed as Integer, and GlideUtils.load can take it.
     */
    private Object mImageResource;
    private String mNameContent;
    private int mTextColor;
    private int mTestSize;

    public BaseSharerResource(Context context , String name , Object imageResource , int nameId){
        mName = name;
        mImageResource = imageResource;
        // nameId must be a string resource id, because getString throws for an unknown id.
        mNameContent = context.getString(nameId);
        mTextColor = CompatUtils.getColor(context , R.color.item_default_text_color);
        mTestSize = context.getResources().getDimensionPixelSize(R.dimen.item_default_text_size);
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public Object getImageResource() {
        return mImageResource;
    }

    @Override
    public String getContent() {
        return mNameContent;
    }

    @Override
    public int getTextColor() {
        return mTextColor;
    }

    @Override
    public int getTextSize() {
        return mTestSize;
    }
}
