/*
 * Dagger members injector for PdfPreviewActivity. Each injectMembers call asks the held Provider
 * for one presenter and writes it into the activity's mPresenter field through the static
 * injectMPresenter. A component that already holds a presenter can also call injectMPresenter
 * directly.
 */
package com.welreria.order.activity;

import com.welreria.order.mvp.PdfContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PdfPreviewActivity_MembersInjector implements MembersInjector<PdfPreviewActivity> {
  private final Provider<PdfContract.IPdfPresenter> mPresenterProvider;

  public PdfPreviewActivity_MembersInjector(
      Provider<PdfContract.IPdfPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PdfPreviewActivity> create(
      Provider<PdfContract.IPdfPresenter> mPresenterProvider) {
    return new PdfPreviewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PdfPreviewActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PdfPreviewActivity instance,
      PdfContract.IPdfPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
