/*
 * Implements OrderPageComponent by setting presenters into activities and fragments. Each inject
 * overload forwards to a helper that builds a fresh presenter around an OrderRepository taken from
 * the OrderBusinessComponent. The helper then writes that presenter into the page through the
 * page's MembersInjector. Nothing is cached here: every inject call asks the business component
 * for a repository and makes a new presenter. The inject overload for MyUnifiedOrderActivity does
 * nothing.
 */
package com.welreria.order.di.component;

import com.welreria.order.activity.InvoiceListActivity;
import com.welreria.order.activity.InvoiceListActivity_MembersInjector;
import com.welreria.order.activity.MyUnifiedOrderActivity;
import com.welreria.order.activity.PdfPreviewActivity;
import com.welreria.order.activity.PdfPreviewActivity_MembersInjector;
import com.welreria.order.activity.SendEmailActivity;
import com.welreria.order.activity.SendEmailActivity_MembersInjector;
import com.welreria.order.fragment.OrderFragment;
import com.welreria.order.fragment.OrderFragment_MembersInjector;
import com.welreria.order.fragment.RefundOrderFragment;
import com.welreria.order.fragment.RefundOrderFragment_MembersInjector;
import com.welreria.order.mvp.InvoiceListPresenter;
import com.welreria.order.mvp.OrderListPresenter;
import com.welreria.order.mvp.PdfPresenter;
import com.welreria.order.mvp.RefundOrderListPresenter;
import com.welreria.order.mvp.SendEmailPresenter;

import dagger.internal.Preconditions;

public final class DaggerOrderPageComponent implements OrderPageComponent {
  /**
   * This is the only dependency, and every presenter's repository is requested from it at
   * injection time.
   */
  private final OrderBusinessComponent orderBusinessComponent;

  /**
   * Private, so instances come only from Builder.build, which checks the dependency first.
   */
  private DaggerOrderPageComponent(OrderBusinessComponent orderBusinessComponentParam) {
    this.orderBusinessComponent = orderBusinessComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private InvoiceListPresenter getInvoiceListPresenter() {
    // checkNotNull turns a null repository from the dependency into a NullPointerException here,
    // before the presenter is built.
    return new InvoiceListPresenter(Preconditions.checkNotNull(orderBusinessComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private SendEmailPresenter getSendEmailPresenter() {
    return new SendEmailPresenter(Preconditions.checkNotNull(orderBusinessComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private PdfPresenter getPdfPresenter() {
    return new PdfPresenter(Preconditions.checkNotNull(orderBusinessComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private OrderListPresenter getOrderListPresenter() {
    return new OrderListPresenter(Preconditions.checkNotNull(orderBusinessComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private RefundOrderListPresenter getRefundOrderListPresenter() {
    return new RefundOrderListPresenter(Preconditions.checkNotNull(orderBusinessComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(MyUnifiedOrderActivity activity) {
  }

  @Override
  public void inject(InvoiceListActivity activity) {
    injectInvoiceListActivity(activity);
  }

  @Override
  public void inject(SendEmailActivity activity) {
    injectSendEmailActivity(activity);
  }

  @Override
  public void inject(PdfPreviewActivity activity) {
    injectPdfPreviewActivity(activity);
  }

  @Override
  public void inject(OrderFragment fragment) {
    injectOrderFragment(fragment);
  }

  @Override
  public void inject(RefundOrderFragment fragment) {
    injectRefundOrderFragment(fragment);
  }

  /**
   * Returns the same instance it was given. Each call builds a new InvoiceListPresenter, so
   * injecting twice replaces the first presenter.
   */
  private InvoiceListActivity injectInvoiceListActivity(InvoiceListActivity instance) {
    InvoiceListActivity_MembersInjector.injectMInvoiceListPresenter(instance, getInvoiceListPresenter());
    return instance;
  }

  private SendEmailActivity injectSendEmailActivity(SendEmailActivity instance) {
    SendEmailActivity_MembersInjector.injectMSendEmailPresenter(instance, getSendEmailPresenter());
    return instance;
  }

  private PdfPreviewActivity injectPdfPreviewActivity(PdfPreviewActivity instance) {
    PdfPreviewActivity_MembersInjector.injectMPresenter(instance, getPdfPresenter());
    return instance;
  }

  /**
   * Each OrderFragment injection builds its own OrderListPresenter, so two fragments never share
   * one presenter.
   */
  private OrderFragment injectOrderFragment(OrderFragment instance) {
    OrderFragment_MembersInjector.injectMOrderListPresenter(instance, getOrderListPresenter());
    return instance;
  }

  private RefundOrderFragment injectRefundOrderFragment(RefundOrderFragment instance) {
    RefundOrderFragment_MembersInjector.injectMRefundOrderListPresenter(instance, getRefundOrderListPresenter());
    return instance;
  }

  public static final class Builder {
    private OrderBusinessComponent orderBusinessComponent;

    private Builder() {
    }

    public Builder orderBusinessComponent(OrderBusinessComponent orderBusinessComponent) {
      this.orderBusinessComponent = Preconditions.checkNotNull(orderBusinessComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if orderBusinessComponent was never set. The setter already
     * rejects null with NullPointerException.
     */
    public OrderPageComponent build() {
      Preconditions.checkBuilderRequirement(orderBusinessComponent, OrderBusinessComponent.class);
      return new DaggerOrderPageComponent(orderBusinessComponent);
    }
  }
}
