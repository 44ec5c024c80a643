/*
 * Shows a local PDF file in a PDFView under a toolbar title. Callers use start, which refuses an
 * empty path with a toast, removes 《 and 》 from the title and packs the title and path into one
 * serializable extra. initToolbar and setUpData each read that extra back from the launching
 * intent: the first sets the title, capped at 20 characters, and the second opens the file.
 * setUpData uses the pdfView field that setUpView fills in, so the view lookup has to happen
 * first. The activity is its own load, page-change and page-error listener, and it only logs those
 * events.
 */
package com.welreria.vehicle.manual.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;

import java.io.File;
import java.io.Serializable;

/**
 * pdf浏览
 */
public class PdfBrowseActivity extends VehicleBaseToolbarActivity implements
    OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {

  private static final String TAG = PdfBrowseActivity.class.getSimpleName();
  /**
   * Built from the class name, so the key is "PdfBrowseActivity_PDF"; start writes the extra under
   * it and both readers look it up here.
   */
  private static final String EXTRA_KEY = PdfBrowseActivity.class.getSimpleName() + "_PDF";
  private PDFView pdfView;

  /**
   * 加载Pdf
   *
   * @param title 标题
   * @param path pdf地址
   */
  public static void start(Context context, String title, String path) {
    // A null or empty path never launches the activity; the toast is shown and also handed to
    // VdsAgent.
    if (TextUtils.isEmpty(path)) {
      Toast toast = Toast.makeText(context, "需要加载的Pdf路径为空", Toast.LENGTH_SHORT);
      toast.show();
      VdsAgent.showToast(toast);
      return;
    }
    // Book-title brackets are stripped, e.g. "《Manual》" becomes "Manual"; a null title becomes
    // empty so the toolbar never receives null.
    if (null != title) {
      title = title.replaceAll("[《》]", "");
    } else {
      title = "";
    }
    final PdfExtra extra = new PdfExtra(title, path);
    Intent intent = new Intent(context, PdfBrowseActivity.class);
    intent.putExtra(EXTRA_KEY, extra);
    context.startActivity(intent);
  }

  @Override
  protected boolean needInitToolbar() {
    return true;
  }

  @Override
  protected void initToolbar() {
    super.initToolbar();
    // Null when the activity was opened without start; the toolbar title is then left unchanged.
    PdfExtra e = (PdfExtra) getIntent().getSerializableExtra(EXTRA_KEY);
    if (null != e) {
      // The length filter also applies to setText, so a 30-character title shows only its first 20
      // characters.
      InputFilter filter = new InputFilter.LengthFilter(20);
      mToolBarTitle.setFilters(new InputFilter[]{filter});
      mToolBarTitle.setText(e.title);
    }
  }

  @Override
  public void loadComplete(int nbPages) {
    Log.i(TAG, String.format("loadComplete,totalPages:%d", nbPages));
  }

  @Override
  public void onPageChanged(int page, int pageCount) {
    Log.i(TAG, String.format("current_page:%d,total_page:%d", page, pageCount));
  }

  @Override
  public void onPageError(int page, Throwable t) {
    // The failure is only printed and logged; no message reaches the user and the other pages keep
    // rendering.
    t.printStackTrace();
    Log.i(TAG, String.format("onPageError,currentPage:%d", page));
  }

  @Override
  protected int setLayoutResourceID() {
    return R.layout.vehicle_manual_activity_pdf_browse;
  }

  @Override
  protected void setUpData() {
    super.setUpData();
    // The path goes straight into a File, so it has to name a file on the device, not a URL.
    PdfExtra e = (PdfExtra) getIntent().getSerializableExtra(EXTRA_KEY);
    if (null != e) {
      // Opens at the first page with annotations rendered and a scroll handle, and sends load,
      // page-change and page-error events back to this activity.
      pdfView
          .fromFile(new File(e.path))
          .defaultPage(0)
          .onPageChange(PdfBrowseActivity.this)
          .enableAnnotationRendering(true)
          .onLoad(PdfBrowseActivity.this)
          .scrollHandle(new DefaultScrollHandle(PdfBrowseActivity.this))
          .onPageError(PdfBrowseActivity.this)
          .pageFitPolicy(FitPolicy.BOTH)// 使页面在可用窗口中尽可能大
          .load();
    }
  }

  @Override
  protected void setUpView() {
    pdfView = (PDFView) findViewById(R.id.pdfView);
  }

  /**
   * Serializable so it can travel inside the Intent; both fields are set once, in start.
   */
  private static final class PdfExtra implements Serializable {

    private final String title;
    private final String path;

    public PdfExtra(String title, String path) {
      this.title = title;
      this.path = path;
    }
  }
}
