/*
 * Sets up storage and the HTTP stack. It names the SP file, installs an encrypt callback on
 * DataManager, initializes the WatchMan SDK, then hands DataManager an ordered interceptor list
 * and registers a global network error handler. The static helpers convert strings to and from
 * hex, optionally through Security with key0, and the callback takes the encrypting path both
 * ways. It runs on the main thread and, since it does not override onlyInMainProcess, keeps Task's
 * default process rule.
 */
package com.alnetor.init.tasks;

import android.app.Application;
import android.text.TextUtils;
import android.view.Gravity;

import com.blankj.utilcode.util.ConvertUtils;
import com.alnetor.init.tasks.net.GlobalRequestInterceptor;
import com.alnetor.init.tasks.net.NetworkErrorProcessor;
import com.alnetor.kit.core.dispatcher.Task;
import com.alnetor.kit.datamanager.sp.IEncryptCallback;
import com.alnetor.platform.basic.model.DataManager;
import com.alnetor.platform.basic.model.remote.NetworkBoundResource;
import com.rm.lib.WatchManSdk;
import com.alnetor.lib.watchman.WatchManConfig;
import com.rm.lib.security.Security;
import com.rm.module.initialize.net.interceptor.BanmaUrlSignInterceptor;
import com.rm.module.initialize.net.interceptor.SocialUrlSignInterceptor;
import com.rm.module.initialize.net.interceptor.SsoTokenSignInterceptor;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

public class NetworkInitTask extends Task {
	/**
	 * Key name given to Security by both helpers, so a value encrypted by one decrypts with the
	 * other.
	 */
	public static final String key0 = "k0";

	/**
	 * With isLogin the UTF-8 bytes are encrypted before hex encoding; otherwise the raw bytes are
	 * hex encoded, so "A" becomes "41".
	 */
	public static String getEncryptedString(String string, boolean isLogin) {
		byte[] bytes;
		if (isLogin) {
			bytes = Security.encrypt(key0, string.getBytes(StandardCharsets.UTF_8));
		} else {
			bytes = string.getBytes();
		}
		return ConvertUtils.bytes2HexString(bytes);
	}

	public static String getDecryptString(String string, boolean isUserInfo) {
		// Null or empty input is returned unchanged, skipping hex decoding.
		if (TextUtils.isEmpty(string)) {
			return string;
		}

		String clearString;
		if (isUserInfo) {
			try {
				byte[] decryptString = Security.decrypt(key0, ConvertUtils.hexString2Bytes(string));
				clearString = new String(decryptString, StandardCharsets.UTF_8);
			} catch (Exception e) {
				e.printStackTrace();
				clearString = "";
			}
		} else {
			byte[] bytes = ConvertUtils.hexString2Bytes(string);
			clearString = new String(bytes, StandardCharsets.UTF_8);
		}
		return clearString;
	}

	@Override
	public void run() {
		// 设置DataManager SP存储文件名
		DataManager.getInstance().setSpFileName("USER_PRE");

		// 设置加密信息存储方法
		IEncryptCallback encryptCallback = new IEncryptCallback() {
			@Override
			public String encryptedString(String string) {
				return getEncryptedString(string, true);
			}

			@Override
			public String decryptString(String string) {
				return getDecryptString(string, true);
			}
		};
		DataManager.getInstance().setEncryptCallback(encryptCallback);

		// 初始化网络相关配置
		ArrayList<Interceptor> interceptorList = new ArrayList<>();
		// Created after the SP file name and encrypt callback are set, from DataManager's SP
		// helper.
		interceptorList.add(new GlobalRequestInterceptor(mContext, DataManager.getInstance().getSPHelper()));

		interceptorList.add(new BanmaUrlSignInterceptor());
		interceptorList.add(new SocialUrlSignInterceptor());
		interceptorList.add(new SsoTokenSignInterceptor());

		// 初始化 WatchMan SDK
		Map<String,String> apiKeys = new HashMap<>();
        apiKeys.put("watchManLoginApi", WatchManConfig.getWatchManLoginKey());
		apiKeys.put("watchManSocialApi", WatchManConfig.getWatchManSocialKey());
		apiKeys.put("watchManRegisterApi", WatchManConfig.getWatchManRegisterKey());
		// mContext is cast straight to Application, so it must be that instance; the SDK must be
		// initialized here before its interceptor is fetched below.
		WatchManSdk.getInstance().init((Application) mContext,WatchManConfig.getWatchManKey(),apiKeys,false);

		interceptorList.add(WatchManSdk.getInstance().getInterceptor());

		// Interceptors are passed in insertion order, with the WatchMan interceptor last.
		DataManager.getInstance().initHttpHelper(interceptorList);

		NetworkBoundResource.setErrorProcessor(error->{
			//把错误信息反馈出去
			NetworkErrorProcessor.handleErrorResponse(error, error.isNeedShowErrorToast(),
					Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
			return false;
		});
	}

	@Override
	public boolean runOnMainThread() {
		return true;
	}
}
