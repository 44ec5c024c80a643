/*
 * Lets the user send points as a bonus, either to a one-to-one chat partner or to a group, both
 * identified by openid and chosen by send_type (0 chat, 1 group). initView wires the views and
 * calls getData, which loads the sender's limits into the bonus fields and fetches the balance. In
 * group mode getData also caches the limits per type in SPUtils, so the two type tabs (pointype 1
 * and 2) can restore them without another request. Text watchers check the parts and count fields
 * against those limits, flag boxes with setQRL and call isEnabled to toggle the send button. The
 * send button rechecks balance and limits before sendHB posts a create request and, on success,
 * sends a custom "bonus" message to openid and closes the screen.
 */
package com.welreria.groupchat.zclkxy.easeim.section.redpacket.activity;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.easeim.DemoHelper;
import com.welreria.groupchat.zclkxy.easeim.common.utils.ToastUtils;
import com.welreria.groupchat.zclkxy.easeim.section.base.BaseInitActivity;
import com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity.CreateRequest;
import com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity.CreateResponse;
import com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity.LimitResponse;
import com.welreria.groupchat.zclkxy.entity.LimitReq;
import com.welreria.groupchat.zclkxy.net.Zhttp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @des 发送积分
 */
public class SendPointsActivity extends BaseInitActivity {

    public NBSTraceUnit _nbs_trace;
    private TextView mBalanceTv;
    private TextView mPointsMaxHintTv;
    private TextView tvPfs;
    private TextView tvJfsx;
    private QMUIRoundLinearLayout qrlfs, qrljf;
    private TextView mSendCountShowTv;
    private EditText mSendCountEt;
    private EditText etFs;
    private EditText mMessageEt;
    private QMUIRoundButton mSendBtn;
    public QMUITopBarLayout mTopBar;
    /**
     * The limit fields are filled by getData or from cached JSON in the tab listeners. They stay 0
     * until then, so any positive entry counts as over the limit unless whiteUser is set.
     */
    private int bonusMaxNum;
    private int bonusMaxNumEveryone;
    private int bonusMaxPoints;
    private int bonusMaxTotalPoints;
    private int bonusMaxTotalEveryone;
    /**
     * When true, the over-limit checks in the watchers, isEnabled and the send handler are skipped
     * and the limit labels are cleared; the balance check still applies.
     */
    private boolean whiteUser;
    private boolean carOwner;
    TextView tvpsq;
    TextView tvpt;
    private TextView tvBqrs;
    private TextView tvjfs;
    /**
     * Point balance as text, set by the balance observer in getData and null until then. The send
     * handler refuses to send while it is empty and parses it with Integer.valueOf for every
     * comparison.
     */
    private String balance;
    /**
     * Injected from the intent. For send_type 0 it is the partner id; for 1 it is the group id
     * used for the member lookup. It is always the request target and the message recipient.
     */
    String openid;

    /**
     * 0 means one-to-one chat and 1 means group, per the switch in initView; the injector keeps 0
     * when the extra is missing.
     */
    int send_type = 0;
    /**
     * 0 in chat. In group mode it is 1 or 2, set by the two tabs. It selects the cache key and the
     * limit request, decides how the count field is read (total for 1, per part for 2), and is
     * sent as the bonus type for groups.
     */
    int pointype = 0;

    /**
     * Prefix for cached limit keys; for example, pointype 2 is stored under POINTS-2.
     */
    public static String POINTS = "POINTS-";

    /**
     * Writes one limit JSON string per type to the default SPUtils store; an empty string marks
     * that type as not loaded.
     */
    public void setPoints(int pointype, String points) {
        SPUtils.getInstance().put(POINTS + pointype, points);
    }

    /**
     * The tab listeners treat an empty result as a cache miss and call getData instead.
     */
    public String getPoints(int pointype) {
        return SPUtils.getInstance().getString(POINTS + pointype);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.groupchat_activity_send_points;
    }

    /**
     * Every resource lookup here goes through this override, including colors and the title size,
     * so dimensions are adapted to a 375-unit design width.
     */
    @Override
    public Resources getResources() {
        return AdaptScreenUtils.adaptWidth(super.getResources(), 375);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must run before the switch below reads send_type and openid; otherwise both keep their
        // defaults.
        ARouter.getInstance().inject(this);
        QMUIStatusBarHelper.translucent(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mBalanceTv = (TextView) findViewById(R.id.tv_balance);
        tvJfsx = (TextView) findViewById(R.id.tvjfsx);
        mPointsMaxHintTv = (TextView) findViewById(R.id.tv_points_max_hint);
        tvPfs = (TextView) findViewById(R.id.tv_points_fs);
        qrlfs = (QMUIRoundLinearLayout) findViewById(R.id.qrl_fs);
        qrljf = (QMUIRoundLinearLayout) findViewById(R.id.qrl_jf);
        mSendCountShowTv = (TextView) findViewById(R.id.tv_send_count_show);
        mTopBar = findViewById(R.id.topbar);
        QMUIQQFaceView textView = mTopBar.setTitle("送积分");
        textView.setTextColor(getResources().getColor(R.color.topbar_zi_lan));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置为粗体
        textView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 17, getResources().getDisplayMetrics()));
        mTopBar.setBackgroundColor(getResources().getColor(R.color.white));
        // The left close button only finishes the activity; nothing is saved.
        mTopBar.addLeftImageButton(R.mipmap.groupchat_sjfclose, com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.lambdaOnClick(view);
                finish();
            }
        });

        mSendCountEt = (EditText) findViewById(R.id.et_send_count);
        etFs = (EditText) findViewById(R.id.et_send_fensu);
        mMessageEt = (EditText) findViewById(R.id.et_message);
        mSendBtn = (QMUIRoundButton) findViewById(R.id.btn_send);
        tvpsq = findViewById(R.id.tv_psq);
        tvpt = findViewById(R.id.tv_pt);
        tvBqrs = findViewById(R.id.tv_bqrs);
        tvjfs = findViewById(R.id.tv_jfs);
        // Clears both cached limit entries, so the first tab selection on each opening fetches
        // fresh limits instead of reusing values from an earlier visit.
        setPoints(1, "");
        setPoints(2, "");
        // Only 0 and 1 are handled. Any other value keeps pointype 0 and leaves the group row as
        // the layout defines it.
        switch (send_type) {
            case 0://如果是聊天
                pointype = 0;
                break;
            case 1://如果是群聊
                pointype = 1;
                tvjfs.setText("积分数");
                View view = findViewById(R.id.ll_qun);
                view.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(view, View.VISIBLE);
                // The group is read from the chat SDK's local group manager by openid, and its
                // member count fills the header line.
                EMGroup group = EMClient.getInstance().groupManager().getGroup(openid);
                tvBqrs.setText("本群共" + group.getMemberCount() + "人");
                // This overwrites the label set a few lines above, so "单份个数" is what group mode
                // first shows.
                tvjfs.setText("单份个数");
                break;
        }
        // Switches to type 1, where the count field is the total. Both fields are capped at five
        // digits, so 99999 at most, the error outlines and hints are cleared, and limits come from
        // the cache or from getData.
        tvpsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.lambdaOnClick(view);
                pointype = 1;
                etFs.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                etFs.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                mSendCountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                mSendCountEt.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                setQRL(qrlfs, true);
                setQRL(qrljf, true);
                tvPfs.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(tvPfs, View.INVISIBLE);
                mPointsMaxHintTv.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(mPointsMaxHintTv, View.INVISIBLE);
                // On a cache miss, getData fills the limit fields and, because send_type is 1 when
                // this tab is used in a group, resets the same labels itself.
                if (TextUtils.isEmpty(getPoints(pointype))) {
                    getData(pointype);
                } else {
                    Gson gson = new Gson();
                    // A cache hit restores the limits from the JSON that getData stored for this
                    // type, without a request.
                    LimitResponse.DataBean dataBean = (LimitResponse.DataBean) NBSGsonInstrumentation.fromJson(gson, getPoints(pointype), LimitResponse.DataBean.class);
                    whiteUser = dataBean.isWhiteUser();
                    carOwner = dataBean.isWhiteUser();
                    bonusMaxNum = dataBean.getBonusMaxNum();
                    bonusMaxPoints = dataBean.getBonusMaxPoints();
                    bonusMaxTotalPoints = dataBean.getBonusMaxTotalPoints();
                    bonusMaxNumEveryone = dataBean.getBonusMaxNumEveryone();
                    // Clearing the fields fires their text watchers. These end in isEnabled, which
                    // sees an empty count and disables the send button.
                    etFs.setText("");
                    mSendCountEt.setText("");
                    mSendCountShowTv.setText("0");
                    tvjfs.setText("积分");
                    // Whitelisted users see no limit text at all.
                    if (whiteUser) {
                        tvJfsx.setText("");
                        mBalanceTv.setText("");
                    } else {
                        // Type 1 shows the parts limit and the total-points limit, because the
                        // count entered is the whole amount.
                        tvJfsx.setText("上限" + bonusMaxNum + "份");
                        mBalanceTv.setText("上限" + bonusMaxTotalPoints + "个");
                    }
                    tvpsq.setTextColor(getResources().getColor(R.color.topbar_zi_lan));
                    tvpt.setTextColor(getResources().getColor(R.color.zi_hui));
                }
            }
        });

        // Switches to type 2, where the count field is per part. The four-digit cap allows 9999 at
        // most. Unlike type 1, this path also restores bonusMaxTotalEveryone from the cache.
        tvpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.lambdaOnClick(view);
                pointype = 2;
                etFs.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                etFs.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                mSendCountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                mSendCountEt.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                setQRL(qrlfs, true);
                setQRL(qrljf, true);
                tvPfs.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(tvPfs, View.INVISIBLE);
                mPointsMaxHintTv.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(mPointsMaxHintTv, View.INVISIBLE);
                if (TextUtils.isEmpty(getPoints(pointype))) {
                    getData(pointype);
                } else {
                    Gson gson = new Gson();
                    LimitResponse.DataBean dataBean = (LimitResponse.DataBean) NBSGsonInstrumentation.fromJson(gson, getPoints(pointype), LimitResponse.DataBean.class);
                    whiteUser = dataBean.isWhiteUser();
                    carOwner = dataBean.isWhiteUser();
                    bonusMaxNum = dataBean.getBonusMaxNum();
                    bonusMaxPoints = dataBean.getBonusMaxPoints();
                    bonusMaxTotalPoints = dataBean.getBonusMaxTotalPoints();
                    bonusMaxNumEveryone = dataBean.getBonusMaxNumEveryone();
                    bonusMaxTotalEveryone = dataBean.getBonusMaxTotalEveryone();
                    etFs.setText("");
                    mSendCountShowTv.setText("0");
                    mSendCountEt.setText("");
                    tvjfs.setText("单份个数");
                    if (whiteUser) {
                        tvJfsx.setText("");
                        mBalanceTv.setText("");
                    } else {
                        tvJfsx.setText("上限" + bonusMaxNum + "份");
                        // Type 2 shows the per-part limit bonusMaxPoints instead of the total
                        // limit.
                        mBalanceTv.setText("上限" + bonusMaxPoints + "个");
                    }
                    tvpsq.setTextColor(getResources().getColor(R.color.zi_hui));
                    tvpt.setTextColor(getResources().getColor(R.color.topbar_zi_lan));
                }
            }
        });
        // Initial state: fields empty, total 0 and the type-1 tab colored as selected, before the
        // first fetch.
        etFs.setText("");
        mSendCountEt.setText("");
        mSendCountShowTv.setText("0");
        tvpsq.setTextColor(getResources().getColor(R.color.topbar_zi_lan));
        tvpt.setTextColor(getResources().getColor(R.color.zi_hui));
        // The first fetch uses the pointype chosen by the switch: 0 for chat and 1 for group.
        getData(pointype);

    }

    /**
     * Fetches limits for pointType asynchronously and, on status 0, copies them into the limit
     * fields, then requests the balance. In group mode it also caches the raw data under pointType
     * and resets the inputs and labels for that tab. A null body or non-zero status shows a toast;
     * a transport failure is ignored and the fields keep their previous values.
     */
    private void getData(int pointType) {
        Zhttp.createApi().limit(new LimitReq(pointType)).enqueue(new Callback<LimitResponse>() {
            @Override
            public void onResponse(Call<LimitResponse> call, Response<LimitResponse> response) {
                if (response.body() != null && response.body().getStatus() == 0) {
                    LimitResponse.DataBean data = response.body().getData();
                    whiteUser = data.isWhiteUser();
                    carOwner = data.isWhiteUser();
                    bonusMaxNum = data.getBonusMaxNum();
                    bonusMaxPoints = data.getBonusMaxPoints();
                    bonusMaxTotalPoints = data.getBonusMaxTotalPoints();
                    bonusMaxNumEveryone = data.getBonusMaxNumEveryone();
                    bonusMaxTotalEveryone = data.getBonusMaxTotalEveryone();
                    // The balance comes from the login service as an observable. It is observed on
                    // the main thread because onNext writes to a view. Errors are dropped, which
                    // leaves balance null and makes the send handler report a balance failure.
                    RouterManager.getInstance().getService(ILoginService.class).getTotalPoint()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(String s) {
                                    if (!TextUtils.isEmpty(s)) {
                                        // Only chat mode shows the balance; in groups mBalanceTv
                                        // holds the limit line instead.
                                        if (send_type == 0) {
                                            mBalanceTv.setText("余额" + s + "个");
                                        }
                                    }
                                    // Stored even when empty; an empty value blocks sending in the
                                    // click handler.
                                    balance = s;
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });


                    // The cache is written only in group mode, which is where the tab listeners
                    // read it.
                    if (send_type == 1) {
                        Gson gson = new Gson();
                        setPoints(pointType, NBSGsonInstrumentation.toJson(gson, response.body().getData()));
                        // The resets match the tab listeners' cache-hit branches. Case 0 does
                        // nothing because pointType 0 is only requested in chat.
                        switch (pointType) {
                            case 0:
                                break;
                            case 1:

                                etFs.setText("");
                                mSendCountEt.setText("");
                                mSendCountShowTv.setText("0");
                                tvjfs.setText("积分");
                                tvJfsx.setText("上限" + bonusMaxNum + "份");
                                mBalanceTv.setText("上限" + bonusMaxTotalPoints + "个");
                                tvpsq.setTextColor(getResources().getColor(R.color.topbar_zi_lan));
                                tvpt.setTextColor(getResources().getColor(R.color.zi_hui));
                                break;
                            case 2:
                                etFs.setText("");
                                mSendCountShowTv.setText("0");
                                mSendCountEt.setText("");
                                tvjfs.setText("单份个数");
                                tvJfsx.setText("上限" + bonusMaxNum + "份");
                                mBalanceTv.setText("上限" + bonusMaxPoints + "个");
                                tvpsq.setTextColor(getResources().getColor(R.color.zi_hui));
                                tvpt.setTextColor(getResources().getColor(R.color.topbar_zi_lan));
                                break;
                        }
                        // Runs after the switch so that, for whitelisted users, it clears the
                        // limit lines the switch just wrote.
                        if (whiteUser) {
                            tvJfsx.setText("");
                            mBalanceTv.setText("");
                        }
                    }

                } else {
                    ToastUtils.showToast("取数据失败");
                }
            }

            @Override
            public void onFailure(Call<LimitResponse> call, Throwable t) {

            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Watches the parts field. It flags a parts count above bonusMaxNum and, for type 2,
        // refreshes the total. It always ends with isEnabled.
        etFs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Parse failures are swallowed, so isEnabled still runs and decides the button.
                try {
                    if (!TextUtils.isEmpty(s.toString())) {
                        long fs = Integer.parseInt(s.toString());
                        if (fs == 0) {
                            setQRB(mSendBtn, true);
                            mSendCountShowTv.setText("0");
                        } else if (bonusMaxNum < fs && !whiteUser) {
                            setQRL(qrlfs, false);
                            tvPfs.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(tvPfs, View.VISIBLE);
                            tvPfs.setText("积分份数不可超过" + bonusMaxNum + "份");
                        } else {
                            tvPfs.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(tvPfs, View.INVISIBLE);
                            setQRL(qrlfs, true);
                        }
                        //设置总积分数
                        if (pointype == 2) {
                            // For type 2 the shown total is parts times per-part count; for
                            // example, 3 parts of 20 show 60. An empty count field makes
                            // Long.valueOf throw, which leaves the total unchanged.
                            mSendCountShowTv.setText(fs * Long.valueOf(mSendCountEt.getText().toString()) + "");
                        }
                    }
                } catch (Exception e) {
                }
                isEnabled();
            }
        });
        // Watches the count field and updates the shown total. The limit it checks depends on
        // mode: none in chat, where isEnabled checks it; bonusMaxPoints per part for type 2;
        // bonusMaxTotalPoints for the whole amount otherwise.
        mSendCountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (!TextUtils.isEmpty(s.toString())) {
                        long count = Long.valueOf(s.toString());
                        // A zero count disables the button and resets the total before isEnabled
                        // runs again below.
                        if (count == 0) {
                            setQRB(mSendBtn, false);
                            mSendCountShowTv.setText("0");
                        } else if (send_type == 0) {
                            mSendCountShowTv.setText(count + "");
                        } else if (pointype == 2) {
                            if (bonusMaxPoints < count && !whiteUser) {
                                setQRL(qrljf, false);
                                mPointsMaxHintTv.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(mPointsMaxHintTv, View.VISIBLE);
                                mPointsMaxHintTv.setText("积分数不可超过" + bonusMaxPoints + "个");
                            } else {
                                mPointsMaxHintTv.setVisibility(View.INVISIBLE);
                                VdsAgent.onSetViewVisibility(mPointsMaxHintTv, View.INVISIBLE);
                                setQRL(qrljf, true);
                            }
                            mSendCountShowTv.setText(count * Long.valueOf(etFs.getText().toString()) + "");
                        } else {
                            // Type 1: the count is already the total, so it is shown as is and
                            // checked against bonusMaxTotalPoints.
                            mSendCountShowTv.setText(count + "");
                            if (bonusMaxTotalPoints < count && !whiteUser) {
                                setQRL(qrljf, false);
                                mPointsMaxHintTv.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(mPointsMaxHintTv, View.VISIBLE);
                                mPointsMaxHintTv.setText("积分数不可超过" + bonusMaxTotalPoints + "个");
                            } else {
                                mPointsMaxHintTv.setVisibility(View.INVISIBLE);
                                VdsAgent.onSetViewVisibility(mPointsMaxHintTv, View.INVISIBLE);
                                setQRL(qrljf, true);
                            }
                        }
                    }
                } catch (Exception e) {
                    //输入无效
                }
                isEnabled();
            }
        });
        // Checks run in this order: count present, balance loaded, balance at least the entered
        // count, then the mode's limits. Any parse failure, such as an empty parts field in group
        // mode, lands in the catch and is only logged, so nothing is sent.
        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.lambdaOnClick(v);
                try {
                    if (TextUtils.isEmpty(mSendCountEt.getText().toString())) {
                        ToastUtils.showToast("请输入积分数");
                    } else {
                        int etCount = Integer.valueOf(mSendCountEt.getText().toString());
                        if (TextUtils.isEmpty(balance)) {
                            ToastUtils.showToast("余额获取失败");
                        } else if (Integer.valueOf(balance) < etCount) {
                            ToastUtils.showToast("您的账户积分数量不足，请重新输入");
                        } else {
                            if (send_type == 0) {
                                //积分
                                if (whiteUser) {
                                    sendHB();
                                } else {
                                    // In chat only the single-bonus limit applies.
                                    if (bonusMaxPoints < etCount) {
                                        ToastUtils.showToast("数量输入有误，请重新输入");
                                    } else {
                                        sendHB();
                                    }
                                }
                            } else {
                                int fsNum = Integer.valueOf(etFs.getText().toString());
                                if (pointype == 1) {
                                    // Type 1 requires at least as many points as parts; for
                                    // example, 5 parts with 4 points is rejected.
                                    if (etCount < Integer.valueOf(fsNum)) {
                                        ToastUtils.showToast("积分数需至少" + fsNum + "，请重新输入");
                                    } else {
                                        if (whiteUser) {
                                            sendHB();
                                        } else {
                                            // Non-whitelisted type 1 must pass both the parts
                                            // limit and the total limit.
                                            if (bonusMaxNum < fsNum) {
                                                ToastUtils.showToast("数量输入有误，请重新输入");
                                            } else {
                                                if (bonusMaxTotalPoints < etCount) {
                                                    ToastUtils.showToast("数量输入有误，请重新输入");
                                                } else {
                                                    sendHB();
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Type 2 and any other group pointype. A whitelisted user goes
                                    // straight to sendHB and also skips the product-balance check.
                                    if (whiteUser) {
                                        sendHB();
                                    } else {
                                        if (bonusMaxNum < fsNum) {
                                            ToastUtils.showToast("数量输入有误，请重新输入");
                                        } else {
                                            if (bonusMaxPoints < etCount) {
                                                ToastUtils.showToast("数量输入有误，请重新输入");
                                            } else {
                                                // Compares the balance with the total shown by the
                                                // watchers, i.e. parts times per-part count; for
                                                // example, balance 50 against 3 × 20 = 60 is
                                                // rejected.
                                                if (Integer.valueOf(balance) < Integer.valueOf(mSendCountShowTv.getText().toString())) {
                                                    ToastUtils.showToast("您的账户积分数量不足，请重新输入");
                                                } else {
                                                    sendHB();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * 发送红包
     */
    public void sendHB() {
        // Loading is shown and the button disabled, so repeated taps don't send a second request
        // while this one is pending. The callbacks enable it again.
        showLoading();
        setQRB(mSendBtn, false);
        CreateRequest request = new CreateRequest();
        // An empty message falls back to the field's hint text.
        request.setBonusDescription(TextUtils.isEmpty(mMessageEt.getText().toString()) ?
                mMessageEt.getHint().toString() : mMessageEt.getText().toString());
        // The count field is sent as the points value: the whole amount in chat and type 1, the
        // per-part amount in type 2.
        request.setBonusPoints(Integer.valueOf(mSendCountEt.getText().toString()));
        request.setTargetType(send_type);
        // A chat bonus is always one part of type 0 addressed to a user; a group bonus takes its
        // parts from etFs and its type from pointype.
        if (send_type == 0) {//如果是聊天
            request.setBonusType(0);
            request.setTargetUserOpenId(openid);
            request.setBonusNums(1);
        } else {
            request.setBonusNums(Integer.valueOf(etFs.getText().toString()));
            request.setTargetGroupId(openid);
            request.setBonusType(pointype);
        }

        // The create call is authorized with the token taken from the login service.
        String token = RouterManager.getInstance().getService(ILoginService.class).getWatchManToken();
        Zhttp.createApi().carete(token, request).enqueue(new Callback<CreateResponse>() {
            @Override
            public void onResponse(Call<CreateResponse> call, Response<CreateResponse> response) {
                // A null body only restores the button; no toast is shown.
                if (response.body() == null) {
                    dismissLoading();
                    setQRB(mSendBtn, true);
                    return;
                }
                // On status 0 with data, the returned bonus fields plus the current user as sender
                // go into a custom "bonus" message. It is sent to openid as a chat or group
                // message, matching send_type, and then the screen closes.
                if (response.body().status == 0) {
                    if (null != response.body().data) {
                        CreateResponse.DataBean data = response.body().data;
                        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
                        EMCustomMessageBody body = new EMCustomMessageBody("bonus");
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("bonusId", data.bonusId);
                        params.put("nickname", data.nickname);
                        params.put("avatarUrl", data.avatarUrl);
                        params.put("bonusDescription", data.bonusDescription);
                        params.put("senderOpenId", DemoHelper.getInstance().getCurrentUser());
                        body.setParams(params);
                        message.addBody(body);
                        message.setTo(openid);
                        message.setChatType(send_type == 0 ? EMMessage.ChatType.Chat : EMMessage.ChatType.GroupChat);
                        EMClient.getInstance().chatManager().sendMessage(message);
                        dismissLoading();
                        finish();
                    }
                } else {
                    dismissLoading();
                    // A non-zero status shows the server's own message text.
                    ToastUtils.showToast(response.body().msg);
                }
                // Reached on every path with a body, so the button is enabled again even after
                // finish has been called.
                setQRB(mSendBtn, true);
            }

            @Override
            public void onFailure(Call<CreateResponse> call, Throwable t) {
                dismissLoading();
                ToastUtils.showToast("发送失败，请检查网络");
                setQRB(mSendBtn, true);
            }
        });
    }

    /**
     * Decides the send button state from the current field text. In chat it enables the button
     * when the count is above 0 and re-shows the bonusMaxPoints hint. In groups it needs both
     * parts and count to parse above 0 and leaves limit hints to the watchers.
     */
    public void isEnabled() {
        if (TextUtils.isEmpty(mSendCountEt.getText().toString())) {
            setQRB(mSendBtn, false);
            mSendCountShowTv.setText("0");
        } else {
            if (send_type == 0) {
                if (!TextUtils.isEmpty(mSendCountEt.getText().toString())) {
                    int number = Integer.valueOf(mSendCountEt.getText().toString());
                    if (bonusMaxPoints < number && !whiteUser) {
                        mPointsMaxHintTv.setText("积分发放不可超过" + bonusMaxPoints + "个");
                        mPointsMaxHintTv.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mPointsMaxHintTv, View.VISIBLE);
                        setQRL(qrljf, false);
                    } else {
                        mPointsMaxHintTv.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(mPointsMaxHintTv, View.INVISIBLE);
                        setQRL(qrljf, true);
                    }

                    // The button is enabled even over the limit; the send handler rejects that
                    // case with a toast.
                    setQRB(mSendBtn, number > 0);
                }
            } else {
                if (TextUtils.isEmpty(etFs.getText().toString())) {
                    setQRB(mSendBtn, false);
                } else {
                    if (TextUtils.isEmpty(mSendCountEt.getText().toString())) {
                        setQRB(mSendBtn, false);
                    } else {
                        int fs = Integer.valueOf(etFs.getText().toString());
                        int number = Integer.valueOf(mSendCountEt.getText().toString());
                        setQRB(mSendBtn, fs > 0 && number > 0);
                    }
                }
            }
        }
    }

    /**
     * Sets enabled and repaints the existing background drawable's fill and width-1 stroke with
     * the enabled or disabled color from resources. The button's background must be a
     * QMUIRoundButtonDrawable, or the cast fails.
     */
    public void setQRB(QMUIRoundButton qmuiRoundButton, boolean enabled) {
        QMUIRoundButtonDrawable background = (QMUIRoundButtonDrawable) qmuiRoundButton.getBackground();
        qmuiRoundButton.setEnabled(enabled);
        if (enabled) {
            background.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.rbt_lan)));
            background.setStrokeData(1, ColorStateList.valueOf(getResources().getColor(R.color.rbt_lan)));
        } else {
            background.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.rbt_hui)));
            background.setStrokeData(1, ColorStateList.valueOf(getResources().getColor(R.color.rbt_hui)));
        }
        qmuiRoundButton.setBackground(background);
    }

    /**
     * Marks an input box. Both states keep the same fill, and enabled=false changes only the
     * stroke color, which is how over-limit fields are flagged.
     */
    public void setQRL(QMUIRoundLinearLayout qmuiRoundButton, boolean enabled) {
        QMUIRoundButtonDrawable background = (QMUIRoundButtonDrawable) qmuiRoundButton.getBackground();
        qmuiRoundButton.setEnabled(enabled);
        if (enabled) {
            background.setBgData(ColorStateList.valueOf(Color.parseColor("#F4F4F4")));
            background.setStrokeData(1, ColorStateList.valueOf(Color.parseColor("#F4F4F4")));
        } else {
            background.setBgData(ColorStateList.valueOf(Color.parseColor("#F4F4F4")));
            background.setStrokeData(1, ColorStateList.valueOf(Color.parseColor("#EE3B28")));
        }
        qmuiRoundButton.setBackground(background);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the measured span covers
        // everything the base class does during creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * These lifecycle overrides only report to the performance instrumentation around the super
     * call and change no screen state.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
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
        // Stop is reported before super.onStop, and no end hook follows it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
