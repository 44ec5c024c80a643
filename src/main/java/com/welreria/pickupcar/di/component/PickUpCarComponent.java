/*
 * Lists the pick-up-car screens that can receive a presenter: ten activities and one fragment,
 * each with its own inject overload. It depends on PickUpCarBusinessComponent for the repository
 * and preference helper and carries PageScope.
 */
package com.welreria.pickupcar.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.pickupcar.activity.PickUpCarCheckCommentActivity;
import com.welreria.pickupcar.activity.PickUpCarCommentActivity;
import com.welreria.pickupcar.activity.PickUpCarIntroductionActivity;
import com.welreria.pickupcar.activity.PickUpCarMainActivity;
import com.welreria.pickupcar.activity.PickUpCarMapSearchMapActivity;
import com.welreria.pickupcar.activity.PickUpCarOrderDetailActivity;
import com.welreria.pickupcar.activity.PickUpCarRefundApplyActivity;
import com.welreria.pickupcar.activity.PickUpCarRefundDetailActivity;
import com.welreria.pickupcar.activity.PickUpCarSearchCityActivity;
import com.welreria.pickupcar.activity.PickUpCarSendApplyActivity;
import com.welreria.pickupcar.di.module.PickUpCarModule;
import com.welreria.pickupcar.fragment.PickUpCarMapPathFragment;

import dagger.Component;

@PageScope
@Component(
    dependencies = {PickUpCarBusinessComponent.class},
    modules = {PickUpCarModule.class}
)
public interface PickUpCarComponent {

  // Java picks the overload by the argument's static type. A subclass screen passed as one of
  // these types gets only that type's presenter field set.
  void inject(PickUpCarMainActivity activity);
  void inject(PickUpCarSendApplyActivity activity);
  void inject(PickUpCarMapSearchMapActivity activity);
  void inject(PickUpCarSearchCityActivity activity);
  void inject(PickUpCarMapPathFragment fragment);
  void inject(PickUpCarOrderDetailActivity activity);
  void inject(PickUpCarRefundApplyActivity activity);
  void inject(PickUpCarRefundDetailActivity activity);
  void inject(PickUpCarCommentActivity activity);
  void inject(PickUpCarCheckCommentActivity activity);
  void inject(PickUpCarIntroductionActivity activity);
}
