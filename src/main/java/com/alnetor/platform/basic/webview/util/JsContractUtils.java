/*
 * Turns the result of a contact-pick activity into a two-item array of display name and phone
 * number. processContractEvent returns null for a missing context or a non-OK result, and
 * otherwise reads the returned URI. getPhoneContacts queries that contact for its name and ID,
 * then queries phone rows by that ID and takes the first number found. Missing columns or empty
 * cursors leave empty strings rather than failing.
 */
package com.alnetor.platform.basic.webview.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.provider.ContactsContract;

public class JsContractUtils {

    /**
     * On RESULT_OK the returned intent and its data URI are read directly, so a result without an
     * intent is not handled here.
     */
    public static final String[] processContractEvent(Context context , int resultCode, Intent returnedIntent){
        if(null == context)
            return null;

        if(resultCode == Activity.RESULT_OK) {
            return getPhoneContacts(context, returnedIntent.getData());
        } else {
            return null;
        }
    }

    private static final String[] getPhoneContacts(Context context, Uri uri){
        String contactName = "";
        String phoneNum = "";
        String contactId = "";
        String[] phoneContacts = new String[2];
        ContentResolver resolver = context.getContentResolver();
        // A null cursor makes the whole method return null instead of an array.
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            try {
            // The moveToFirst result is not checked. On an empty cursor, getString throws
            // CursorIndexOutOfBoundsException, which the catches below turn into default values.
            cursor.moveToFirst();
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            if (nameFieldColumnIndex > -1) {
                try {
                    contactName = cursor.getString(nameFieldColumnIndex);
                } catch (CursorIndexOutOfBoundsException e) {
                    contactName = "";
                }
            }

            // contactId becomes "-1" when the column is absent or unreadable, and that value is
            // still used as the phone query argument.
            nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            if (nameFieldColumnIndex > -1) {
                try {
                    contactId = cursor.getString(nameFieldColumnIndex);
                } catch (CursorIndexOutOfBoundsException e) {
                    contactId = "-1";
                }
            } else {
                contactId = "-1";
            }
            //获取电话
            Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null
                    , ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
            if(phoneCursor!=null){
                phoneCursor.moveToFirst();
                nameFieldColumnIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1);
                if (nameFieldColumnIndex > -1) {
                    try {
                        phoneNum = phoneCursor.getString(nameFieldColumnIndex);
                    } catch (CursorIndexOutOfBoundsException e) {
                        phoneNum = "";
                    }
                }
                phoneCursor.close();
            }
            } finally {
                cursor.close();
            }
            // Index 0 is the name and index 1 is the phone number; either is "" when not found.
            phoneContacts[0] = contactName;
            phoneContacts[1] = phoneNum;
            return phoneContacts;
        } else {
            return null;
        }
    }
}
