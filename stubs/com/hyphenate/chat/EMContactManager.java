// Stand-in for the Hyphenate IM SDK (not served): contacts live in the stand-in server's memory, per user; adding one links both users at once.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {
    private static final Map<String, Set<String>> serverContacts = new HashMap<>();

    private String me() throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        return user;
    }

    private static Set<String> of(String user) {
        Set<String> set = serverContacts.get(user);
        if (set == null) {
            set = new LinkedHashSet<>();
            serverContacts.put(user, set);
        }
        return set;
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        String me = me();
        synchronized (serverContacts) {
            return new ArrayList<>(of(me));
        }
    }

    public void addContact(String username, String reason) throws HyphenateException {
        String me = me();
        if (username == null || username.isEmpty()) {
            throw new HyphenateException(EMError.INVALID_USER_NAME, "invalid user name");
        }
        synchronized (serverContacts) {
            of(me).add(username);
            of(username).add(me);
        }
    }

    public void deleteContact(String username) throws HyphenateException {
        String me = me();
        synchronized (serverContacts) {
            of(me).remove(username);
            of(username).remove(me);
        }
    }
}
