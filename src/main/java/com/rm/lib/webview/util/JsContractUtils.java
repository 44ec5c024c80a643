/*
 * Turns a contact-picker result into a two-element array holding the display name and phone
 * number. processContractEvent returns null for a null context or a result other than RESULT_OK;
 * otherwise it queries the picked contact Uri. getPhoneContacts reads the name and _ID from the
 * first row, then queries phone rows by that id and takes the first number. A missing column or
 * row leaves "" in the matching slot.
 */
package com.rm.lib.webview.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * description：通讯录工具类
 */
public class JsContractUtils {

    public static final String[] processContractEvent(Context context, int resultCode, Intent data) {
        if (context == null) return null;
        if (resultCode == Activity.RESULT_OK) {
            // On RESULT_OK, data must be non-null because getData() is called on it directly.
            return getPhoneContacts(context, data.getData());
        }
        return null;
    }

    private static final String[] getPhoneContacts(Context context, Uri uri) {
        // Slot 0 is the name and slot 1 is the number. Both start as "", so missing data gives
        // empty strings, while a null return means the contact query gave no cursor.
        String[] contact = new String[]{"", ""};
        //创建ContentResolver
        ContentResolver resolver = context.getContentResolver();
        //查询数据
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            try {
            cursor.moveToFirst();
            //获取联系人姓名
            int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            if (nameIndex > -1)
                try {
                    contact[0] = cursor.getString(nameIndex);
                } catch (CursorIndexOutOfBoundsException e) {
                }
            //获取联系人id
            int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            // Stays "-1" when the id cannot be read, and the phone query then uses CONTACT_ID=-1.
            String id = "-1";
            if (idIndex > -1)
                try {
                    id = cursor.getString(idIndex);
                } catch (CursorIndexOutOfBoundsException e) {
                }
            //获取联系人电话信息,当contactid=id 查询条件这样写会查询出多条数据出来
            Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
            // Only the first phone row is read, though a contact can match several. An empty
            // cursor makes getString throw, which leaves "".
            if (phones != null) {
                phones.moveToFirst();
                int phoneIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                if (phoneIndex > -1)
                    try {
                        contact[1] = phones.getString(phoneIndex);
                    } catch (CursorIndexOutOfBoundsException e) {
                    }
                //关闭Cursor
                phones.close();
            }
            } finally {
                // The contact cursor is closed in finally. The phone cursor is closed only when
                // reading it finishes normally.
                cursor.close();
            }
            return contact;
        }
        return null;
    }
}
