package com.welreria.messagecenter.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.MessageCenterService;
import com.welreria.messagecenter.R;
import com.welreria.messagecenter.constants.RouterConstants;
import com.welreria.messagecenter.di.MessageCenterBusinessProvider;
import com.welreria.messagecenter.model.MessageCenterRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 消息中心对外服务: the unread red point (from msg/1.0/queryAllMsgV2), the message icon other pages
 * put in their toolbars, and the way into the message centre.
 */
public class MessageCenterServiceImpl implements MessageCenterService {

    private static final String TAG = "MessageCenterService";

    private final MutableLiveData<Boolean> redPointLiveData = new MutableLiveData<>();

    /**
     * Red dots of the icon views handed out, updated with the red point.
     */
    private final List<WeakReference<View>> redPointViews = new ArrayList<>();

    private OnMessageEvenCallBack onMessageEvenCallBack;

    @Override
    public void init(Context context) {
    }

    /**
     * Asks the server whether any category has unread messages. Logged out, there is nothing
     * unread.
     */
    @Override
    public void refreshUserMessageCount() {
        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
        if (loginService == null || TextUtils.isEmpty(loginService.getUserToken())) {
            postMessageCenterRedPointVisible(false);
            return;
        }
        MessageCenterRepository repository = MessageCenterBusinessProvider.getInstance().getRepository();
        if (repository == null) {
            return;
        }
        repository.queryMessageByUserExistNewMsg()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postMessageCenterRedPointVisible,
                        throwable -> LogUtils.wTag(TAG, throwable));
    }

    @Override
    public LiveData<Boolean> getMessageCenterRedPointLiveData() {
        return redPointLiveData;
    }

    @Override
    public View getMessageCenterIconView(Context context) {
        return getMessageCenterIconView(context, R.drawable.message_ic_center);
    }

    @Override
    public View getMessageCenterIconView(Context context, int iconId) {
        return getMessageCenterIconView(context, iconId, null);
    }

    /**
     * @param size the icon's {width, height} in px; null keeps the layout's size
     */
    @Override
    public View getMessageCenterIconView(Context context, int iconId, int[] size) {
        View iconView = LayoutInflater.from(context).inflate(R.layout.message_layout_center_icon, null, false);
        ImageView icon = iconView.findViewById(R.id.message_center_icon);
        if (iconId != 0) {
            icon.setImageResource(iconId);
        }
        if (size != null && size.length >= 2) {
            ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(size[0], size[1]);
            }
            layoutParams.width = size[0];
            layoutParams.height = size[1];
            icon.setLayoutParams(layoutParams);
        }
        View redPoint = iconView.findViewById(R.id.message_center_red_point);
        setRedPointVisible(redPoint, Boolean.TRUE.equals(redPointLiveData.getValue()));
        synchronized (redPointViews) {
            redPointViews.add(new WeakReference<>(redPoint));
        }
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                performMessageCenterIconViewClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return iconView;
    }

    /**
     * The page's own callback decides where the icon leads; without one it opens the message
     * centre.
     */
    @Override
    public void performMessageCenterIconViewClick(View view) {
        if (onMessageEvenCallBack != null) {
            onMessageEvenCallBack.onMessageCenterIconClick(view);
        } else {
            navigationToCarChatMessageCenter();
        }
    }

    @Override
    public void postMessageCenterRedPointVisible(boolean isVisible) {
        redPointLiveData.postValue(isVisible);
        synchronized (redPointViews) {
            Iterator<WeakReference<View>> iterator = redPointViews.iterator();
            while (iterator.hasNext()) {
                View redPoint = iterator.next().get();
                if (redPoint == null) {
                    iterator.remove();
                } else {
                    redPoint.post(() -> setRedPointVisible(redPoint, isVisible));
                }
            }
        }
    }

    @Override
    public void navigationToCarChatMessageCenter() {
        RouterManager.getInstance().navigation(RouterConstants.MessageActivityRouter_R.ACTIVITY_MESSAGE_HOME);
    }

    @Override
    public void setMessageEvenCallBack(OnMessageEvenCallBack onMessageEvenCallBack) {
        this.onMessageEvenCallBack = onMessageEvenCallBack;
    }

    private static void setRedPointVisible(View redPoint, boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        redPoint.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(redPoint, visibility);
    }
}
