/*
 * Collects an identity document's type, holder name and number plus photos of its two sides, then
 * submits them so a vehicle can be bound. A photo from the camera or gallery is compressed with
 * Luban and uploaded to OSS with a cached or freshly requested token. Each successful upload is
 * added to facePhotoPaths or backPhotoPaths and recorded in uploadedFiles under its local path. On
 * submit, the name and number are checked against rules for the selected type. The upload metadata
 * is then posted to the save endpoint, and the returned file ids are passed to
 * CardBindingConfirmActivity. The isFaceSide flag decides which side a deletion event clears.
 */
package com.welreria.vehicle.bind.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.dialog.PhotoSourceDialog;
import com.welreria.vehicle.bindmodule.event.PhotoDeleteEvent;
import com.welreria.vehicle.module.util.ClickDebounceUtil;
import com.welreria.vehicle.common.utils.ImageFileLoader;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.bind.bean.remoterequest.SaveVehicleFileRequest;
import com.welreria.vehicle.bind.oss.OssUploader;
import com.welreria.vehicle.bind.oss.SimpleOssTokenManager;
import com.welreria.vehicle.bind.widgets.LimitEditText;
import com.welreria.vehicle.bind.widgets.WheelView;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.library.base.IViewDelegate;
import com.welreria.vehicle.library.util.StringUtils;
import com.welreria.vehicle.utils.UIUtils;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * 证件认证
 */
public class CardAuthenticationActivity extends BindBaseActivity implements View.OnClickListener {

    private LimitEditText nameEditText;
    private EditText cardNumberEditText;
    private ImageView faceImageView;
    private ImageView backImageView;
    private Button nextButton;
    private TextView typeTextView;
    private WheelView wheelView;
    private RelativeLayout selectWheelLayout;
    private TextView checkErrorHintView;
    private LinearLayout addFaceLayout;
    private LinearLayout addBackLayout;
    private TextView faceTextView, backTextView;
    private ImageView deleteNameImageView, deleteCardImageView;
    private View typeInputView, backLayout, cancelButton, finishButton;
    private PhotoSourceDialog photoSourceDialog;
    /**
     * Index order here is the typeIndex order used everywhere else. It is also the wheel's item
     * order, so a wheel index is a typeIndex. updateTypeLabels maps each index to a card type
     * code: 0 to 1, 1 to 8, 2 to 4, 3 to 2, 4 to 7 and 5 to 10.
     */
    public String[] typeNames = new String[]{
            UIUtils.getString(R.string.vehicle_bind_passport_text),
            UIUtils.getString(R.string.vehicle_bind_hk_text),
            UIUtils.getString(R.string.vehicle_bind_taiwan_text),
            UIUtils.getString(R.string.vehicle_bind_officer_text),
            UIUtils.getString(R.string.vehicle_bind_police_text),
            UIUtils.getString(R.string.vehicle_bind_other_text)};
    /**
     * localPhotoPath is stored by setLocalPhotoPath and read when the camera result arrives.
     */
    private String carNumber, engineNumber, localPhotoPath;
    /**
     * Starts as the intent's card_type, but updateTypeLabels overwrites it whenever the type
     * labels are refreshed. Its value at submit time is the one sent on to the confirm screen.
     */
    private int cardType;
    /**
     * Set when the user opens the photo dialog or the photo viewer for one side. onEvent reads it
     * to decide which side a deletion clears.
     */
    boolean isFaceSide = true;
    /**
     * initialTypeIndex is the last confirmed type. typeIndex is the type currently applied.
     * Comparing them on finish decides whether entered data is discarded.
     */
    private int initialTypeIndex, typeIndex = 0;
    /**
     * New uploads are inserted at index 0, so the newest path comes first. Each list is cleared as
     * a whole on deletion or on a type change. Submitting requires both lists to be non-empty.
     */
    ArrayList<String> facePhotoPaths = new ArrayList<>(), backPhotoPaths = new ArrayList<>();

    /**
     * 已上传成功的照片：本地路径 -> 上传后的文件信息
     */
    private final Map<String, OssUploader.UploadedFile> uploadedFiles = new HashMap<>();

    /**
     * These three accessors are used as method references in saveVehicleFiles to pull one column
     * out of each uploaded file.
     */
    private static String getFileName(OssUploader.UploadedFile file) {
        return file.fileName;
    }

    /**
     * Renders the size as plain decimal text so it can be comma-joined with the other sizes.
     */
    private static String getFileSizeText(OssUploader.UploadedFile file) {
        return String.valueOf(file.fileSize);
    }

    private static String getObjectKey(OssUploader.UploadedFile file) {
        return file.objectKey;
    }

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected void initToolbar() {
        mToolBarTitle.setText(UIUtils.getString(R.string.vehicle_bind_basic_bind_text));
        // Opaque near-black title text, given as an ARGB int.
        mToolBarTitle.setTextColor(0xFF0D0D0D);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_activity_card_authentication;
    }

    @Override
    protected void setUpData() {
        // Makes the status bar white and keeps content out from under it.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(android.R.color.white)
                .init();
    }

    @Override
    protected void setUpListener() {
        // Every clickable view routes to onClick, which branches on the view id.
        typeInputView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        faceImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        addFaceLayout.setOnClickListener(this);
        addBackLayout.setOnClickListener(this);
        deleteNameImageView.setOnClickListener(this);
        deleteCardImageView.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);

        // The submit button is enabled only when both text fields are non-empty and both sides
        // have at least one uploaded photo. The card number watcher and upload success apply the
        // same test.
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads both fields directly rather than using s, so either watcher reaches the
                // same result.
                if (!TextUtils.isEmpty(nameEditText.getText().toString()) && !TextUtils.isEmpty(cardNumberEditText.getText().toString()) && !facePhotoPaths.isEmpty() && !backPhotoPaths.isEmpty()) {
                    updateSubmitState(true);
                } else {
                    updateSubmitState(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon whenever the field has text. The focus listener hides it
                // again when focus leaves.
                if (s.length() > 0) {
                    deleteNameImageView.setVisibility(View.VISIBLE);
                } else {
                    deleteNameImageView.setVisibility(View.GONE);
                }
            }
        });
        cardNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(nameEditText.getText().toString()) && !TextUtils.isEmpty(cardNumberEditText.getText().toString()) && !facePhotoPaths.isEmpty() && !backPhotoPaths.isEmpty()) {
                    updateSubmitState(true);
                } else {
                    updateSubmitState(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    deleteCardImageView.setVisibility(View.VISIBLE);
                } else {
                    deleteCardImageView.setVisibility(View.GONE);
                }
            }
        });
        // On focus change, the clear icon shows only if the field is focused and non-empty.
        nameEditText.setOnFocusChangeListener((v, hasFocus) -> updateNameClearVisibility(v, hasFocus));
        cardNumberEditText.setOnFocusChangeListener((v, hasFocus) -> updateCardClearVisibility(v, hasFocus));
    }

    private void updateCardClearVisibility(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(cardNumberEditText.getText().toString())) {
            deleteCardImageView.setVisibility(View.VISIBLE);
        } else {
            deleteCardImageView.setVisibility(View.GONE);
        }
    }

    private void updateNameClearVisibility(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(nameEditText.getText().toString())) {
            deleteNameImageView.setVisibility(View.VISIBLE);
        } else {
            deleteNameImageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setUpView() {
        nameEditText = findViewById(R.id.et_name);
        cardNumberEditText = findViewById(R.id.et_card_number);
        faceImageView = findViewById(R.id.iv_face_photo);
        backImageView = findViewById(R.id.iv_back_photo);
        nextButton = findViewById(R.id.btn_next);
        TextView tvOpenCarNet = findViewById(R.id.tv_open_car_net);
        typeTextView = findViewById(R.id.tv_type);
        addFaceLayout = findViewById(R.id.ll_add_face);
        addBackLayout = findViewById(R.id.ll_add_back);
        backTextView = findViewById(R.id.tv_back_text);
        faceTextView = findViewById(R.id.tv_face_text);
        deleteNameImageView = findViewById(R.id.iv_del_name_text);
        deleteCardImageView = findViewById(R.id.iv_del_card_text);
        wheelView = findViewById(R.id.wheelview);
        selectWheelLayout = findViewById(R.id.rl_select_wheelview);
        checkErrorHintView = findViewById(R.id.tv_check_error_hint);
        typeInputView = findViewById(R.id.rl_type_input);
        backLayout = findViewById(R.id.rly_back);
        cancelButton = findViewById(R.id.btn_cancel);
        finishButton = findViewById(R.id.btn_finish);

        // Label and type code follow the typeIndex derived from the intent. For example, card_type
        // 8 gives typeIndex 1, and updateTypeLabels sets cardType back to 8. An unknown card_type
        // such as 3 gives typeIndex 0, so cardType becomes 1.
        typeTextView.setText(typeNames[typeIndex]);
        // Html.fromHtml renders any HTML tags in the tip string as styled text.
        tvOpenCarNet.setText(Html.fromHtml(getString(R.string.vehicle_bind_format_bind_car_tips)));
        updateTypeLabels(typeIndex);

        wheelView.setOffset(1);
        // Wheel items are typeNames in the same order, so getSelectedIndex can be used directly as
        // typeIndex.
        wheelView.setItems(Arrays.asList(typeNames));

        photoSourceDialog = new PhotoSourceDialog(this);
        photoSourceDialog.setCallback(new PhotoSourceCallback(this));

        // Registration lets onEvent receive PhotoDeleteEvent. onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initBeforeViewCreated() {
        carNumber = getIntent().getStringExtra("car_number");
        engineNumber = getIntent().getStringExtra("engine_number");
        // Falls back to 0 when the extra is absent, which the switch below treats like any unknown
        // code.
        cardType = getIntent().getIntExtra("card_type", 0);
        // 重置默认证件类型，default 为 typeIndex=0
        switch (cardType) {
            // Inverse of the mapping in updateTypeLabels. Code 1 and every unlisted code fall to
            // the passport index 0.
            case 8:
                typeIndex = 1;
                break;
            case 4:
                typeIndex = 2;
                break;
            case 2:
                typeIndex = 3;
                break;
            case 7:
                typeIndex = 4;
                break;
            case 10:
                typeIndex = 5;
                break;
            default:
                typeIndex = 0;
                break;
        }
        // The starting type counts as already confirmed, so confirming it again in the wheel keeps
        // entered data.
        initialTypeIndex = typeIndex;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Clicks that ClickDebounceUtil rejects for this view within 500 ms are dropped before any
        // handling.
        if (!ClickDebounceUtil.isValidClick(v, 500L)) {
            return;
        }
        Bundle extras = new Bundle();
        // Defaults to the front list. The viewer branches below replace this entry with the list
        // for the tapped side.
        extras.putStringArrayList("photo_paths", facePhotoPaths);

        int id = v.getId();
        if (id == R.id.iv_del_name_text) {
            nameEditText.setText("");

        } else if (id == R.id.iv_del_card_text) {
            cardNumberEditText.setText("");

        } else if (id == R.id.rl_type_input) {
            // Opens the type picker and hides the soft keyboard so it does not cover the wheel. It
            // also pre-selects the currently applied type.
            selectWheelLayout.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            View view = getWindow().peekDecorView();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            if (typeIndex != -1 && wheelView != null) {
                wheelView.setSelection(typeIndex);
            }

        } else if (id == R.id.btn_next) {
            String name = nameEditText.getText().toString();
            // The name is checked first, and failure returns without checking the number. The hint
            // text always shows the most recent failure.
            if (!StringUtils.isChineseAndLetter(name)) {
                setHintVisible(checkErrorHintView, true, getString(R.string.vehicle_bind_input_name_error));
                return;
            }
            String code = cardNumberEditText.getText().toString();
            boolean isPass = true;
            TextView errorHint = checkErrorHintView;
            // One pattern per type index, each anchored to the whole string. For example, type 1
            // accepts H12345678 (H plus 8 digits) and rejects X12345678.
            switch (typeIndex) {
                case 0:
                    //正则  字母 数字 5至18位
                    Pattern pattern = Pattern.compile("^[A-Za-z0-9]{5,18}$");
                    if (!pattern.matcher(code).matches()) {
                        setHintVisible(errorHint, true, getString(R.string.vehicle_bind_input_passport_error));
                        isPass = false;
                    }
                    break;
                case 1:
                    //正则  H或M开头  数字 8至10位
                    Pattern hkPattern = Pattern.compile("^([HM])[0-9]{8,10}$");
                    if (!hkPattern.matcher(code).matches()) {
                        setHintVisible(errorHint, true, getString(R.string.vehicle_bind_input_hk_error));
                        isPass = false;
                    }
                    break;
                case 2:
                    //正则  数字 8 至 10 位
                    Pattern isbPattern = Pattern.compile("^[0-9]{8,10}$");
                    if (!isbPattern.matcher(code).matches()) {
                        setHintVisible(errorHint, true, getString(R.string.vehicle_bind_input_taiwan_error));
                        isPass = false;
                    }
                    break;
                case 3:
                    //正则  字母 数字 汉字 1至18位
                    Pattern osePattern = Pattern.compile("^[A-Za-z0-9\\u4e00-\\u9fa5]{1,18}$");
                    if (!osePattern.matcher(code).matches()) {
                        setHintVisible(errorHint, true, getString(R.string.vehicle_bind_input_officer_error));
                        isPass = false;
                    }
                    break;
                case 4:
                    Pattern ospPattern = Pattern.compile("^[A-Za-z0-9\\u4e00-\\u9fa5]{1,18}$");
                    if (!ospPattern.matcher(code).matches()) {
                        setHintVisible(errorHint, true, getString(R.string.vehicle_bind_input_police_error));
                        isPass = false;
                    }
                    break;
                case 5:
                    //正则  字母 数字 汉字 1至18位
                    Pattern odpPattern = Pattern.compile("^[A-Za-z0-9\\u4e00-\\u9fa5]{1,18}$");
                    if (!odpPattern.matcher(code).matches()) {
                        setHintVisible(errorHint, true, getString(R.string.vehicle_bind_input_other_error));
                        isPass = false;
                    }
                    break;
                // Reached only when typeIndex is outside 0 to 5. The check fails without showing
                // any hint.
                default:
                    isPass = false;
                    break;
            }
            if (isPass) {
                // Photo presence is checked only after the number passes. The front side is
                // reported before the back.
                if (facePhotoPaths.isEmpty()) {
                    showToast(getString(R.string.vehicle_bind_upload_face_photo));
                } else if (backPhotoPaths.isEmpty()) {
                    showToast(getString(R.string.vehicle_bind_upload_back_photo));
                } else {
                    showHud();
                    setHintVisible(checkErrorHintView, false, "");
                    // Submits the upload records in uploadedFiles, not the path lists, together
                    // with the cardType set by updateTypeLabels.
                    saveVehicleFiles(uploadedFiles, carNumber, engineNumber, name, code, cardType);
                }
            }

        } else if (id == R.id.ll_add_face) {
            // Records which side the chosen photo is for before the source dialog opens.
            isFaceSide = true;
            photoSourceDialog.show();
        } else if (id == R.id.ll_add_back) {
            isFaceSide = false;
            photoSourceDialog.show();
        } else if (id == R.id.iv_face_photo) {
            // Setting isFaceSide here means a deletion made in the viewer clears this side.
            isFaceSide = true;
            extras.putStringArrayList("photo_paths", facePhotoPaths);
            startActivityWithExtras(BindPhotoViewActivity.class, extras);
        } else if (id == R.id.iv_back_photo) {
            isFaceSide = false;
            extras.putStringArrayList("photo_paths", backPhotoPaths);
            startActivityWithExtras(BindPhotoViewActivity.class, extras);

        }
        // These are separate checks that run after the if-else chain. None of their ids appear in
        // that chain, so at most one branch acts per click.
        if (id == R.id.rly_back || id == R.id.btn_cancel) {
            selectWheelLayout.setVisibility(View.GONE);
        }
        // Confirms the wheel choice and applies its labels and type code.
        if (id == R.id.btn_finish) {
            // 得到选中的类型下标
            typeIndex = wheelView.getSelectedIndex();
            // typeTextView赋值
            typeTextView.setText(typeNames[typeIndex]);
            updateTypeLabels(typeIndex);

            // 判断选中的类型是否跟初始的类型一样
            // 不一样则清空所有数据
            if (typeIndex != initialTypeIndex) {
                addFaceLayout.setVisibility(View.VISIBLE);
                addBackLayout.setVisibility(View.VISIBLE);
                facePhotoPaths.clear();
                backPhotoPaths.clear();
                uploadedFiles.clear();
                faceImageView.setImageResource(R.drawable.vehicle_bind_bg_empty_line);
                backImageView.setImageResource(R.drawable.vehicle_bind_bg_empty_line);
                nameEditText.setText("");
                cardNumberEditText.setText("");
                updateSubmitState(false);
                setHintVisible(checkErrorHintView, false, "");
            }
            selectWheelLayout.setVisibility(View.GONE);

            // 最终选中的类型下标作为初始的类型下标
            initialTypeIndex = typeIndex;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        // The camera writes to the path stored earlier through setLocalPhotoPath. Luban writes
        // compressed output to the compress directory and leaves files under 100 KB uncompressed.
        // The output goes to CompressListener.
        if (requestCode == PhotoSourceCallback.REQUEST_CAMERA) {
            try {
                showHud();
                String localPath = localPhotoPath;
                String targetDir = ToastUtils2.getCompressDir(this);
                Luban.with(CardAuthenticationActivity.this)
                        .load(localPath)
                        .ignoreBy(100)
                        .setTargetDir(targetDir)
                        .setCompressListener(new CompressListener(CardAuthenticationActivity.this)).launch();
            } catch (Exception ex) {
                // Covers exceptions thrown while setting up compression. The progress indicator is
                // hidden and a failure toast shown.
                ex.printStackTrace();
                hideHud();
                showToast(UIUtils.getString(R.string.vehicle_bind_get_file_failed));
            }
        } else if (requestCode == PhotoSourceCallback.REQUEST_GALLERY) {
            if (data != null && data.getData() != null) {
                showHud();
                // Resolves the picked content to a file path on an IO thread and delivers it on
                // the main thread. The result is dropped once the activity is destroyed.
                ImageFileLoader.loadImagePath(CardAuthenticationActivity.this, data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                        .subscribe(new VehicleObserver() {
                            @Override
                            public void doOnError(Throwable e, ErrorMessage errorMessage) {
                                hideHud();
                                showToast(UIUtils.getString(R.string.vehicle_bind_get_file_failed));
                            }

                            @Override
                            public void doOnNext(Object o) {
                                // The loader emits the resolved path as a String, which then goes
                                // through the same compression step as camera photos.
                                String localPath = (String) o;
                                String targetDir = ToastUtils2.getCompressDir(CardAuthenticationActivity.this);
                                Luban.with(CardAuthenticationActivity.this)
                                        .load(localPath)
                                        .ignoreBy(100)
                                        .setTargetDir(targetDir)
                                        .setCompressListener(new CompressListener(CardAuthenticationActivity.this)).launch();
                            }
                        });

            } else {
                // No URI means nothing to load. No progress indicator was shown, so only the toast
                // appears.
                showToast(UIUtils.getString(R.string.vehicle_bind_get_file_failed));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoDeleteEvent event) {
        // The side comes from isFaceSide, not from the event. The whole list for that side is
        // cleared, even if it holds several paths.
        if (isFaceSide) {
            facePhotoPaths.clear();
            faceImageView.setImageResource(R.drawable.vehicle_bind_bg_empty_line);
            addFaceLayout.setVisibility(View.VISIBLE);
        } else {
            backPhotoPaths.clear();
            backImageView.setImageResource(R.drawable.vehicle_bind_bg_empty_line);
            addBackLayout.setVisibility(View.VISIBLE);
        }
        if (event != null) {
            // Only the upload record for the event's path is removed. A null event still clears
            // the side.
            uploadedFiles.remove(event.getPhotoPath());
        }
        // Submit is disabled unconditionally, because one side is now empty.
        updateSubmitState(false);
    }

    /**
     * 记录拍照后照片的本机路径
     */
    public void setLocalPhotoPath(String path) {
        this.localPhotoPath = path;
    }

    /**
     * @param uploadType     上传业务类型
     * @param objectKey      存储关键字
     * @param localPhotoPath 照片的本机路径
     * @param isFaceSide     是否为正面照片
     */
    final void uploadFile(String uploadType, SimpleOssTokenManager.OSSTokenInfo tokenInfo, String objectKey, String localPhotoPath, boolean isFaceSide) {
        // Files at or above the token's size limit are rejected before any upload. The limit is
        // shown in whole megabytes by integer division, so 5242880 bytes shows as 5.
        final long fileSize = SimpleOssTokenManager.getFileSize(localPhotoPath);
        if (fileSize >= tokenInfo.maxUploadSize) {
            hideHud();
            String msg = getString(R.string.vehicle_bind_hint_upload_size_max, tokenInfo.maxUploadSize / (1024 * 1024));
            showToast(msg);
            return;
        }
        // 上传成功后记录的文件信息 用于提交保存
        final OssUploader.UploadedFile result;

        // 得到指定路径文件的名称
        int slashIndex = localPhotoPath.lastIndexOf("/");
        String fileName = "";
        if (slashIndex != -1) {
            fileName = localPhotoPath.substring(slashIndex + 1);
        }

        // The record is built before the upload starts, but it is stored in uploadedFiles only on
        // success.
        result = new OssUploader.UploadedFile(fileName, fileSize, objectKey, tokenInfo.bucketName);
        // Creates an uploader from the token's endpoint and temporary credentials, then hands it
        // to onUploadResult.
        OssUploader.create(
                this,
                uploadType,
                tokenInfo.endpoint,
                tokenInfo.accessKeyId,
                tokenInfo.accessKeySecret,
                tokenInfo.securityToken,
                ossUploader -> onUploadResult(tokenInfo, objectKey, localPhotoPath, isFaceSide, result, ossUploader));
    }

    private void onUploadResult(
            SimpleOssTokenManager.OSSTokenInfo tokenInfo,
            String objectKey,
            String localPhotoPath,
            boolean isFaceSide,
            OssUploader.UploadedFile result,
            OssUploader ossUploader) {
        // With a null uploader nothing is uploaded and no state changes.
        if (ossUploader != null) {
            ossUploader.upload(
                    tokenInfo.bucketName,
                    objectKey,
                    localPhotoPath,
                    null,
                    new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            //上传失败
                            hideHud();
                            if (!isDestroyed()) {
                                showToast(UIUtils.getString(R.string.vehicle_bind_get_file_failed));
                            }
                        }

                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult response) {
                            //上传成功
                            if (!isDestroyed()) {
                                hideHud();
                                showToast(getString(R.string.vehicle_bind_text_upload_img_success));
                                if (isFaceSide) {
                                    facePhotoPaths.add(0, localPhotoPath);
                                } else {
                                    backPhotoPaths.add(0, localPhotoPath);
                                }
                                // Keyed by local path, so uploading the same path again replaces
                                // the earlier record.
                                uploadedFiles.put(localPhotoPath, result);

                                if (isFaceSide) {
                                    Glide.with(CardAuthenticationActivity.this)
                                            .load(localPhotoPath)
                                            .into(faceImageView);
                                    addFaceLayout.setVisibility(View.GONE);
                                } else {
                                    Glide.with(CardAuthenticationActivity.this)
                                            .load(localPhotoPath)
                                            .into(backImageView);
                                    addBackLayout.setVisibility(View.GONE);
                                }

                                // Submit state is recomputed only when both sides have photos.
                                // Otherwise it stays as it was.
                                if (!facePhotoPaths.isEmpty() && !backPhotoPaths.isEmpty()) {
                                    if (!TextUtils.isEmpty(nameEditText.getText().toString()) && !TextUtils.isEmpty(cardNumberEditText.getText().toString())) {
                                        updateSubmitState(true);
                                    } else {
                                        updateSubmitState(false);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    private void updateSubmitState(boolean isClickable) {
        // The guard skips calls made before setUpView has bound the button.
        if (nextButton != null) {
            // 更新提交按钮状态
            nextButton.setEnabled(isClickable);
            // 更新提交按钮文字颜色
            nextButton.setTextColor(
                    !isClickable
                            ? getResources().getColor(R.color.vehicle_bind_btn_text_no_enable_color)
                            : getResources().getColor(R.color.vehicle_bind_btn_text_enable_color));
        }
    }

    private void setHintVisible(TextView errorHint, boolean isShow, String msg) {
        // A null hint view makes this a no-op.
        if (errorHint == null) {
            return;
        }
        if (isShow) {
            errorHint.setVisibility(View.VISIBLE);
            errorHint.setText(msg);
        } else {
            errorHint.setVisibility(View.GONE);
        }
    }

    /**
     * Besides changing the two photo labels, this sets cardType, the code that is submitted. An
     * index outside 0 to 5 leaves the labels and cardType unchanged.
     */
    private void updateTypeLabels(int typeIndex) {
        switch (typeIndex) {
            case 1:
                faceTextView.setText(getString(R.string.vehicle_bind_pass_face));
                backTextView.setText(getString(R.string.vehicle_bind_pass_back));
                cardType = 8;
                break;
            case 2:
                faceTextView.setText(getString(R.string.vehicle_bind_pass_face));
                backTextView.setText(getString(R.string.vehicle_bind_pass_back));
                cardType = 4;
                break;
            case 3:
                faceTextView.setText(getString(R.string.vehicle_bind_officer_face));
                backTextView.setText(getString(R.string.vehicle_bind_officer_back));
                cardType = 2;
                break;
            case 4:
                faceTextView.setText(getString(R.string.vehicle_bind_police_face));
                backTextView.setText(getString(R.string.vehicle_bind_police_back));
                cardType = 7;
                break;
            case 5:
                faceTextView.setText(getString(R.string.vehicle_bind_other_face));
                backTextView.setText(getString(R.string.vehicle_bind_other_back));
                cardType = 10;
                break;
            case 0:
                faceTextView.setText(getString(R.string.vehicle_bind_passport_cover));
                backTextView.setText(getString(R.string.vehicle_bind_passport_certificates_page));
                cardType = 1;
                break;
        }
    }

    static void requestUploadToken(CardAuthenticationActivity entity, String localPhotoPath, boolean isFaceSide) {
        // Tokens are cached per upload type. A valid cached token is used immediately with a fresh
        // object key. Otherwise a token is requested, and OssTokenCallback receives the same path
        // and side.
        final String uploadType = "bind_vehicle";

        SimpleOssTokenManager.OSSTokenInfo tokenInfo = SimpleOssTokenManager.getInstance().getTokenIfValid(uploadType);
        if (tokenInfo == null) {
            SimpleOssTokenManager.getInstance().requestToken(new OssTokenCallback(entity, uploadType, localPhotoPath, isFaceSide));
        } else {
            entity.uploadFile(uploadType, tokenInfo, SimpleOssTokenManager.buildObjectKey(tokenInfo), localPhotoPath, isFaceSide);
        }
    }

    private void saveVehicleFiles(Map<String, OssUploader.UploadedFile> uploaded, String carNumber, String engineNumber, String userName, String cardCode, int certificateType) {
        // 要获取的属性
        final Collection<OssUploader.UploadedFile> uploadedFiles = uploaded.values();
        Observable<OssUploader.UploadedFile> observable = Observable.fromIterable(uploadedFiles);
        // fromIterable emits synchronously, so blockingGet returns at once without waiting on
        // another thread.
        List<String> fileNames = observable.map(CardAuthenticationActivity::getFileName).toList().blockingGet();
        observable = Observable.fromIterable(uploadedFiles);
        List<String> objectKeys = observable.map(CardAuthenticationActivity::getObjectKey).toList().blockingGet();
        observable = Observable.fromIterable(uploadedFiles);
        List<String> fileSizes = observable.map(CardAuthenticationActivity::getFileSizeText).toList().blockingGet();

        // Each column is comma-joined. For example, files a.jpg (1200 bytes, key k1) and b.jpg
        // (900 bytes, key k2) give a.jpg,b.jpg, then k1,k2, then 1200,900, all in the map's
        // iteration order.
        SaveVehicleFileRequest requestBody = new SaveVehicleFileRequest(
                SimpleOssTokenManager.join(fileNames, ","),
                SimpleOssTokenManager.join(objectKeys, ","),
                SimpleOssTokenManager.join(fileSizes, ","));
        // The request is dropped if the activity is destroyed before the response arrives.
        VehicleBasicDataManager.doPostToOriginalString("user/1.0/saveVehicleFile", requestBody)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new VehicleObserver() {
                    // @SneakyThrows lets a checked JSONException from parsing escape without a
                    // throws clause.
                    @SneakyThrows
                    @Override
                    public void doOnNext(Object o) {
                        String response = (String) o;
                        hideHud();
                        ArrayList<String> fileIdList = new ArrayList<>();
                        JSONArray data = new JSONObject(response).optJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject item = data.optJSONObject(i);
                            // Each element of the data array supplies its file_id. A missing key
                            // adds an empty string, which keeps the list's positions intact.
                            String fileId = item.optString("file_id", "");
                            fileIdList.add(fileId);
                        }
                        // The comma-joined ids go on to the confirm screen together with the
                        // validated name, number and type code.
                        openBindingConfirm(CardAuthenticationActivity.this, carNumber, engineNumber, userName, cardCode, certificateType, SimpleOssTokenManager.join(fileIdList, ","));
                    }

                    @Override
                    public void doOnError(Throwable e, ErrorMessage errorMessage) {
                        hideHud();
                        // Hides the progress indicator and shows the server-supplied error text.
                        showToast(errorMessage.msg);
                    }
                });
    }

    /**
     * 打开 CardBindingConfirmActivity
     *
     * @param carNumber         车牌号码
     * @param engineNumber      发动机号码
     * @param userName          用户名称
     * @param cardCode          证件号码
     * @param certificateType   证件类型
     * @param fileIds           上传后对应两张图片的id标识
     */
    static void openBindingConfirm(CardAuthenticationActivity entity, String carNumber, String engineNumber, String userName, String cardCode, int certificateType, String fileIds) {
        // The key names must match what CardBindingConfirmActivity reads. orderNum is sent empty
        // and go_card_type false.
        Bundle extras = new Bundle();
        // 车牌号码
        extras.putString("car_number", carNumber);
        // 发动机号码
        extras.putString("engine_number", engineNumber);
        // 用户名称
        extras.putString("realName", userName);
        // 单号
        extras.putString("orderNum", "");
        // 证件号码
        extras.putString("id_no", cardCode);
        // 证件类型
        extras.putInt("card_type", certificateType);
        extras.putBoolean("go_card_type", false);
        // 上传后对应两张图片的id标识
        extras.putString("fileIds", fileIds);

        entity.startActivityWithExtras(CardBindingConfirmActivity.class, extras);
    }
}
