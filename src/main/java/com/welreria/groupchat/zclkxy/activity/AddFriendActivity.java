/*
 * Lets the user look up other users by exact mobile number and shows the matches in a list. Either
 * the tv_qx button or the keyboard's search action checks the et_search text with
 * RegexUtils.isMobileExact and passes it to getData, which calls searchFriend and fills the shared
 * adapter with the returned users. A text watcher keeps the list, the clear icon and the adapter's
 * data in step with whether the field is empty. matcherSearchTitle is a static helper that wraps
 * matches in font tags, and the lifecycle overrides surround their super calls with NBS
 * instrumentation calls.
 */
package com.welreria.groupchat.zclkxy.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.base.BaseActivity;
import com.welreria.groupchat.zclkxy.easeim.DemoHelper;
import com.welreria.groupchat.zclkxy.easeim.common.utils.ToastUtils;
import com.welreria.groupchat.zclkxy.entity.SearchReq;
import com.welreria.groupchat.zclkxy.entity.SearchResponse;
import com.welreria.groupchat.zclkxy.net.Zhttp;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFriendActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public int getContentViewId() {
        return R.layout.groupchat_activity_add_friend;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Top padding is the status bar height plus 10, so the header starts below the status bar;
        // e.g. a 63-pixel status bar gives 73 pixels of padding.
        findViewById(R.id.layout).setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(this)+10, 0, 0);

        findViewById(R.id.tv_qx).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // Empty text does nothing; non-empty text must be an exact mobile number before a
            // search is sent, otherwise only the invalid-number toast appears.
            if (TextUtils.isEmpty(etSearch.getText().toString())) {
            } else {
                if (RegexUtils.isMobileExact(etSearch.getText().toString())) {
                    getData(etSearch.getText().toString());
                } else {
                    ToastUtils.showToast("手机号不正确");
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            finish();
        });
        ivdel = findViewById(R.id.ivdel);
        ivdel.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // Setting empty text fires afterTextChanged, which hides the list and this icon and
            // empties the adapter.
            etSearch.setText("");
        });
        recycler = findViewById(R.id.recycler);
        etSearch = findViewById(R.id.et_search);
        // i is the IME action id; only the search action is handled, and every other action falls
        // through to return false.
        etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard is closed before validation, so it goes away even when the number
                // is rejected.
                closeKeybord();
                if (TextUtils.isEmpty(textView.getText().toString())) {
                } else {
                    if (RegexUtils.isMobileExact(textView.getText().toString())) {
                        // showLoading here is paired with the dismissLoading calls in both getData
                        // callbacks.
                        showLoading();
                        getData(textView.getText().toString());
                    } else {
                        ToastUtils.showToast("手机号不正确");
                    }
                }
            }
            // Returning false leaves the editor action unconsumed, so the default handling still
            // runs.
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the list and the clear icon and swaps in an empty list, so old
                // results don't come back when typing resumes; non-empty text only shows them
                // again and keeps the current rows until a new search replaces them.
                if (TextUtils.isEmpty(s.toString())) {
                    recycler.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(recycler, View.GONE);
                    ivdel.setVisibility(View.GONE);
                    adapter.replaceData(new ArrayList<>());
                } else {
                    recycler.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(recycler, View.VISIBLE);
                    ivdel.setVisibility(View.VISIBLE);
                }
            }
        });
        // afterTextChanged dereferences adapter, so it must be created here before the field's
        // text first changes.
        setAdapter();
    }

    /**
     * Looks up users by mobile number. Status 0 is success. Only the not-found error gets a toast;
     * any other status or a null body shows nothing. The loading indicator is dismissed in
     * onResponse and onFailure.
     */
    private void getData(String mobile) {
        // The request carries two empty strings and the mobile number. enqueue runs the call in
        // the background, and on Android Retrofit delivers these callbacks on the main thread, so
        // they can update views directly.
        Zhttp.createApi().searchFriend(new SearchReq("","",mobile)).enqueue(new Callback<SearchResponse>() { 
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                SearchResponse body = response.body();
                if (body != null) {
                    if(body.status == 0){
                        // A null data or an empty list leaves the adapter's previous rows
                        // untouched. Each user's openId goes to DemoHelper.getUserInfo before the
                        // list is replaced.
                        if (body.data != null&&body.data.userDetailResList.size()!= 0) {
                            for (SearchResponse.DataBean.UserDetailResListBean dataBean : body.data.userDetailResList) {
                                DemoHelper.getInstance().getUserInfo(dataBean.openId);
                            }
                            adapter.replaceData(body.data.userDetailResList);
                        }
                    }else if (body.isUserNotFoundError()) {
                        ToastUtils.showToast("目标用户不存在");
                    }
                }
                dismissLoading();
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                dismissLoading();
                ToastUtils.showToast("网络请求失败");
            }
        });
      
    }

    /**
     * Shared by setAdapter, getData and the text watcher; it is null until setAdapter runs.
     */
    private BaseQuickAdapter<SearchResponse.DataBean.UserDetailResListBean, BaseViewHolder> adapter;
    EditText etSearch;
    ImageView ivdel;
    RecyclerView recycler;

    private void setAdapter() {
        adapter = new AddFriendAdapter(this, R.layout.groupchat_item_user);
        RV.setLMV(recycler, this, adapter);
    }


    
    
    /**
     * Wraps every case-insensitive match of mathString in sourceString in a font tag of mColor,
     * using #ff0014 when mColor is empty. mathString is compiled as a regex after the (?i) flag,
     * so its characters keep their regex meaning. Example: source Alice, mathString al and an
     * empty colour give <font color="#ff0014">Al</font>ice.
     */
    public static String matcherSearchTitle(String sourceString, String mathString, String mColor) {
        if (TextUtils.isEmpty(mColor)) mColor = "#ff0014";
        //不区分大小写
        String keyWord = "(?i)" + mathString;
        StringBuffer stringBuffer = new StringBuffer();
        Pattern pattern = Pattern.compile(keyWord);
        final Matcher matcher = pattern.matcher(sourceString);
        // Each find appends the text since the previous match plus the wrapped match; appendTail
        // then adds the rest, so with no match the result equals the source.
        while(matcher.find()){
            matcher.appendReplacement(stringBuffer,"<font color=\"" + mColor + "\">" + matcher.group() + "</font>");
        }
        matcher.appendTail(stringBuffer);
        String result = stringBuffer.toString();
        Log.i("Utils", result);
        Log.i("Utils", result);
        return result;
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
