/*
 * Hosts the feedback form: a grid of selectable feedback types, a free-text field with a live
 * character count, an optional contact field and a grid of attached images, with submission
 * handled by an injected presenter. setUpView injects the presenter, subscribes this view to it,
 * binds views and listeners, then asks for the feedback types, which arrive in
 * loadFeedbackTypeSuccess. The presenter reads form values through the getter methods and reports
 * back through the notify, switch and dialog callbacks. Image picking and previewing go to other
 * activities by request code, and onActivityResult rebuilds mSelectedImageList from the returned
 * media and requests an upload.
 */
package com.rm.module.feedback.views.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.constant.LibMediaKeyCodeConstants;
import com.rm.kit.lib_carchat_media.picker.PickerActivity;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.preview.photo.ChatPhotoPreviewActivity;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGDialog;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.loading.Loading;
import com.rm.module.feedback.FeedbackBusinessProvider;
import com.rm.module.feedback.R;
import com.rm.module.feedback.bean.vo.FeedbackImageItem;
import com.rm.module.feedback.bean.vo.FeedbackTypeVo;
import com.rm.module.feedback.constants.FeedbackConstants;
import com.rm.module.feedback.di.component.DaggerFeedbackPageComponent;
import com.rm.module.feedback.mvp.contract.FeedbackContract;
import com.rm.module.feedback.views.adapter.FeedbackImagePickerAdapter;
import com.rm.module.feedback.views.adapter.FeedbackLabelAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * feedback activity
 */
public class FeedbackActivity extends BaseFeedbackActivity implements FeedbackImagePickerAdapter.OnRecyclerViewItemClickListener, FeedbackContract.IFeedBackView {
    /**
     * Cap on attached images, given to the image adapter when it is built in initData.
     */
    public static int MAX_IMG_COUNT = 10; //max img count
    public NBSTraceUnit _nbs_trace;
    private RelativeLayout contentLayout;
    private ScrollView scrollview;
    private RecyclerView feedbackQuestionOptions;
    private EditText etContent;
    private TextView tvImageCount, tvWordsAmount;
    private RecyclerView recyclerView; //img list
    private EditText etPhone;
    private TextView tvSubmit;
    private RelativeLayout rlRoot;
    private FeedbackLabelAdapter feedbackLabelAdapter;
    /**
     * Starts as an empty list so the label adapter can be built before any types load;
     * loadFeedbackTypeSuccess later replaces this reference with the presenter's list.
     */
    private List<FeedbackTypeVo> mFeedbackTypes = new ArrayList<>();
    private FeedbackImagePickerAdapter feedbackImagePickerAdapter;
    /**
     * Backs the image grid and is returned by getSelectedImageList; selectImages and onDelClick
     * change it in place rather than reassigning it, so the reference already handed out keeps
     * matching the screen.
     */
    private ArrayList<FeedbackImageItem> mSelectedImageList = new ArrayList<>();
    /**
     * Position value the image adapter reports for the add tile; onItemClick treats it as a
     * request to open the picker instead of a preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    @Inject
    FeedbackContract.IFeedbackPresenter mPresenter;

    /**
     * set pageContent view
     *
     * @return layout id
     */
    @Override
    protected int setLayoutResourceID() {
        return R.layout.feedback_activity_feedback;
    }

    /**
     * setup view&fetch data
     */
    @Override
    protected void setUpView() {
        // Injection must come first: mPresenter stays null until the Dagger component built from
        // the shared business component injects it, and the early return below then skips all view
        // setup and fetching.
        DaggerFeedbackPageComponent.builder().feedbackBusinessComponent(FeedbackBusinessProvider.getInstance().getBusinessComponent()).build().inject(this);

        if (mPresenter == null) return;
        // Binds this view to the presenter before anything is fetched; onDestroy reverses this
        // with onUnSubscribe.
        mPresenter.onSubscribe(this);
        /*findview*/
        findViews();
        /*setup listener*/
        setUpListener();
        /*fetch additional data*/
        mPresenter.fetchSelectableFeedbackTypes();
    }

    /**
     * init data
     */
    @Override
    protected void initData() {
        super.initData();
        // Both adapters are built over the still-empty lists; findViews dereferences them, so they
        // must exist before it runs.
        feedbackLabelAdapter = new FeedbackLabelAdapter(R.layout.feedback_labels_item, mFeedbackTypes);
        feedbackImagePickerAdapter = new FeedbackImagePickerAdapter(this, mSelectedImageList, MAX_IMG_COUNT);
    }

    /**
     * set toolBar
     */
    @Override
    protected void initToolbar() {
        getToolbar().setNavigationIcon(R.drawable.res_ic_arrow_back_dark);
        mToolBarTitle.setText(R.string.feedback);
        mToolBarRight.setTextColor(Color.BLACK);
        mToolBarRight.setText(R.string.feedback_mine);
        // The right toolbar action opens FeedbackListActivity with the loaded types; until
        // loadFeedbackTypeSuccess has supplied a non-empty list it only shows a toast.
        RxUtils.clicks(mToolBarRight, unit -> {
            if (mFeedbackTypes == null || mFeedbackTypes.isEmpty()) {
                showShortToast(R.string.feedback_no_types);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(FeedbackConstants.FEEDBACK_TYPES_KEY, (ArrayList<? extends Parcelable>) mFeedbackTypes);
            startActivityWithExtras(FeedbackListActivity.class, bundle);
        });
    }

    /**
     * findview
     */
    private void findViews() {
        contentLayout = findViewById(R.id.content_layout);
        scrollview = findViewById(R.id.scrollview);
        feedbackQuestionOptions = findViewById(R.id.feedback_question_options);
        etContent = findViewById(R.id.feedback_edt_content);
        tvWordsAmount = findViewById(R.id.tv_words_amount);
        tvImageCount = findViewById(R.id.image_count);
        recyclerView = findViewById(R.id.recyclerView);
        etPhone = findViewById(R.id.et_phone);
        tvSubmit = findViewById(R.id.submit);
        rlRoot = findViewById(R.id.rl_root);

        // The words counter is formatted with a string and the picture counter with an int, the
        // same argument types used when each is updated later.
        tvWordsAmount.setText(String.format(getString(R.string.feedback_count), "0"));
        tvImageCount.setText(String.format(getString(R.string.feedback_pictures_count), 0));

        /*feedback option*/
        feedbackQuestionOptions.setLayoutManager(new GridLayoutManager(this, 3));
        // Types show three per row, and setDefaultOptions runs only once the adapter is attached.
        feedbackQuestionOptions.setAdapter(feedbackLabelAdapter);
        feedbackLabelAdapter.setDefaultOptions();

        /*feedback pictures*/
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Attached images show four per row.
        recyclerView.setAdapter(feedbackImagePickerAdapter);
    }

    /**
     * setup listener
     */
    private void setUpListener() {
        // Refreshes the counter after every edit and switches it to the limit colour from 400
        // characters upward: 399 keeps the normal colour, 400 turns to the limit colour.
        RxTextView.afterTextChangeEvents(etContent).subscribe(charSequenceTextViewTextChangeEvent -> {
            if (charSequenceTextViewTextChangeEvent.editable() != null) {
                tvWordsAmount.setText(String.format(getString(R.string.feedback_count), String.valueOf(charSequenceTextViewTextChangeEvent.editable().length())));
                if (charSequenceTextViewTextChangeEvent.editable().length() >= 400) {
                    tvWordsAmount.setTextColor(getResources().getColor(R.color.feedback_letter_limit));
                } else {
                    tvWordsAmount.setTextColor(getResources().getColor(R.color.feedback_letter_normal));
                }
            }
        });

        /*submit btn*/
        RxUtils.clicks(tvSubmit, unit -> {
            // Checks run in order, network, then a selected type, then non-empty advice text, and
            // stop at the first failure with a long toast; only when all pass is submitFeedback
            // called. The contact field is not checked here.
            if (!NetworkUtils.isConnected()) {
                MGToast.showLongToast(this, StringUtils.getString(R.string.feedback_no_net_info));
                return;
            }
            if (TextUtils.isEmpty(feedbackLabelAdapter.getFeedBackType())) {
                MGToast.showLongToast(this, getString(R.string.feedback_error_input_correct_number));
                return;
            }
            if (TextUtils.isEmpty(etContent.getText().toString())) {
                MGToast.showLongToast(this, getString(R.string.feedback_tell_me_what_you_want));
                return;
            }
            mPresenter.submitFeedback();
        });

        //prevent scrollView scroll when touch edittext
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the text field can scroll, the parent ScrollView is told not to intercept
                // the gesture so the drag scrolls the text; on ACTION_UP interception is allowed
                // again. Returning false keeps the normal EditText touch handling.
                if (v.getId() == R.id.feedback_edt_content && canVerticalScroll(etContent)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        /*feedback pictures click listener*/
        feedbackImagePickerAdapter.setOnItemClickListener(this);
    }

    /**
     * The range is the text layout height minus the visible text height (view height less compound
     * padding). E.g. layout 600 px, view 300 px, paddings 20 and 20 give 600 - 260 = 340, and
     * scrollY 0 returns true; text shorter than the view gives a negative range, and scrollY 0
     * then returns false.
     */
    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight()
                - editText.getCompoundPaddingTop()
                - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) return false;
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    /**
     * feedbackImagePickerAdapter OnItemClick
     *
     * @param view     itemView
     * @param position 点击的图片位置
     */
    @Override
    public void onItemClick(View view, final int position) {
        // The add tile opens the media picker and any other tile opens a preview; both first
        // request camera and storage permissions and do nothing when they are denied.
        if (position == IMAGE_ITEM_ADD) {
            PermissionsUtil.requestPermission(this, null, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    Intent intent = new Intent(FeedbackActivity.this, PickerActivity.class);
                    intent.putExtra("FROM_KEY", LibMediaKeyCodeConstants.FROM_KEY_RW_COMMUNITY);
                    intent.putExtra("select_mode", LibMediaKeyCodeConstants.PICKER_IMAGE);
                    // Already attached images are sent as the picker's default list; selectImages
                    // later takes the picker's result as the complete new selection.
                    if (mSelectedImageList != null && !mSelectedImageList.isEmpty()) {
                        ArrayList<Media> mediaList = new ArrayList<>(mSelectedImageList.size());
                        for (FeedbackImageItem item : mSelectedImageList) {
                            mediaList.add(new Media(1, item.getPath()));
                        }
                        intent.putParcelableArrayListExtra("default_list", mediaList);
                    }
                    intent.putExtra("FROM_KEY_PICK_MAX", 10);
                    startActivityForResult(intent, LibMediaKeyCodeConstants.PICKER_IMAGE);
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {

                }
            }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        } else {
            PermissionsUtil.requestPermission(this, null, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    // With images present, the tapped image's path goes in as path, and every
                    // image goes in both as a parcelable list and as JSON.
                    if (mSelectedImageList == null || mSelectedImageList.isEmpty()) {
                        return;
                    }
                    Intent intent = new Intent(FeedbackActivity.this, ChatPhotoPreviewActivity.class);
                    FeedbackImageItem feedbackImageItem;
                    ArrayList<Media> mediaList = new ArrayList<>(mSelectedImageList.size());
                    for (int i = 0; i < mSelectedImageList.size(); i++) {
                        feedbackImageItem = mSelectedImageList.get(i);
                        if (i == position) {
                            intent.putExtra("path", feedbackImageItem.getPath());
                        }
                        mediaList.add(new Media(1, feedbackImageItem.getPath()));
                    }
                    intent.putParcelableArrayListExtra("allPhotos", mediaList);
                    intent.putExtra("selectedMedias", GsonUtils.toJson(mediaList));
                    // Preview mode with delete; its allPhotos result comes back through
                    // onActivityResult and replaces the selection.
                    intent.putExtra("From", LibMediaKeyCodeConstants.PREVIEW_IMAGE_WITH_DELETE);
                    startActivityForResult(intent, LibMediaKeyCodeConstants.REQUEST_PREVIEW);
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {

                }
            }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    /**
     * del img from created gallery
     *
     * @param view     itemView
     * @param position deleted img index
     */
    @Override
    public void onDelClick(View view, int position) {
        // Removes in place, then refreshes the adapter and the counter; unlike selectImages, no
        // upload is requested.
        mSelectedImageList.remove(position);
        feedbackImagePickerAdapter.setImages(mSelectedImageList);
        tvImageCount.setText(String.format(getString(R.string.feedback_pictures_count), mSelectedImageList.size()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves the selection unchanged. Only matching request and result
        // code pairs are handled: picker results arrive under select_result, preview results under
        // allPhotos.
        if (data == null) {
            return;
        }
        if (requestCode == LibMediaKeyCodeConstants.PICKER_IMAGE && resultCode == LibMediaKeyCodeConstants.RESULT_PICKER_IMAGE) {
            ArrayList<Media> selectedResult = data.getParcelableArrayListExtra("select_result");
            selectImages(selectedResult);
        } else if (requestCode == LibMediaKeyCodeConstants.REQUEST_PREVIEW && resultCode == LibMediaKeyCodeConstants.RESULT_PREVIEW_PHOTO) {
            ArrayList<Media> selectedResult = data.getParcelableArrayListExtra("allPhotos");
            selectImages(selectedResult);
        }
    }

    /**
     * Rebuilds the selection in the order the media were returned: an attached item with the same
     * name and path is reused as the same object, otherwise a new item is made. Attached images
     * absent from the result are dropped, and a null or empty result clears the selection. E.g.
     * attached [a, b] and result [b, c] give [b reused, c new].
     */
    private void selectImages(ArrayList<Media> selectedResult) {
        List<FeedbackImageItem> mSelectPicsList = new ArrayList<>();
        if (selectedResult != null && !selectedResult.isEmpty()) {
            for (Media media : selectedResult) {
                boolean isExist = false;
                for (FeedbackImageItem item : mSelectedImageList) {
                    if (TextUtils.equals(item.getName(), media.name) && TextUtils.equals(media.path, item.getPath())) {
                        isExist = true;
                        Log.e(TAG_3, " -addImages-文件已经存在，避免再次上传：" + media.path);
                        mSelectPicsList.add(item);
                        break;
                    }
                }
                if (!isExist) {
                    FeedbackImageItem feedbackImageItem = new FeedbackImageItem();
                    feedbackImageItem.setName(media.name);
                    feedbackImageItem.setPath(media.path);
                    mSelectPicsList.add(feedbackImageItem);
                }
            }
        }
        // Cleared and refilled rather than reassigned, keeping the reference handed to the adapter
        // and returned by getSelectedImageList.
        mSelectedImageList.clear();
        mSelectedImageList.addAll(mSelectPicsList);
        feedbackImagePickerAdapter.setImages(mSelectedImageList);

        // Upload is requested only after the list holds the new selection.
        mPresenter.uploadImageFile();

        int imgCount = mSelectedImageList != null ? mSelectedImageList.size() : 0;
        tvImageCount.setText(String.format(getString(R.string.feedback_pictures_count), imgCount));
    }

    @Override
    public String getFeedbackUserAdvice() {
        String adviceContent = etContent.getText().toString();
        return adviceContent;
    }

    @Override
    public String getFeedbackUserContact() {
        String phone = etPhone.getText().toString();
        return phone;
    }

    @Override
    public String getSelectedFeedbackType() {
        // Empty when no type is chosen; the submit check uses the same adapter call.
        return feedbackLabelAdapter.getFeedBackType();
    }

    @Override
    public ArrayList<FeedbackImageItem> getSelectedImageList() {
        // Returns the live list itself, not a copy.
        return mSelectedImageList;
    }

    @Override
    public void showFeedbackSubmitResultDialog() {
        // Confirming closes the dialog and finishes the activity.
        MGDialog.showOnlyConfirmDialog(this, getString(R.string.feedback_upload_fail_commit_succeed), getString(R.string.feedback_reply_in_process),
                getString(R.string.feedback_i_know), (view, dialog) -> {
                    dialog.dismiss();
                    finish();
                });
    }

    @Override
    public void loadFeedbackTypeSuccess(List<FeedbackTypeVo> mFeedbackTypes) {
        // Replaces the field with the presenter's list, so the toolbar action passes these types
        // on.
        this.mFeedbackTypes = mFeedbackTypes;
        feedbackLabelAdapter.setNewData(mFeedbackTypes);
    }

    @Override
    public void notifyImageUploaded(FeedbackImageItem feedbackImageItem) {
        // Lets the image adapter update the tile for one finished upload.
        feedbackImagePickerAdapter.notifyItemUpload(feedbackImageItem);
    }

    @Override
    public void switchSubmitBtnState(boolean enable) {
        tvSubmit.setEnabled(enable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the presenter and drops the reference.
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
            mPresenter = null;
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Adds an on-screen loading indicator on top of the base class behaviour.
        Loading.show(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lifecycle overrides below wrap the base calls with tracing instrumentation; tracing
        // starts before super.onCreate so the base setup falls inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
