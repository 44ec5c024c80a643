/*
 * Lets the user attach up to maxCount pictures, shown as a wrapping row of tiles followed by an
 * add tile that shows the count, such as "1/3". Tapping the add tile opens the PictureSelector
 * gallery with the current pictures preselected, and its result replaces the whole set through
 * setPics. pics is kept in step with the child tiles: addPic appends to both, removeView drops a
 * tile's tagged item, and removeAllViews clears both. After each change, updateAddButton shows the
 * add tile while fewer than maxCount pictures exist and removes it once the limit is reached.
 */
package com.welreria.vehicle.chargemap.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.welreria.vehicle.R;
import com.welreria.vehicle.chargemap.activity.ImagePreviewDelActivity;
import com.welreria.vehicle.chargemap.bean.ImageItem;
import com.welreria.vehicle.charge.util.PictureImageEngine;

import java.util.ArrayList;
import java.util.List;

public class PicFlexBoxLayout extends FlexboxLayout
{
	private final Context context;

	private ItemEvaluationPic addButton;

	/**
	 * Limit for both the picker's selection and the tiles addPic will create.
	 */
	private       int              maxCount = 3;
	private final List<ImageItem> pics     = new ArrayList<>();

	public PicFlexBoxLayout(Context context)
	{
		this(context, null);
	}

	public PicFlexBoxLayout(Context context,
	                        @Nullable AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public PicFlexBoxLayout(Context context,
	                        @Nullable AttributeSet attrs,
	                        int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		this.context = context;
		setFlexWrap(FlexWrap.WRAP);

		// Creates the add tile showing "0/3", so an empty layout still offers a way to pick.
		updateCount(pics.size());
	}

	private void onDeleteClick(ItemEvaluationPic view, View v)
	{
		VdsAgent.lambdaOnClick(v);
		// Removing the tile also drops its item from pics, so the add tile can return: deleting
		// one of 3 pictures brings back "2/3".
		removeView(view);
		updateAddButton();
	}

	private void onPicClick(ItemEvaluationPic view,
	                        View v)
	{
		VdsAgent.lambdaOnClick(v);
		ImageItem item = view.getItem();
		// Each tile is tagged with the same item object that is stored in pics, so indexOf finds
		// its place.
		int position = pics.indexOf(item);
		Intent intent = new Intent(context, ImagePreviewDelActivity.class);
		// Passes the live pics list and the tapped index to the preview activity. context must be
		// an Activity, and the result comes back to that activity with request code 101.
		intent.putExtra("extra_image_items", (ArrayList) pics);
		intent.putExtra("selected_image_position", position);

		((Activity) context).startActivityForResult(intent, 101);
	}

	/**
	 * Copies each ImageItem into a LocalMedia field by field so the picker opens with those
	 * pictures already selected. The callback copies the result back the same way.
	 */
	private void openPicker(View view)
	{
		VdsAgent.lambdaOnClick(view);
		PictureSelectionModel selectionModel = PictureSelector
				.create((Activity) context)
				.openGallery(PictureMimeType.ofImage())
				.imageEngine(PictureImageEngine.getInstance())
				.selectionMode(PictureConfig.MULTIPLE)
				.theme(R.style.vehicle_picker_style)
				.isCamera(true)
				.maxSelectNum(maxCount);

		List<ImageItem> selectData = getPics();
		List<LocalMedia> selectLists = new ArrayList<>();
		for(ImageItem item : selectData)
		{
			LocalMedia localMedia = new LocalMedia();
			localMedia.setId(item.getId());
			localMedia.setPath(item.getPath());
			localMedia.setRealPath(item.getRealPath());
			localMedia.setOriginalPath(item.getOriginalPath());
			localMedia.setCompressPath(item.getCompressPath());
			localMedia.setCutPath(item.getCutPath());
			localMedia.setAndroidQToPath(item.getAndroidQToPath());
			localMedia.setMimeType(item.getMimeType());
			localMedia.setWidth(item.getWidth());
			localMedia.setHeight(item.getHeight());
			localMedia.setSize(item.getSize());
			localMedia.setFileName(item.getFileName());
			localMedia.setParentFolderName(item.getParentFolderName());
			selectLists.add(localMedia);
		}

		selectionModel
				.selectionData(selectLists)
				.isPreviewImage(true)
				.isReturnEmpty(false)
				.forResult(new OnResultCallbackListener<LocalMedia>()
				{
					@Override
					public void onResult(List<LocalMedia> result)
					{
						List<ImageItem> images = new ArrayList<>();
						for(LocalMedia media : result)
						{
							ImageItem item = new ImageItem();
							item.setId(media.getId());
							item.setPath(media.getPath());
							item.setRealPath(media.getRealPath());
							item.setOriginalPath(media.getOriginalPath());
							item.setCompressPath(media.getCompressPath());
							item.setCutPath(media.getCutPath());
							item.setAndroidQToPath(media.getAndroidQToPath());

							item.setMimeType(media.getMimeType());
							item.setWidth(media.getWidth());
							item.setHeight(media.getHeight());
							item.setSize(media.getSize());
							item.setFileName(media.getFileName());
							item.setParentFolderName(media.getParentFolderName());

							images.add(item);
						}

						// The callback builds a new list, so setPics can clear pics before adding
						// these items.
						setPics(images);
					}

					@Override
					public void onCancel()
					{

					}
				});
	}

	/**
	 * Rebuilds from scratch. removeAllViews also clears pics and drops the add tile, null entries
	 * are skipped, addPic stops at maxCount, and the add tile is added last so it follows the
	 * pictures.
	 */
	public void setPics(List<ImageItem> items){
		removeAllViews();
		if(items.size() > 0){
			for(ImageItem item : items){
				if(item == null){
					continue;
				}
				addPic(item);
			}
		}
		updateAddButton();
	}

	@Override
	public void removeAllViews()
	{
		// The add tile is removed and set to null so the next updateCount creates a fresh one at
		// the end.
		if(addButton != null)
		{
			removeView(addButton);
			addButton = null;
		}
		super.removeAllViews();

		pics.clear();
	}

	@Override
	public void removeView(View view)
	{
		super.removeView(view);
		if(view instanceof ItemEvaluationPic)
		{
			// Uses the tag set in addPic. The add tile has no tag, so removing it takes nothing
			// out of pics.
			ImageItem item = (ImageItem) view.getTag();
			pics.remove(item);
		}
	}

	private void updateAddButton()
	{
		int size = pics.size();
		// Below the limit, the add tile is shown or its count updated. At the limit it is removed,
		// so 3 of 3 shows no add tile.
		if(size < maxCount)
		{
			updateCount(size);
		}
		else
		{
			if(addButton != null)
			{
				removeView(addButton);
				addButton = null;
			}
		}
	}

	private void updateCount(int size)
	{
		// Created only when absent, and appended after any existing tiles.
		if(addButton == null)
		{
			addButton = new ItemEvaluationPic(context);
			addButton.setOnClickListener(view ->
			                             {
				                             openPicker(view);
			                             });
			addView(addButton);
		}
		addButton.showCount(size + "/" + maxCount);
	}

	private void addPic(ImageItem item)
	{
		// Items past maxCount are ignored without notice.
		if(pics.size() >= maxCount){
			return;
		}
		pics.add(item);
		// The inflated layout's root must be an ItemEvaluationPic, or this cast fails.
		ItemEvaluationPic itemEvaluationPic = (ItemEvaluationPic) View.inflate(context,
		                                                                       R.layout.vehicle_chargemap_item_comment_pic,
		                                                                       null);
		addView(itemEvaluationPic);
		itemEvaluationPic.setItem(item);
		itemEvaluationPic.setDeleteListener(view ->
		                                    {
			                                    onDeleteClick(itemEvaluationPic,
			                                                  view);
		                                    });
		itemEvaluationPic.setOnClickListener(view ->
		                                     {
			                                     onPicClick(itemEvaluationPic, view);
		                                     });

		// removeView reads this tag to find the tile's item in pics.
		itemEvaluationPic.setTag(item);
	}

	public List<ImageItem> getPics()
	{
		return pics;
	}
}
