/*
 * Loads every phone-number row from the device's contacts provider on an RxJava io thread and
 * hands the list to a ContactListView on the main thread. The shared singleton keeps no state
 * between calls, so each call runs a fresh query.
 */
package com.welreria.vehicle.feature.contact;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.welreria.vehicle.feature.mycar.mvp.ContactListView;
import com.welreria.vehicle.main.model.vo.ContactVo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads the phone book's numbers off the main thread for the contact picker; needs
 * READ_CONTACTS.
 */
public final class ContactLoader {

    private static final ContactLoader INSTANCE = new ContactLoader();

    private ContactLoader() {
    }

    public static ContactLoader getInstance() {
        return INSTANCE;
    }

    public void loadContacts(ContactListView view, Context context) {
        // Only the application context is captured by the background work, not the caller's
        // context.
        Context appContext = context.getApplicationContext();
        // An error such as a missing permission still reaches the view, but as an empty list. The
        // view therefore gets onContactsLoaded in every case.
        Observable.fromCallable(() -> query(appContext.getContentResolver()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onContactsLoaded, throwable -> view.onContactsLoaded(new ArrayList<>()));
    }

    private static List<ContactVo> query(ContentResolver resolver) {
        List<ContactVo> contacts = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // Try-with-resources closes the cursor even if reading fails. A null cursor yields the
        // empty list.
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            if (cursor == null) {
                return contacts;
            }
            while (cursor.moveToNext()) {
                // Indices 0 and 1 follow the order of the projection array above.
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                if (!TextUtils.isEmpty(number)) {
                    // Rows with no number are skipped. A row with no name shows its number as the
                    // name.
                    contacts.add(new ContactVo(TextUtils.isEmpty(name) ? number : name, number));
                }
            }
        }
        return contacts;
    }
}
