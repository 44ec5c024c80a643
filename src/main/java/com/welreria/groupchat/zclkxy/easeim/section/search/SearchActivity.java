/*
 * Abstract search screen: a subclass supplies the adapter, runs the query and handles taps, while
 * this base only wires the views together. query is assigned in initView, so initListener depends
 * on initView having run first. getAdapter is called once, in initView, and its result is kept in
 * adapter for the subclass to fill.
 */
package com.welreria.groupchat.zclkxy.easeim.section.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.easeim.section.base.BaseInitActivity;
import com.welreria.groupchat.zclkxy.easeui.adapter.EaseBaseRecyclerViewAdapter;

/**
 * Base of the search screens: a search field and a result list; each change of the text runs
 * searchMessages, a tap on a result runs onChildItemClick.
 */
public abstract class SearchActivity extends BaseInitActivity {
    protected EaseTitleBar titleBar;
    /**
     * Set once from getAdapter in initView; subclasses put their results into it.
     */
    protected EaseBaseRecyclerViewAdapter adapter;
    private EditText query;

    @Override
    protected int getLayoutId() {
        return R.layout.groupchat_activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(v -> finish());
        query = findViewById(R.id.query);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = getAdapter();
        recyclerView.setAdapter(adapter);
        // Taps are forwarded to onChildItemClick with the row's adapter position.
        adapter.setOnItemClickListener(this::onChildItemClick);
    }

    @Override
    protected void initListener() {
        super.initListener();
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text starts no search, so clearing the field leaves the
                // last results on screen. The query passed on is trimmed, for example "  abc "
                // searches "abc".
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    searchMessages(s.toString().trim());
                }
            }
        });
    }

    protected abstract EaseBaseRecyclerViewAdapter getAdapter();

    /**
     * Called on the main thread after each text change that leaves a non-empty trimmed query, so
     * it can run many times while the user types.
     */
    public abstract void searchMessages(String content);

    protected abstract void onChildItemClick(View view, int position);
}
