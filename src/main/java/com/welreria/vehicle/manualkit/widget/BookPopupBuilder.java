/*
 * Builds the book drop-down. The Builder collects the books and a click listener, and build
 * inflates the list layout, fills a BookListAdapter and wraps the view in a popup sized to its
 * content. Each build call makes a new view, adapter and popup from the Builder's current values.
 */
package com.welreria.vehicle.manualkit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welreria.vehicle.R;
import com.welreria.vehicle.manual.model.vo.ManualBook;
import com.welreria.vehicle.manualkit.adapter.BookListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down of the owner's books under the manual screen's title.
 */
public class BookPopupBuilder extends PopupWindow {

    BookPopupBuilder(View contentView) {
        // The last argument makes the popup focusable, so it takes touches and the back key.
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        // With outside touches on and a background set, a tap outside closes the popup. A
        // transparent drawable keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static class Builder {

        private final Context context;

        private List<ManualBook> books = new ArrayList<>();

        private BaseQuickAdapter.OnItemClickListener onItemSelectListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBooks(List<ManualBook> books) {
            // null becomes an empty list, so build always has a list to give the adapter.
            this.books = books == null ? new ArrayList<>() : books;
            return this;
        }

        /**
         * Told with the books' adapter and the position of the book picked.
         */
        public Builder setOnItemSelectListener(BaseQuickAdapter.OnItemClickListener listener) {
            this.onItemSelectListener = listener;
            return this;
        }

        public BookPopupBuilder build() {
            // Inflated without a parent because the popup sets the view's size.
            View view = LayoutInflater.from(context).inflate(R.layout.vehicle_manual_popup_books, null);
            RecyclerView recyclerView = view.findViewById(R.id.rv_books);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            BookListAdapter adapter = new BookListAdapter(books);
            // The listener goes on this build's adapter, so it must be set before build; a later
            // call affects only the next popup.
            adapter.setOnItemClickListener(onItemSelectListener);
            recyclerView.setAdapter(adapter);
            return new BookPopupBuilder(view);
        }
    }
}
