/*
 * Backs a search screen that performs three network actions, each using the cached current user
 * id. It posts a search term and shows the matching rooms and users, invites a user into the guild
 * whose id arrived in the launching intent, and sends a follow request. Every callback moves to
 * the view's activity UI thread before it hides progress, shows a toast or refreshes the list. The
 * guild id is only available after doGetArgsFromIntent has read it.
 */
package com.ralrorex.dingding.module.voice.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseUserRoom;
import com.ralrorex.dingding.module.voice.view.IViewVoiceSearch;
import com.ralrorex.dingding.network.bean.AddFriendWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class VoiceSearchPresenter extends ProgressPresenter<IViewVoiceSearch> {
    public VoiceSearchPresenter(AppCompatActivity activity, IViewVoiceSearch iViewProgress) {
        super(activity, iViewProgress);
    }

    /**
     * Holds the "id" intent extra, which invateMember sends as guildId; it stays null if the
     * intent lacks that extra.
     */
    public String id;

    @Override
    public void onStart() {

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        id = intent.getStringExtra("id");
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    /**
     * TextUtils.isEmpty covers both null and "", so a blank search sends no request and leaves the
     * list unchanged.
     */
    public void getIn(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        JsonObject json = new JsonObject();

        json.addProperty("userId", UserCache.userId);
        json.addProperty("searchRoom", word);
        HttpUtil.doPost("https://api.voicechat.example/voiceApi/roomAndUser/search/list", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String s) {

                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response is parsed on the UI thread, and only its data payload is
                        // passed to refreshData.
                        HttpResponseUserRoom userRoom = HttpUtil.parseData(s, HttpResponseUserRoom.class);
                        getView().refreshData(userRoom.getData());

                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure, progress is hidden and the server message is shown as a
                        // toast.
                        getView().hideProgress();
                        ToastUtil.show(message);

                    }
                });
            }
        });
    }

    /**
     * Invites userId into the guild held in the id field, with the current user as inviter.
     */
    public void invateMember(int userId, final int pos) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        json.addProperty("guildId", id);
        json.addProperty("invitationUserId", userId);
        HttpUtil.doPost("https://api.voicechat.example/userApi/guild/invitation", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String s) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        // The toast says the invitation succeeded and is waiting for the other
                        // side to confirm.
                        ToastUtil.show("邀请成功,等待对方确认");

                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(message);

                    }
                });
            }
        });
    }

    /**
     * The parameter id shadows the guild-id field, so here it is the friend's id. The body is an
     * AddFriendWriteBean serialized by JsonUtil, with the current user id turned into a string by
     * concatenation.
     */
    public void makeFriend(String id, final int pos) {
        AddFriendWriteBean fireWriteBean = new AddFriendWriteBean();
        fireWriteBean.setFriendId(id);
        fireWriteBean.setUserId(UserCache.userId + "");
        fireWriteBean.setType(1);
        HttpUtil.doPost("https://api.voicechat.example/userApi/friend/makeFriend", JsonUtil.getJson(fireWriteBean), new BaseStringCallback() {


            @Override
            public void onSuccess(String result) {
                // If the screen has gone away, the result is ignored and no toast or refresh
                // happens.
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }

                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        // The toast reports that the follow succeeded; refreshItem then lets the
                        // view redraw just the row at pos.
                        ToastUtil.show("关注成功");
                        getView().refreshItem(pos);
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }
}
