/*
 * Shows one picture tile that either displays a chosen image or, through showCount, acts as an add
 * tile with a count label over a placeholder image. The count label and the delete button live in
 * ViewStubs that are inflated on first use and then reused. setItem hides the count label and
 * loads the image with Glide. setDeleteListener reveals the delete button, and showCount hides it
 * again.
 */
package com.welreria.vehicle.chargemap.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.chargemap.bean.ImageItem;
import com.welreria.vehicle.charge.util.RoundedCorners2;

import java.io.File;

public class ItemEvaluationPic extends RelativeLayout
{
	private final Context context;

	ImageView imageView;
	private ImageView deleteView;
	private TextView  countView;

	ViewStub countStub;
	ViewStub deleteStub;

	private ImageItem item;

	public ItemEvaluationPic(Context context)
	{
		this(context, null);
	}

	public ItemEvaluationPic(Context context,
	                         @Nullable AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ItemEvaluationPic(Context context,
	                         @Nullable AttributeSet attrs,
	                         int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		this.context = context;
		// Inflates the layout into this view itself, so initViews can find its children right
		// after.
		View.inflate(context, R.layout.vehicle_chargemap_view_evaluation_pic, this);
		initViews();
	}

	private void initViews()
	{
		imageView = findViewById(R.id.iv_img);
		countStub = findViewById(R.id.vs_count);
		deleteStub = findViewById(R.id.vs_del);
	}

	public ImageItem getItem()
	{
		return item;
	}

	/**
	 * Turns the tile into the add tile: the text, such as "2/3", is shown as the count label, and
	 * the image is reset to the add-photo drawable.
	 */
	public void showCount(String text)
	{
		if(deleteView != null){
			deleteView.setVisibility(GONE);
		}
		if(countView == null)
		{
			// A ViewStub replaces itself when inflated, so the created view is cached here and the
			// stub is never inflated twice.
			countView = (TextView) countStub.inflate();
		}
		countView.setVisibility(VISIBLE);
		VdsAgent.onSetViewVisibility(countView, VISIBLE);
		countView.setText(text);

		imageView.setImageResource(R.drawable.vehicle_chargemap_add_photo);
	}

	public void setDeleteListener(OnClickListener listener)
	{
		if(deleteView == null){
			deleteView = (ImageView) deleteStub.inflate();
		}

		deleteView.setVisibility(VISIBLE);
		deleteView.setOnClickListener(listener);
	}

	/**
	 * item and its path must be non-null. The item is kept so getItem can map the tile back to its
	 * entry.
	 */
	public void setItem(ImageItem item)
	{
		this.item = item;

		String path = item.getPath();

		if(countView != null)
		{
			countView.setVisibility(GONE);
			VdsAgent.onSetViewVisibility(countView, GONE);
		}

		Uri uri;

		// A path with the content: scheme is used as a URI as it is; any other path is treated as
		// a file on disk.
		if(path.startsWith("content:")){
			uri = Uri.parse(path);
		}
		else {
			File file = new File(path);
			uri = Uri.fromFile(file);
		}
		// Center-crops the image to fill the view, then applies RoundedCorners2, in that order.
		Glide.with(context)
		     .load(uri)
		     .apply(new RequestOptions()
				     .transform(new CenterCrop(),new RoundedCorners2(3)))
		     .into(imageView);
	}
}
