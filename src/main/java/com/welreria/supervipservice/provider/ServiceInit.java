/*
 * Starts the service module when the router creates this provider. init first initialises
 * BusinessProvider with the application, which RServiceImpl later needs for its component. It then
 * registers a path to be run after the home screen is created. Finally, it registers the
 * pickup-order pay handler path with the order service.
 */
package com.welreria.supervipservice.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IOrderService;
import com.rm.lib.res.r.provider.InitOnHomeActivityCreatedManagerProvider;
import com.welreria.supervipservice.di.BusinessProvider;

/**
 * RService初始化，只用于Service模块自己的初始化
 */
public class ServiceInit implements IProvider {

	/**
	 * This field holds the manager found by the last registerHomeInit lookup.
	 */
	private InitOnHomeActivityCreatedManagerProvider initOnHomeActivityCreatedManagerProvider;

	@Override
	public void init(Context context) {
		Context applicationContext = context.getApplicationContext();

		// If the application does not implement IBaseApplication, BusinessProvider is not
		// initialised here, but the registrations below still run.
		if (applicationContext instanceof IBaseApplication) {

			IBaseApplication iBaseApplication = (IBaseApplication) applicationContext;
			BusinessProvider.getInstance().init(iBaseApplication);
		}

		registerHomeInit();

		// The pickup orders' pay handler, registered the way MaintainInit registers its own.
		IOrderService orderService = RouterManager.getInstance().getService(IOrderService.class);
		if (orderService != null) {
			orderService.registerOnPayResultCallBack("/RServicePickupCar/orderListPayHandlerProvider");
		}
	}

	/**
	 * 注册在首页创建后需要执行的初始化 Provider 路径
	 */
	private void registerHomeInit() {
		initOnHomeActivityCreatedManagerProvider = RouterManager.getInstance().getService(InitOnHomeActivityCreatedManagerProvider.class);
		// If the manager is not registered, the home-screen initialisation is skipped without any
		// error.
		if (initOnHomeActivityCreatedManagerProvider != null) {
			initOnHomeActivityCreatedManagerProvider.registerInitProviderPath("/RServiceModules/serviceMainHomeRouterService");
		}
	}
}
