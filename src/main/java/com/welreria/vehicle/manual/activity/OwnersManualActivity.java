/*
 * Shows the owner's manuals for the user's vehicles and manages their downloads and local
 * deletion. The presenter delivers the book list to setBooks, and the first book becomes
 * currentBook. loadManual then sends the locally stored ebook ids for that book's vin, and the
 * presenter answers through showManualList, showManualData or showLoadError. Download events
 * arrive over EventBus on the main thread and update the matching adapter row. The toolbar title
 * opens a popup for switching books, and the right toolbar button toggles an edit mode whose
 * state, editMode, currentBook and the entity lists, is shared by the click, event and dialog
 * callbacks.
 */
package com.welreria.vehicle.manual.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.liulishuo.filedownloader.FileDownloader;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;
import com.welreria.vehicle.common.storage.KeyValueStore;
import com.welreria.vehicle.core.utils.ParseUtils;
import com.welreria.vehicle.manual.model.dto.ManualData;
import com.welreria.vehicle.manual.model.vo.ManualBook;
import com.welreria.vehicle.manual.model.vo.ManualEntity;
import com.welreria.vehicle.manual.model.vo.NormalManualEntity;
import com.welreria.vehicle.manualkit.adapter.BookListAdapter;
import com.welreria.vehicle.manualkit.adapter.ManualAdapter;
import com.welreria.vehicle.manualkit.config.ManualSettings;
import com.welreria.vehicle.manualkit.event.DownloadEvent;
import com.welreria.vehicle.manualkit.listener.OnItemSelectListener;
import com.welreria.vehicle.manualkit.presenter.ManualPresenter;
import com.welreria.vehicle.manualkit.presenter.ManualPresenterImpl;
import com.welreria.vehicle.manualkit.presenter.ManualView;
import com.welreria.vehicle.manualkit.util.DownloadManager2;
import com.welreria.vehicle.manualkit.util.ManualUtils;
import com.welreria.vehicle.manualkit.widget.BookPopupBuilder;
import com.welreria.vehicle.manualkit.widget.ManualDeleteDialog;
import com.welreria.vehicle.utils.GsonUtils;
import com.welreria.vehicle.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, the handler for every clickable view it registers, and the
 * adapter's selection listener, so all of these callbacks share the fields below.
 */
public class OwnersManualActivity extends VehicleBaseToolbarActivity
    implements ManualView, View.OnClickListener, OnItemSelectListener {

  /**
   * Dark colour for the delete label when at least one manual is selected, also used for the right
   * toolbar text; the grey one below marks delete as inactive.
   */
  private static final String EDITING_COLOR = "#0C1424";
  private static final String UNEDITING_COLOR = "#999999";

  /**
   * Holds its own copy of the presenter's book list; a size above one enables the title arrow and
   * the book popup.
   */
  private final List<ManualBook> books = new ArrayList<ManualBook>();
  /**
   * On entering edit mode this takes a snapshot of the adapter data. On leaving it is rebuilt from
   * the merge result.
   */
  private final List<ManualEntity> selectedEntities = new ArrayList<ManualEntity>();
  /**
   * Holds entities confirmed in the delete dialog until the next exit from edit mode hands them to
   * mergeEntities and clears them.
   */
  private final List<ManualEntity> pendingEntities = new ArrayList<ManualEntity>();
  /**
   * Collects entities of the current vin whose download finished during edit mode, so the exit
   * merge still sees them.
   */
  private final List<ManualEntity> deletedEntities = new ArrayList<ManualEntity>();
  /**
   * Mirrored into ManualSettings.editing on every toggle; while true, download events skip row
   * refreshes.
   */
  private boolean editMode;
  /**
   * These two flags are set as a pair and decide what the retry button does: reload the books,
   * reload the current book, or nothing.
   */
  private boolean emptyState;
  private boolean errorState;
  /**
   * Stays null until setBooks receives a non-empty list; while null, the default title and an
   * empty vin are used.
   */
  private ManualBook currentBook;
  private BookPopupBuilder bookPopup;
  private ManualAdapter manualAdapter;
  private ManualPresenter presenter;
  private RecyclerView ownersManualRecycler;
  private TextView selectAllView;
  private TextView deleteView;
  private TextView bandCarView;
  private RelativeLayout bandCarLayout;
  private RelativeLayout selectLayout;

  public OwnersManualActivity() {
  }

  /**
   * An error state restarts from the book request. An empty state reloads only the current book
   * with the progress hud. With neither flag set the click does nothing.
   */
  private void onRetryClick(View view) {
    VdsAgent.lambdaOnClick(view);
    if (errorState) {
      showHud();
      presenter.requestBooks();
    } else {
      if (emptyState && currentBook != null) {
        loadManual(true, currentBook);
      }
    }
  }

  /**
   * Falls back to the vin when the model name is empty, then formats the chosen text through
   * ManualUtils.
   */
  private String getToolbarTitle() {
    if (currentBook == null) {
      return UIUtils.getString(R.string.vehicle_manual_bar_title);
    }
    return ManualUtils
        .formatTitle(TextUtils.isEmpty(currentBook.getModelName()) ? currentBook.getVin() : currentBook.getModelName());
  }

  /**
   * Passing more=true picks the closed-arrow drawable. The arrow appears only when there is more
   * than one book to switch between.
   */
  private void refreshToolbarTitle() {
    setToolbarTitle(getToolbarTitle(), true, books.size() > 1);
  }

  /**
   * Returns an empty string when no book is chosen, so vin checks in downloadEvent match no entity
   * that has a non-empty vin.
   */
  private String getCurrentVin() {
    if (currentBook == null) {
      return "";
    }
    return currentBook.getVin();
  }

  /**
   * A new popup is built on each call with the current books, and a picked row is routed to
   * onBookSelected.
   */
  private void showBookPopup() {
    bookPopup = new BookPopupBuilder.Builder(this)
        .setBooks(books)
        .setOnItemSelectListener(
            (adapter, view, index) -> onBookSelected(adapter, view, index))
        .build();
    // The content view has not been laid out yet, so it is measured with UNSPECIFIED specs to get
    // a real width for centring.
    bookPopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
        View.MeasureSpec.UNSPECIFIED);
    // This centres the popup under the toolbar, e.g. a 1080 px toolbar and a 400 px popup give 540
    // - 200 = 340 px.
    int paddingX =
        mToolBarRoot.getWidth() / 2 - bookPopup.getContentView().getMeasuredWidth() / 2;
    if (!bookPopup.isShowing()) {
      bookPopup.showAsDropDown(mToolBarRoot, paddingX, 0);
      VdsAgent.showAsDropDown(bookPopup, mToolBarRoot, paddingX, 0);
    } else {
      bookPopup.dismiss();
    }
    // On dismissal the title is redrawn in its closed-arrow state, for whichever book is now
    // current.
    bookPopup.setOnDismissListener(() -> {
      refreshToolbarTitle();
    });
  }

  /**
   * The confirmed entities are stored before toggling, because the exit branch of toggleEditMode
   * reads pendingEntities to merge them.
   */
  private void onDeleteConfirmed(List entities, String vin, View view) {
    VdsAgent.lambdaOnClick(view);
    pendingEntities.clear();
    pendingEntities.addAll(entities);
    toggleEditMode(vin);
  }

  /**
   * Restarts the download of the failed entity through ManualUtils, from the failure dialog's
   * retry button.
   */
  private void onRetryDownload(NormalManualEntity entity, View view) {
    VdsAgent.lambdaOnClick(view);
    ManualUtils.startDownload(this, entity);
  }

  @Override
  protected boolean needInitToolbar() {
    return true;
  }

  /**
   * No books are known yet, so the arrow is suppressed and the right text stays hidden until
   * manuals arrive.
   */
  @Override
  protected void initToolbar() {
    super.initToolbar();
    setToolbarTitle(getToolbarTitle(), true, false);
    mToolBarRoot.setBackgroundColor(UIUtils.getColor(android.R.color.white));
    setRightText(false, "", Color.parseColor(EDITING_COLOR));
    mToolBarTitle.setOnClickListener(this);
    mTvRight.setOnClickListener(this);
  }

  @Override
  protected View.OnClickListener statusRetryListener() {
    return retryListener;
  }

  /**
   * Handed to the base class as the retry handler for its status views, so retry clicks reach
   * onRetryClick.
   */
  private final View.OnClickListener retryListener = view -> onRetryClick(view);

  @Override
  protected int setLayoutContentID() {
    return R.id.ll_content;
  }

  @Override
  protected int setLayoutResourceID() {
    return R.layout.vehicle_manual_activity_manual_main;
  }

  /**
   * The adapter receives this activity both as context and as its OnItemSelectListener.
   */
  @Override
  protected void setUpData() {
    super.setUpData();
    ownersManualRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    manualAdapter = new ManualAdapter(this, this);
    ownersManualRecycler.setAdapter(manualAdapter);
    // Turning off change animations stops each notifyItemChanged from the frequent progress events
    // from cross-fading the row.
    if (ownersManualRecycler.getItemAnimator() instanceof DefaultItemAnimator) {
      ((DefaultItemAnimator) ownersManualRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
    }
    // The hud shown here stays up through setBooks and is hidden only by the later view callbacks.
    showHud();
    presenter = new ManualPresenterImpl(this);
    presenter.requestBooks();
  }

  @Override
  protected void setUpListener() {
    super.setUpListener();
    selectAllView.setOnClickListener(this);
    bandCarView.setOnClickListener(this);
    deleteView.setOnClickListener(this);
  }

  @Override
  protected void setUpToolbar() {
    super.setUpToolbar();
    mToolBarRoot = findViewById(R.id.header);
  }

  /**
   * Registration happens here and is undone in onDestroy. The views bound below must exist before
   * setUpData and setUpListener use them.
   */
  @Override
  protected void setUpView() {
    super.setUpView();
    EventBus.getDefault().register(this);
    bandCarLayout = findViewById(R.id.rl_band_car);
    ownersManualRecycler = findViewById(R.id.rv_owners_manual);
    selectLayout = findViewById(R.id.rl_select);
    selectAllView = findViewById(R.id.tv_select_all);
    deleteView = findViewById(R.id.tv_delete);
    bandCarView = findViewById(R.id.tv_manual_band_car);
  }

  /**
   * Setting errorState makes the next retry request the books again. The code is compared with a
   * string resource to choose between the network-error and system-error hint and image.
   */
  @Override
  public void showLoadError(String vin, String code) {
    hideHud();
    errorState = true;
    emptyState = false;
    if (TextUtils.equals(code, UIUtils.getString(R.string.vehicle_manual_tutai_auth_login_code_exception))) {
      showRetry(getResources().getString(R.string.vehicle_manual_neterror_hint),
          ResourcesCompat.getDrawable(getResources(), R.drawable.vehicle_manual_ic_user_manua_inter_error, null));
    } else {
      showRetry(getResources().getString(R.string.vehicle_manual_error_hint),
          ResourcesCompat.getDrawable(getResources(), R.drawable.vehicle_manual_bg_system_error, null));
    }
  }

  /**
   * Shows manuals rebuilt from local storage for this vin. Records that are null or carry another
   * vin are skipped, and each remaining one is copied field by field into a NormalManualEntity.
   */
  @Override
  public void showManualData(String vin, String code, String message) {
    hideHud();
    List<ManualEntity> manualEntities = new ArrayList<ManualEntity>();
    List<ManualData> manualDatas = ManualUtils.getManualDataList(vin);
    for (ManualData currentData : manualDatas) {
      if (currentData == null || !TextUtils.equals(vin, currentData.getVin()))
        continue;
      NormalManualEntity entity = new NormalManualEntity();
      entity.eBookId = currentData.getEBookId();
      entity.bookId = currentData.getBookId();
      entity.title = currentData.getTitle();
      entity.desc = currentData.getDesc();
      entity.downloadPath = currentData.getDownloadPath();
      entity.filePath = currentData.getFilePath();
      entity.fileSize = currentData.getFileSize();
      entity.ffc = currentData.getFfc();
      entity.vin = currentData.getVin();
      entity.fileName = currentData.getFileName();
      entity.showName = currentData.getShowName();
      entity.taskId = currentData.getTaskId();
      entity.progress = currentData.getProgress();
      entity.isDownloading = currentData.isDownloading();
      manualEntities.add(entity);
    }
    // With nothing stored, emptyState makes retry reload the current book. Code "506" shows a
    // plain empty view, and any other code shows a retry view chosen by comparing the message with
    // the same string resource.
    if (manualEntities.isEmpty()) {
      emptyState = true;
      errorState = false;
      if (TextUtils.equals(code, "506")) {
        showEmpty("空空如也");
      } else {
        if (TextUtils.equals(message, UIUtils.getString(R.string.vehicle_manual_tutai_auth_login_code_exception))) {
          showRetry(UIUtils.getString(R.string.vehicle_manual_neterror_hint),
              ResourcesCompat.getDrawable(getResources(), R.drawable.vehicle_manual_ic_user_manua_inter_error, null));
        } else {
          showRetry(UIUtils.getString(R.string.vehicle_manual_error_hint),
              ResourcesCompat.getDrawable(getResources(), R.drawable.vehicle_manual_bg_system_error, null));
        }
      }
      setRightText(false, "", -1);
    } else {
      emptyState = false;
      errorState = false;
      // Local mode tells the adapter that these rows come from storage rather than from the server
      // list.
      manualAdapter.setLocalMode(true);
      showContent();
      setRightText(!manualEntities.isEmpty(), getResources().getString(R.string.vehicle_manual_edit), -1);
      if (manualAdapter != null) {
        manualAdapter.setNewData(manualEntities);
      }
    }
  }

  /**
   * Shows the server's manual list. The edit button appears only when ManualUtils.hasManuals finds
   * an entry in the list.
   */
  @Override
  public void showManualList(String vin, List<ManualEntity> entities) {
    hideHud();
    showContent();
    if (entities == null || entities.isEmpty()) {
      setRightText(false, "", -1);
      showEmpty();
    } else {
      manualAdapter.setLocalMode(false);
      setRightText(ManualUtils.hasManuals(entities), getResources().getString(R.string.vehicle_manual_edit), -1);
      if (manualAdapter != null) {
        manualAdapter.setNewData(entities);
      }
    }
  }

  /**
   * The download task's tag carries the NormalManualEntity it serves. Events for another vin are
   * ignored, apart from the persistence in the finished case.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void downloadEvent(DownloadEvent event) {
    if (event == null) {
      return;
    }
    int type = event.getType();
    switch (type) {
    // Types 0 and 4 are both handled as progress: the entity is marked downloading and its row is
    // refreshed unless edit mode is on.
    case 0:
    case 4: {
      NormalManualEntity entity = (NormalManualEntity) event.getTask().getTag();
      if (!TextUtils.equals(getCurrentVin(), entity.vin)) {
        break;
      }
      entity.progress = event.getProgress();
      entity.isDownloading = true;
      entity.taskId = event.getTask().getId();
      int position = ManualUtils.indexOfEntity(manualAdapter.getData(), entity);
      if (position >= 0 && !editMode) {
        manualAdapter.notifyItemChanged(position);
      }
      // Stores the latest progress with a timestamp in the key-value store under a fixed key,
      // overwriting the previous entry.
      KeyValueStore.put("DownloadEvent==PROGRESS",
          System.currentTimeMillis() + "=====" + event.getProgress());
      break;
    }
    case 1: {
      // download finished
      NormalManualEntity entity = (NormalManualEntity) event.getTask().getTag();
      // A manual finishing while the list is being edited is remembered, so leaving edit mode
      // merges it back.
      if (editMode && TextUtils.equals(getCurrentVin(), entity.vin)) {
        deletedEntities.add(entity);
      }
      if (ManualUtils.fileExists(entity.filePath)) {
        // Deletes the folder that holds the old file, e.g. "/a/b/book.pdf" gives "/a/b/" because
        // the slash is kept.
        int separatorIndex = entity.filePath.lastIndexOf("/");
        FileUtils.delete(entity.filePath.substring(0, separatorIndex + 1));
      }
      entity.downloadPath = event.getTask().getTargetFilePath();
      entity.filePath = "";
      entity.state = 1;
      entity.isDownloading = false;
      // The numeric ebook id comes from bookId, e.g. "123" gives 123, and a value that cannot be
      // parsed gives -1.
      entity.eBookId = ParseUtils.parseInt(entity.bookId, -1);
      // The entity is saved before the vin check, so a manual finishing for another book is still
      // persisted.
      ManualUtils.saveManualEntity(entity.vin, entity);
      entity.isUpdate = false;
      if (!TextUtils.equals(getCurrentVin(), entity.vin)) {
        break;
      }
      int position = ManualUtils.indexOfEntity(manualAdapter.getData(), entity);
      // When the row is not shown or edit mode is on, the manual is not opened and the edit button
      // is not restored.
      if (position < 0 || editMode) {
        break;
      }
      manualAdapter.notifyItemChanged(position);
      if (TextUtils.equals(getCurrentVin(), entity.vin)) {
        ManualUtils.openManual(this, entity);
      }
      setRightText(true, UIUtils.getString(R.string.vehicle_manual_edit), -1);
      break;
    }
    case 2: {
      // download failed
      NormalManualEntity entity = (NormalManualEntity) event.getTask().getTag();
      if (!TextUtils.equals(getCurrentVin(), entity.vin)) {
        break;
      }
      // The failure dialog appears only for the book on screen; failures for other vins are
      // dropped.
      showDownloadFailDialog(entity);
      break;
    }
    case 3: {
      // download paused
      NormalManualEntity entity = (NormalManualEntity) event.getTask().getTag();
      if (!TextUtils.equals(getCurrentVin(), entity.vin)) {
        break;
      }
      // The progress and task id are kept so the row shows where the paused download stopped.
      entity.isDownloading = false;
      entity.progress = event.getProgress();
      entity.taskId = event.getTask().getId();
      int position = ManualUtils.indexOfEntity(manualAdapter.getData(), entity);
      if (position >= 0 && !editMode) {
        manualAdapter.notifyItemChanged(position);
      }
      break;
    }
    default: {
      break;
    }
    }
  }

  /**
   * The label switches to unselect-all only once every item is selected, but any deselection
   * switches it back. The title and delete colour follow the current count of selected items.
   */
  @Override
  public void onItemSelectChanged(int position, boolean selected, NormalManualEntity entity) {
    if (selected) {
      if (ManualUtils.isAllSelected(manualAdapter.getData())) {
        selectAllView.setText(UIUtils.getString(R.string.vehicle_manual_unselected_all));
      }
    } else {
      selectAllView.setText(UIUtils.getString(R.string.vehicle_manual_select_all));
    }
    List<ManualEntity> selectedEntities = ManualUtils.getSelectedEntities(manualAdapter.getData());
    setToolbarTitle(selectedEntities.isEmpty() ? UIUtils.getString(R.string.vehicle_manual_selected_title) : getResources().getString(R.string.vehicle_manual_isselected_num, selectedEntities.size()), true, false);
    deleteView.setTextColor(Color.parseColor(selectedEntities.isEmpty() ? UNEDITING_COLOR : EDITING_COLOR));
  }

  /**
   * A null or empty list shows the vehicle-binding prompt and keeps the default title. Otherwise
   * the first book becomes current and is loaded without a new hud, because the one from setUpData
   * is still showing.
   */
  @Override
  public void setBooks(List<ManualBook> books) {
    this.books.clear();
    if (books != null && !books.isEmpty()) {
      this.books.addAll(books);
    }
    if (books == null || books.isEmpty()) {
      hideHud();
      setToolbarTitle(getToolbarTitle(), true, false);
      bandCarLayout.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(bandCarLayout, View.VISIBLE);
      showContent();
      return;
    }
    currentBook = books.get(0);
    setToolbarTitle(getToolbarTitle(), true, books.size() > 1);
    bandCarLayout.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(bandCarLayout, View.GONE);
    loadManual(false, currentBook);
  }

  /**
   * The positive button captures the vin and the selected list as they were when the dialog
   * opened.
   */
  private void showDeleteDialog(String vin, List<ManualEntity> entities) {
    ManualDeleteDialog dialog = (ManualDeleteDialog) Fragment.instantiate(this, ManualDeleteDialog.class.getName());
    dialog.setGravity(Gravity.CENTER);
    dialog.setTitle(UIUtils.getString(R.string.vehicle_manual_delete_title));
    dialog.setMessage(getString(R.string.vehicle_manual_delete_selected, entities.size()));
    dialog.setNegativeButton(UIUtils.getString(R.string.vehicle_manual_cancel), null);
    dialog.setPositiveButton(UIUtils.getString(R.string.vehicle_manual_delete), view -> onDeleteConfirmed(entities, vin, view));
    FragmentManager manager = getSupportFragmentManager();
    dialog.show(manager, "");
    VdsAgent.showDialogFragment(dialog, manager, "");
  }

  /**
   * Sends the ebook ids stored locally for the book's vin. The list of {"ebookId": id} maps is
   * converted with list2Json, placed under "ebooks", and the whole map is converted with map2Json.
   * Null records are skipped, so no local data gives an empty list.
   */
  private void loadManual(boolean showHud, ManualBook book) {
    if (book == null) {
      return;
    }
    if (showHud) {
      showHud();
    }
    String vin = book.getVin();
    String bookId = book.getBookId();
    List<ManualData> manualDatas = ManualUtils.getManualDataList(book.getVin());
    Map<String, Object> paramsMap = new HashMap<String, Object>();
    List<Map<String, String>> ebooksList = new ArrayList<Map<String, String>>();
    for (ManualData currentData : manualDatas) {
      if (currentData == null) {
        continue;
      }
      Map<String, String> dataMap = new HashMap<String, String>();
      dataMap.put("ebookId", String.valueOf(currentData.getEBookId()));
      ebooksList.add(dataMap);
    }
    paramsMap.put("ebooks", GsonUtils.list2Json(ebooksList));
    String jsonParams = GsonUtils.map2Json(paramsMap);
    String language = book.getLanguage();
    presenter.requestManuals(vin, bookId, jsonParams, language);
  }

  /**
   * An empty title keeps the previous text. Without hasMore the end drawable is removed whatever
   * more says. With it, more picks the closed arrow, otherwise the open arrow, with 10 px padding.
   */
  private void setToolbarTitle(String title, boolean more, boolean hasMore) {
    Drawable drawable;
    if (!TextUtils.isEmpty(title)) {
      mToolBarTitle.setText(title);
    }
    if (hasMore) {
      if (more) {
        drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.vehicle_manual_bg_select_manual_vehicle_type_title_list_close, null);
      } else {
        drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.vehicle_manual_bg_select_manual_vehicle_type_title_list_open, null);
      }
      mToolBarTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
      mToolBarTitle.setCompoundDrawablePadding(10);
    } else {
      mToolBarTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
  }

  /**
   * A color of -1 leaves the text colour unchanged, and hiding the view leaves its text as it was.
   * The null check covers calls made before the base toolbar has bound the view.
   */
  private void setRightText(boolean show, String text, int color) {
    if (mTvRight == null) {
      return;
    }
    int visibility = show ? View.VISIBLE : View.GONE;
    mTvRight.setVisibility(visibility);
    VdsAgent.onSetViewVisibility(mTvRight, visibility);
    if (show) {
      mTvRight.setText(text);
    }
    if (color != -1) {
      mTvRight.setTextColor(color);
    }
  }

  /**
   * Entering edit mode snapshots the adapter data and keeps only NormalManualEntity rows whose
   * bookId has a local record for this vin. Each kept row is refreshed from that record and
   * deselected, and these become the adapter's rows. Leaving adds back manuals that finished
   * meanwhile, merges the snapshot with the confirmed deletions through ManualUtils.mergeEntities,
   * and shows the result.
   */
  private void toggleEditMode(String vin) {
    List<ManualEntity> presentEntities;
    List<ManualEntity> mergedEntities;
    editMode = !editMode;
    ManualSettings.editing = editMode;
    int visibility = editMode ? View.VISIBLE : View.GONE;
    selectLayout.setVisibility(visibility);
    VdsAgent.onSetViewVisibility(selectLayout, visibility);
    if (editMode) {
      presentEntities = manualAdapter.getData();
      selectedEntities.clear();
      deletedEntities.clear();
      if (!presentEntities.isEmpty()) {
        selectedEntities.addAll(presentEntities);
      }
      setToolbarTitle(UIUtils.getString(R.string.vehicle_manual_selected_title), false,
          false);
      selectAllView.setText(UIUtils.getString(R.string.vehicle_manual_select_all));
      deleteView.setTextColor(Color.parseColor(UNEDITING_COLOR));
      // Only entries stored locally for this vin can be edited
      mergedEntities = new ArrayList<ManualEntity>();
      if (!selectedEntities.isEmpty()) {
        List<ManualData> localDatas = ManualUtils.getManualDataList(vin);
        if (!localDatas.isEmpty()) {
          for (ManualEntity entity : selectedEntities) {
            if (!(entity instanceof NormalManualEntity)) {
              continue;
            }
            NormalManualEntity normalEntity = (NormalManualEntity) entity;
            for (ManualData localData : localDatas) {
              if (localData == null || !TextUtils.equals(localData.getBookId(), normalEntity.bookId)) {
                continue;
              }
              normalEntity.isDownloading = false;
              normalEntity.isSelected = false;
              normalEntity.eBookId = localData.getEBookId();
              normalEntity.ffc = localData.getFfc();
              normalEntity.downloadPath = localData.getDownloadPath();
              normalEntity.filePath = localData.getFilePath();
              mergedEntities.add(normalEntity);
            }
          }
        }
      }
      manualAdapter.setEditMode(true, mergedEntities);
    } else {
      selectedEntities.addAll(deletedEntities);
      deletedEntities.clear();
      mergedEntities = ManualUtils.mergeEntities(vin, selectedEntities, pendingEntities);
      pendingEntities.clear();
      selectedEntities.clear();
      selectedEntities.addAll(mergedEntities);
      setToolbarTitle(getToolbarTitle(), true, books.size() > 1);
      manualAdapter.setEditMode(false, mergedEntities);
    }
    // The right button reads cancel while editing and edit otherwise, and it is hidden when the
    // adapter holds no manual.
    setRightText(ManualUtils.hasManuals(manualAdapter.getData()), UIUtils.getString(this.editMode ?
        R.string.vehicle_manual_cancel : R.string.vehicle_manual_edit), -1);
  }

  /**
   * Before the dialog appears, the row is marked as not downloading and refreshed, unless it is
   * absent or edit mode is on. The title names either an update or a download according to
   * isUpdate, and retry restarts the same entity.
   */
  private void showDownloadFailDialog(NormalManualEntity entity) {
    int position = ManualUtils.indexOfEntity(manualAdapter.getData(), entity);
    if (position >= 0 && !editMode) {
      entity.isDownloading = false;
      manualAdapter.notifyItemChanged(position);
    }
    ManualDeleteDialog dialog = (ManualDeleteDialog) Fragment
        .instantiate(this, ManualDeleteDialog.class.getName());
    dialog.setGravity(Gravity.CENTER);
    dialog.setTitle(getString(R.string.vehicle_manual_down_load_fail,
        entity.isUpdate ? getResources().getString(R.string.vehicle_manual_update)
            : getResources().getString(R.string.vehicle_manual_download)));
    dialog.setNegativeButton(UIUtils.getString(R.string.vehicle_manual_cancel), null);
    dialog.setPositiveButton(UIUtils.getString(R.string.vehicle_manual_down_retry),
        view -> onRetryDownload(entity, view));
    FragmentManager manager = getSupportFragmentManager();
    dialog.show(manager, "");
    VdsAgent.showDialogFragment(dialog, manager, "");
  }

  /**
   * Unregisters from EventBus and pauses every FileDownloader task, so no download keeps running
   * after the screen is gone.
   */
  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    DownloadManager2.getInstance();
    FileDownloader.getImpl().pauseAll();
    super.onDestroy();
  }

  /**
   * A null pick or the book already shown only closes the popup. Otherwise only the clicked row is
   * marked selected and the new book loads with the hud. Dismissing last lets the dismiss listener
   * redraw the title for the new book.
   */
  private void onBookSelected(BaseQuickAdapter adapter, View view, int position) {
    if (!(adapter instanceof BookListAdapter)) {
      return;
    }
    BookListAdapter bookAdapter = (BookListAdapter) adapter;
    ManualBook selectedBook = (ManualBook) bookAdapter.getItem(position);
    if (selectedBook == null || selectedBook == currentBook) {
      bookPopup.dismiss();
      return;
    }
    List<ManualBook> adapterBooks = bookAdapter.getData();
    boolean selected;
    int i = 0;
    while (i < adapterBooks.size()) {
      ManualBook book = adapterBooks.get(i);
      if (book != null) {
        selected = i == position;
        book.setSelected(selected);
      }
      ++i;
    }
    currentBook = selectedBook;
    loadManual(true, selectedBook);
    bookPopup.dismiss();
  }

  /**
   * The right button toggles edit mode only when the current book has a vin. The title opens the
   * book popup only outside edit mode and with more than one book, then flips the arrow to its
   * open state.
   */
  @Override
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    int id = view.getId();
    if (id == R.id.tv_right) {
      if ((currentBook != null && !TextUtils.isEmpty(currentBook.getVin()))) {
        toggleEditMode(getCurrentVin());
      }
    } else if (id == R.id.toolbar_title) {
      boolean multipleBooks = books.size() > 1;
      if (editMode || !multipleBooks) {
        return;
      }
      showBookPopup();
      setToolbarTitle(getToolbarTitle(), false, true);
    } else if (id == R.id.tv_delete) {
      if (!editMode) {
        return;
      }
      List<ManualEntity> selected = ManualUtils.getSelectedEntities(manualAdapter.getData());
      if (selected.isEmpty()) {
        return;
      }
      if ((currentBook != null && !TextUtils.isEmpty(currentBook.getVin()))) {
        showDeleteDialog(getCurrentVin(), selected);
      }
    } else if (id == R.id.tv_select_all) {
      if (!editMode) {
        return;
      }
      List<ManualEntity> entities = manualAdapter.getData();
      if (entities.isEmpty()) {
        return;
      }
      boolean allSelected = ManualUtils.isAllSelected(entities);
      boolean select = !allSelected;
      for (ManualEntity entity : entities) {
        if (!(entity instanceof NormalManualEntity)) {
          continue;
        }
        ((NormalManualEntity) entity).isSelected = select;
      }
      deleteView.setTextColor(allSelected ? Color.parseColor(UNEDITING_COLOR) : Color.parseColor(EDITING_COLOR));
      selectAllView.setText(allSelected ? UIUtils.getString(R.string.vehicle_manual_select_all) : UIUtils.getString(R.string.vehicle_manual_unselected_all));
      setToolbarTitle(allSelected ? UIUtils.getString(R.string.vehicle_manual_selected_title) : getString(R.string.vehicle_manual_isselected_num, entities.size()), true, false);
      manualAdapter.setNewData(entities);
    } else if (id == R.id.tv_manual_band_car) {
      // Opens the vehicle-binding screen through the ARouter path when the user has no books.
      ARouter.getInstance().build("/vehicle_binds/home").navigation();
    }
  }

  /**
   * Back first leaves edit mode, which runs the exit merge, and closes the screen only when not
   * editing.
   */
  @Override
  public void onBackPressed() {
    if (editMode) {
      toggleEditMode(getCurrentVin());
    } else {
      super.onBackPressed();
    }
  }

}
