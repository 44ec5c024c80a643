/*
 * Copies the string intent extra "pdfDownloadUrl" into PdfPreviewActivity.mPdfDownloadUrl when
 * ARouter inject is called on that activity. The field is null when the extra is absent.
 */
package com.welreria.order.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PdfPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PdfPreviewActivity substitute = (PdfPreviewActivity)target;
    substitute.mPdfDownloadUrl = substitute.getIntent().getStringExtra("pdfDownloadUrl");
  }
}
