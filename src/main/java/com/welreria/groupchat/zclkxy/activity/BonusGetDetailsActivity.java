/*
 * Shows the details of one points bonus identified by bonusId. initView binds the views, builds
 * the list adapter, then calls getRecords, whose records response fills in the sender's avatar,
 * name, message and total. Only when send_type is 1 does it also show the group section and the
 * per-recipient list. If the current user is openid and send_type is 0, the page shows a sent
 * notice and hides ivxn; otherwise tapping ll_ckjf opens the credits page.
 */
package com.welreria.groupchat.zclkxy.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.base.BaseActivity;
import com.welreria.groupchat.zclkxy.easeim.DemoHelper;
import com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity.BonusRecordsReq;
import com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity.RecordsResponse;
import com.welreria.groupchat.zclkxy.net.Zhttp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BonusGetDetailsActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public int getContentViewId() {
        return R.layout.groupchat_activity_hb_get_detail;
    }

    /**
     * The generated injector writes these three fields from the Intent extras of the same names;
     * send_type keeps 0 when its extra is absent.
     */
    @Autowired
    String bonusId = "";
    @Autowired
    String openid = "";
    @Autowired
    int send_type = 0;
    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("");
        qrivhead = findViewById(R.id.qriv_head);
        tvTitle = findViewById(R.id.tv_title);
        tvMsg = findViewById(R.id.tv_msg);
        tvNum = findViewById(R.id.tv_num);
        tvHhb = findViewById(R.id.tv_hbs);
        tvTis = findViewById(R.id.tv_tis);
        recycler = findViewById(R.id.recycler);
        llQun = findViewById(R.id.ll_qun);
        // setAdapter runs before getRecords, so adapter exists by the time the response fills it.
        setAdapter();
        getRecords();
        // The notice branch needs both conditions; e.g. the current user viewing with send_type 1
        // still gets the credits link.
        if (!(openid.equals(DemoHelper.getInstance().getCurrentUser())&&send_type==0)){
            findViewById(R.id.ll_ckjf).setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                ARouter.getInstance().build("/Point/showMyCreditsPage/R").navigation();
            });
        }else {
            tvTis.setText("积分已发出");
            View ivxn = findViewById(R.id.ivxn);
            ivxn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ivxn, View.GONE);
        }
    }

    private void getRecords() {
        Zhttp.createApi().records(new BonusRecordsReq(bonusId)).enqueue(new Callback<RecordsResponse>() {
            @Override
            public void onResponse(Call<RecordsResponse> call, Response<RecordsResponse> response) {
                // Only status 0 with non-null data updates the page; any other result, and a
                // failure, leave the views as laid out.
                if (response.body() != null && response.body().status ==0) {
                    if (response.body().data != null) {
                        RecordsResponse.DataBean dataBean = response.body().data;
                        DemoHelper.getInstance().setImage(BonusGetDetailsActivity.this, nnull(dataBean.avatarUrl), qrivhead);
                        tvTitle.setText(dataBean.nickname + "发出的积分");
                        tvMsg.setText(dataBean.bonusDescription);
                        // The total gets an x prefix, e.g. totalPoints 50 shows as x50.
                        tvNum.setText("x" + dataBean.totalPoints);
                        // Only here is the group section made visible and are tvHhb and the
                        // recipient rows filled.
                        if (send_type == 1) {
                            llQun.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llQun, View.VISIBLE);
                            tvHhb.setText(dataBean.bonusMessage);
                            adapter.replaceData(dataBean.detailList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RecordsResponse> call, Throwable t) {
            }
        });
    }

    QMUIRadiusImageView qrivhead;
    TextView tvTitle;
    TextView tvMsg;
    TextView tvNum;
    TextView tvHhb;
    TextView tvTis;
    RecyclerView recycler;
    LinearLayout llQun;
    private BaseQuickAdapter<RecordsResponse.DataBean.DetailListBean, BaseViewHolder> adapter;

    private void setAdapter() {
        adapter = new BaseQuickAdapter<RecordsResponse.DataBean.DetailListBean, BaseViewHolder>(R.layout.groupchat_item_bonus_detail) {
            @Override
            protected void convert(BaseViewHolder viewHolder, RecordsResponse.DataBean.DetailListBean bean) {
                DemoHelper.getInstance().setImage(BonusGetDetailsActivity.this, bean.userPic, (ImageView) viewHolder.getView(R.id.qriv_head));
                viewHolder.setText(R.id.tv_name, bean.userNickName);
                viewHolder.setText(R.id.tv_msg, bean.updateDate);
                // The points get a count suffix, e.g. 5 shows as 5个.
                viewHolder.setText(R.id.tv_num, bean.points + "个");
                View llSqzj = viewHolder.getView(R.id.ll_sqzj);
                // Only bestLuck == 1 shows ll_sqzj; any other value hides it, which also resets a
                // recycled row.
                int visibility = bean.bestLuck == 1 ? View.VISIBLE : View.GONE;
                llSqzj.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(llSqzj, visibility);
            }
        };
        RV.setLMV(recycler, this, adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Restart, resume and start are bracketed by NBS begin and end calls around super; onStop
        // only reports the stop before calling super.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
