/*
 * Shows a QR code for the group given by groupId, together with the group name as the title and
 * the group's avatar. initView requests data only when groupId is non-empty. getData asks the
 * server for the group's open id and sets the avatar at once; on status 0 it builds the QR image
 * and writes an expiry note. createQRCode encodes a short JSON string containing the current
 * user's nickname and that open id, renders it off the main thread, and then posts the bitmap back
 * to the image view.
 */
package com.welreria.groupchat.zclkxy.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.king.zxing.util.CodeUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.base.BaseActivity;
import com.welreria.groupchat.zclkxy.easeim.DemoHelper;
import com.welreria.groupchat.zclkxy.entity.GroupOpenidReq;
import com.welreria.groupchat.zclkxy.entity.GroupOpenidResponse;
import com.welreria.groupchat.zclkxy.net.Zhttp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 群二维码
 */
public class GroupQRCodeActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    /**
     * Overwritten by the injector, which sets it to null when the extra is absent.
     */
    String groupName = "";

    String groupId;

    @Override
    public int getContentViewId() {
        return R.layout.groupchat_actvity_group_qrcode;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("群二维码");
        // With a null or empty groupId, nothing is requested, so the title, QR image and avatar
        // keep their layout defaults.
        if (!TextUtils.isEmpty(groupId)) {

            TextView tvTitle = (TextView) findViewById(R.id.tv_title);
            tvTitle.setText(groupName);
            getData();
        }
    }

    private void getData() {
        Zhttp.createApi().getGroupOpenidByGroupId(new GroupOpenidReq(groupId, null)).enqueue(new Callback<GroupOpenidResponse>() {
            @Override
            public void onResponse(Call<GroupOpenidResponse> call, Response<GroupOpenidResponse> response) {
                // Needs status 0; any other reply, or a network failure, leaves the QR image empty
                // and the message unchanged.
                if (response.body() != null && response.body().getStatus() == 0) {
                    createQRCode(response.body().getData().getGroupOpenId());
                    // The expiry note is wrapped separately, so an exception while formatting it
                    // still keeps the QR code, whose rendering has already started.
                    try {
                        // getExpireTime is formatted as milliseconds, showing only the month and
                        // day.
                        String date = TimeUtils.millis2String(response.body().getData().getExpireTime(), "MM月dd日");
                        TextView tvMsg = (TextView) findViewById(R.id.tv_msg);
                        tvMsg.setText("该二维码7天内（" + date + "）有效，重新进入将更新");
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onFailure(Call<GroupOpenidResponse> call, Throwable t) {

            }
        });
        // Runs right after the request is queued rather than in the callback, so the avatar loads
        // even when the request fails.
        DemoHelper.setGAV(this, groupId, (ImageView) findViewById(R.id.qriv_head));


    }


    private void createQRCode(String qrstring) {
        // The groupId field of the payload carries the server's open id, not this activity's
        // groupId.
        String qr = "{\"type\":\"Rgroupchat\",\"inviter\":\"" + DemoHelper.getInstance().getModel().getCurrentUserNick() + "\",\"groupId\":\"" + qrstring + "\"}";

        new Thread(() -> {
            // 600 is the size handed to CodeUtils; encoding runs on a plain thread, and only the
            // view update returns to the UI thread, because views may be touched only there.
            Bitmap bitmap = CodeUtils.createQRCode(qr, 600);
            runOnUiThread(() -> ((ImageView) findViewById(R.id.ivQRCdoe)).setImageBitmap(bitmap));

        }).start();

    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base setup is included in the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press, then defers to the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Hooks bracket super.onRestart to time it.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        // Hooks bracket super.onResume to time it.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Reports the start to the state monitor before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Reports the stop before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
