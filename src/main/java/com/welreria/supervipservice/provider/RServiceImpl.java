/*
 * Entry point that other modules reach through the ServiceVipRService interface to open vehicle
 * services and to check car ownership. init must run first. It builds the Dagger component from
 * the shared business component and fills the four injected fields. Until then, every service
 * method finds its presenter or repository null and does nothing. Workshop services go through
 * checks in the main presenter, while third-party services go through the OAuth presenter with a
 * ThirdServiceType. checkCarOwnerIdentity reports the result of a strong-binding lookup to the
 * IGioService provider.
 */
package com.welreria.supervipservice.provider;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;
import com.rm.lib.res.r.provider.ServiceVipRService;
import com.welreria.supervipservice.bean.bo.SupErSixStrongBindResponseBean;
import com.welreria.supervipservice.bean.dto.BaseRequestBean;
import com.welreria.supervipservice.di.BusinessProvider;
import com.welreria.supervipservice.di.component.DaggerServiceMainComponent;
import com.welreria.supervipservice.model.ServiceRepository;
import com.welreria.supervipservice.mvp.presenter.ServiceMainPresenter;
import com.welreria.supervipservice.mvp.presenter.ServiceOauthPresenter;
import com.welreria.supervipservice.util.ThirdServiceType;

import javax.inject.Inject;

/**
 * RService Provider 实现
 */
public class RServiceImpl implements ServiceVipRService {

	/**
	 * This field is filled by init through the members injector and stays null before that.
	 */
	@Inject
	ServiceMainPresenter mPresenter;
	@Inject
	ServiceOauthPresenter mOauthPresenter;
	@Inject
	SharePreferenceHelper sharePreferenceHelper;
	@Inject
	ServiceRepository     repository;

	@Override
	public void init(Context context) {
		// The business component comes from BusinessProvider, which ServiceInit.init initialises
		// with the application.
		DaggerServiceMainComponent.builder()
				.serviceBusinessComponent(BusinessProvider.getInstance().getBusinessComponent())
				.build()
				.inject(this);
	}

	/**
	 * 到店保养
	 *
	 * @param context context
	 */
	@Override
	public void goMaintenanceService(Context context) {
		// The null check covers calls made before init. The context argument is not used by any of
		// these entry methods.
		if (mPresenter != null) {
			mPresenter.isAppointMatain();
		}
	}

	/**
	 * 到店维修
	 *
	 * @param context context
	 */
	@Override
	public void goRepairService(Context context) {
		if (mPresenter != null) {
			mPresenter.isWeakBindingCar();
		}
	}

	/**
	 * 上门取送车
	 *
	 * @param context context
	 */
	@Override
	public void goPickupCarService(Context context) {
		if (mPresenter != null) {
			mPresenter.isMaintenanceOrderByUser();
		}
	}

	/**
	 * 爱车道路救援
	 *
	 * @param context
	 */
	@Override
	public void goRescueServiceService(Context context) {
		// The third-party entries differ only in the ThirdServiceType constant they hand to
		// startAuthorizeStatus.
		if (mOauthPresenter != null) {
			mOauthPresenter.startAuthorizeStatus(ThirdServiceType.FRIEND_HELP);
		}
	}

	/**
	 * 汽车管家洗车服务  参数为空
	 * @param context
	 */
	@Override public void goWashCarService(Context context) {
		if (mOauthPresenter != null) {
			mOauthPresenter.startAuthorizeStatus(ThirdServiceType.TU_TAI);
		}
	}

	/**
	 * 取车服务
	 *
	 * @param context
	 */
	@Override public void goPickUpService(Context context) {
		if (mOauthPresenter != null) {
			mOauthPresenter.startAuthorizeStatus(ThirdServiceType.AFS);
		}
	}

	/**
	 * 滴滴服务
	 *
	 * @param context
	 */
	@Override public void goDidiService(Context context) {
		if (mOauthPresenter != null) {
			mOauthPresenter.startAuthorizeStatus(ThirdServiceType.DI_DI);
		}
	}


	/**
	 * 汽车管家洗车服务，附带参数
	 * @param context
	 */
	@Override public void goWashCarService(Context context,String... params) {
		// This overload forwards params unchanged, alongside the washing service type.
		if (mOauthPresenter != null) {
			mOauthPresenter.startAuthorizeStatus(ThirdServiceType.TU_TAI,params);
		}
	}

	/**
	 * 检测车主身份
	 *
	 * @param context
	 */
	@Override public void checkCarOwnerIdentity(Context context) {
		if(repository != null) {
			// Sends an empty BaseRequestBean serialised as JSON. There is no lifecycle binding and
			// no loading indicator, so the result arrives whenever the request completes.
			repository.getErSixCar(GsonUtils.toJson(new BaseRequestBean()))
					.subscribe(new ResultObserver<SupErSixStrongBindResponseBean.DataBean.StrongBindDtosBean>() {

						@Override public void onSuccess(
								SupErSixStrongBindResponseBean.DataBean.StrongBindDtosBean response) {
							// The IGioService is looked up only when the callback runs. If it is
							// not registered, the result is dropped.
							IGioService iGioService = RouterManager.getInstance().getService(IGioService.class);

							if(iGioService != null) {
								// A null response means no strongly bound car, so the identity is
								// reported as false with no series. Otherwise it is reported as
								// true with the car's series name.
								if(response == null) {
									iGioService.setCarOwnerIdentity(false,null);
								} else {
									iGioService.setCarOwnerIdentity(true,response.getSeriesName());
								}

							}
						}

						@Override public void onLoading(SupErSixStrongBindResponseBean.DataBean.StrongBindDtosBean data) {

						}

						// A failed request reports nothing, so the owner identity is left as it
						// was rather than set to false.
						@Override public void onFailed(SupErSixStrongBindResponseBean.DataBean.StrongBindDtosBean data,Throwable e) {

						}
					});
		}
	}

	/**
	 * 新能源充电服务  暂未实现
	 *
	 * @param context
	 */
	@Override public void goChargingService(Context context) {

	}

	@Override public void goPowerTransmissionService(Context context) {

	}

	/**
	 * 自由充电服务  暂未实现
	 * @param context
	 */
	@Override public void goFreePowerService(Context context) {

	}

	@Override public void goSecondHandCarService(Context context) {

	}

	@Override public void goTransportationService(Context context) {

	}

	@Override public void goSpecialChargeService(Context context) {

	}

	@Override public void goExpressService(Context context) {

	}

	/**
	 * 流量包充值服务  暂未实现
	 * @param context
	 */
	@Override public void goFlowServiceActivity(Context context) {

	}

}
