/*
 * Fetches the friend list from the app's backend and turns each friend into a chat user keyed by
 * openId, with nickname, avatar and initial letter. loadContactList starts the request and returns
 * at once. The callback hands each name and avatar to DemoHelper and saves the whole batch in the
 * user's database. Nothing is exposed as LiveData, so callers see the result only through those
 * two stores.
 */
package com.welreria.groupchat.zclkxy.easeim.section.contact.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.welreria.groupchat.zclkxy.easeim.DemoHelper;
import com.welreria.groupchat.zclkxy.easeim.common.db.AppDatabase;
import com.welreria.groupchat.zclkxy.easeim.common.db.DemoDbHelper;
import com.welreria.groupchat.zclkxy.easeim.common.db.entity.EmUserEntity;
import com.welreria.groupchat.zclkxy.entity.ApplicationListReq;
import com.welreria.groupchat.zclkxy.entity.FriendListResponse;
import com.welreria.groupchat.zclkxy.net.Zhttp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The friends (from the chat backend): their names and avatars are kept for the chat pages and
 * saved in the user's database.
 */
public class ContactsViewModel extends AndroidViewModel {
    public ContactsViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadContactList() {
        Zhttp.createApi().getFriendList(new ApplicationListReq()).enqueue(new Callback<FriendListResponse>() {
            @Override
            public void onResponse(Call<FriendListResponse> call, Response<FriendListResponse> response) {
                FriendListResponse body = response.body();
                // A missing body, a status other than 0 or missing data ends the callback with
                // nothing stored. An empty data list goes on and inserts zero rows.
                if (body == null || body.status != 0 || body.data == null) {
                    return;
                }
                List<EmUserEntity> rows = new ArrayList<>();
                for (FriendListResponse.DataBean bean : body.data) {
                    EaseUser user = new EaseUser(bean.openId);
                    user.setNickname(bean.nickname);
                    user.setAvatar(bean.avatarUrl);
                    EaseCommonUtils.setUserInitialLetter(user);
                    rows.add(EmUserEntity.parse(user));
                    DemoHelper.setUDN(bean.openId, bean.nickname);
                    DemoHelper.setUDA(bean.openId, bean.avatarUrl);
                }
                // All rows are written in one insert after the loop. With no database open they
                // are dropped, while the DemoHelper values set above stay.
                AppDatabase database = DemoDbHelper.getInstance(getApplication()).getDatabase();
                if (database != null) {
                    database.userDao().insert(rows);
                }
            }

            // A failed request is ignored, and stored contacts stay as they were.
            @Override
            public void onFailure(Call<FriendListResponse> call, Throwable t) {
            }
        });
    }
}
