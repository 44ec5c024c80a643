/*
 * Reads the name and phone number of a contact from an activity result whose data Uri points at a
 * contact. processContractEvent returns null for a missing context or a non-OK result, and
 * otherwise queries that Uri. getPhoneContacts reads the display name and contact ID from the
 * first row, then takes the number from the first phone row with that contact ID.
 */
package com.welreria.vehicle.library.widget.webview.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.provider.ContactsContract;

public class JsContractUtils {

    public static final String[] processContractEvent(Context context, int resultCode, Intent data) {
        if (context == null) {
            return null;
        }
        if (resultCode == Activity.RESULT_OK) {
            Uri contactData = data.getData();
            return getPhoneContacts(context, contactData);
        }
        return null;
    }

    private static final String[] getPhoneContacts(Context context, Uri uri) {
        // Index 0 holds the name and index 1 the number. Either one stays an empty string when its
        // column is missing or the cursor has no row, because getString then throws
        // CursorIndexOutOfBoundsException, which is caught and ignored.
        String[] contact = new String[]{"", ""};
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            try {
            cursor.moveToFirst();
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            if (nameFieldColumnIndex > -1) {
                try {
                    contact[0] = cursor.getString(nameFieldColumnIndex);
                } catch (CursorIndexOutOfBoundsException e) {
                }
            }
            // If the ID cannot be read, the phone query filters on contact ID "-1".
            String contactId = "-1";
            //获得联系人ID
            int columnIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            if (columnIndex > -1) {
                try {
                    contactId = cursor.getString(columnIndex);
                } catch (CursorIndexOutOfBoundsException e) {
                }
            }
            Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
            if (phone != null) {
                phone.moveToFirst();
                int numberIndex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                if (numberIndex > -1) {
                    try {
                        contact[1] = phone.getString(numberIndex);
                    } catch (CursorIndexOutOfBoundsException e) {
                    }
                }
                //一定不要忘记关闭
                phone.close();
            }
            } finally {
                cursor.close();
            }
            return contact;
        } else {
            // null only when the resolver returns no cursor for the Uri.
            return null;
        }
    }
}
