/*
 * Checks, for the repair poster screen, whether the current user is a weakly bound member and
 * passes the Boolean result to the attached view. The view must be attached with onSubscribe
 * before isWeakBindingCar does anything, and onUnSubscribe detaches it. While the request runs, a
 * loading indicator is shown on the top activity; it is dismissed on both success and failure.
 */
package com.welreria.supervipservice.mvp.presenter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.supervipservice.model.ServiceRepository;
import com.welreria.supervipservice.mvp.contract.ServiceRepairPosterContract;

import javax.inject.Inject;

public class ServiceRepairPosterPresenter implements ServiceRepairPosterContract.Presenter {
	
	/**
	 * 服务 数据仓库对象
	 */
	private ServiceRepository repository;
	
	/**
	 * sp操作对象
	 */
	private SharePreferenceHelper sharePreferenceHelper;
	
	/**
	 * View对象
	 */
	private ServiceRepairPosterContract.View mView;
	
	@Inject
	public ServiceRepairPosterPresenter(ServiceRepository repository, SharePreferenceHelper sharePreferenceHelper) {
		this.repository = repository;
		this.sharePreferenceHelper = sharePreferenceHelper;
	}
	
	/**
	 * 判断是否是弱关联会员
	 */
	@Override
	public void isWeakBindingCar() {
		// With no view attached, for example after onUnSubscribe, the method returns without
		// sending a request.
		if (repository == null || mView == null) return;
		
		// The request is composed with the view's lifecycle transformer before subscribing, which
		// ties the subscription to the view that is attached at this moment.
		repository.isWeakBindingCar()
				.compose(mView.bindToRxLifecycle())
				.subscribe(new ResultObserver<Boolean>() {
					
					@Override
					public void onLoading(Boolean data) {
						Loading.show(ActivityUtils.getTopActivity());
					}
					
					@Override
					public void onSuccess(Boolean data) {
						Loading.dismiss(ActivityUtils.getTopActivity());
						
						mView.showWeakBindingCar(data);
					}
					
					@Override
					public void onFailed(Boolean t, Throwable e) {
						Loading.dismiss(ActivityUtils.getTopActivity());
						// Errors of type BaseResponseException show the server's own error
						// message. Any other error shows the fixed network-problem text.
						if (e instanceof BaseResponseException) {
							MGToast.showShortToast(Utils.getApp(), ((BaseResponseException) e).getErrorMessage());
						} else {
							MGToast.showShortToast(Utils.getApp(), "网络开小差了！");
						}
					}
				});
	}
	
	@Override
	public void onSubscribe(ServiceRepairPosterContract.View view) {
		this.mView = view;
	}
	
	@Override
	public void onUnSubscribe() {
		this.mView = null;
	}
}
