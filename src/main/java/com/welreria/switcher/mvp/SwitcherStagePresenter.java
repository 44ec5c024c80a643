/*
 * Presenter for the stage screen. It reports bottom-tab clicks to the tracker and fetches the
 * theme config for logged-out users from the repository. The first skin entry is cached through
 * ThemeUtil, or null is cached when there is none. The view is attached and detached as usual, but
 * neither operation here reads it.
 */
package com.welreria.switcher.mvp;

import com.blankj.utilcode.util.CollectionUtils;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.switcher.bean.vo.ThemeResponseBean;
import com.welreria.switcher.model.SwitcherRepository;
import com.welreria.switcher.util.RTabUtils;
import com.welreria.switcher.util.SwitcherTrackerUtil;
import com.welreria.switcher.util.ThemeUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SwitcherStagePresenter implements SwitcherStageContract.ISwitcherStagePresenter {

    private SwitcherStageContract.ISwitcherStageView view;
    private SwitcherRepository repository;
    private SharePreferenceHelper sharePreferenceHelper;
    private ILoginService loginService;

    @Inject
    public SwitcherStagePresenter(SwitcherRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void onSubscribe(SwitcherStageContract.ISwitcherStageView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        view = null;
    }

    @Override
    public void sendTrackEvent(int index) {
        // index must lie within RTabUtils.R_TITLES, otherwise the array read throws before any
        // event is sent. For example, index 0 sends the first title as pitname_var.
        Map eventData = new HashMap<>();
        eventData.put("pitname_var", RTabUtils.R_TITLES[index]);
        eventData.put("modulename_var", "底部button点击");
        SwitcherTrackerUtil.getInstance().onEvent("R_bottombuttonclick", eventData);
    }


    /**
     * 检查主题配置
     */
    @Override
    public void checkThemeConfig() {
        // Always fetches the logged-out theme; no login state is checked here.
        getUnLoginTheme();
    }


    //获取未登录时的主题配置并缓存
    private void getUnLoginTheme() {
        repository.getUnLoginTheme()
                .subscribe(new ResultObserver<ThemeResponseBean>() {
                    @Override
                    public void onLoading(ThemeResponseBean bean) {
                    }

                    @Override
                    public void onSuccess(ThemeResponseBean bean) {
                        // The skinImg is cached only when all three checks pass. For example,
                        // dataList [null, X] caches null and ignores X, and an empty list also
                        // caches null, clearing any earlier skin.
                        if(bean != null && !CollectionUtils.isEmpty(bean.dataList) && bean.dataList.get(0) != null) {
                            //缓存第一个皮肤配置
                            ThemeUtil.cacheThemeJson(bean.dataList.get(0).skinImg);
                        }else {
                            //无皮肤配置
                            ThemeUtil.cacheThemeJson(null);
                        }
                    }

                    // A failure leaves the previously cached theme in place, unlike an empty
                    // success, which overwrites it with null.
                    @Override
                    public void onFailed(ThemeResponseBean bean, Throwable throwable) {

                    }
                });
    }
}
