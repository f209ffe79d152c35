/*
 * Loads the rooms of a family and flattens them into one list for the view, where each guild
 * becomes a header entry followed by its own room entries. The family comes from the public id
 * field, which must be set before getRoom is called because nothing reads it from the intent.
 */
package com.ralrorex.dingding.module.family.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuild;
import com.ralrorex.dingding.module.family.view.IViewFamilyRoom;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.ArrayList;
import java.util.List;

public class FamilyRoomPresenter extends ProgressPresenter<IViewFamilyRoom> {

    /**
     * Sent as familyId; doGetArgsFromIntent leaves it untouched, so the caller has to assign it.
     */
    public String id;

    public FamilyRoomPresenter(AppCompatActivity context, IViewFamilyRoom iView) {
        super(context, iView);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle saveInstanceState, Intent intent) {
        super.onCreate(saveInstanceState, intent);
    }

    @Override
    public void onStart() {

    }

    public void getRoom(String search) {
        JsonObject request = new JsonObject();
        request.addProperty("userId", UserCache.userId);
        request.addProperty("familyId", id);
        HttpUtil.doPost("https://app-server.example/userApi/family/guild/room", request.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuild response = (HttpReponseGuild) HttpUtil.parseData(result, HttpReponseGuild.class);
                        // Starts empty, so a null or empty response still reaches refreshGuildRoom
                        // and clears the view's list.
                        List<Guild> list = new ArrayList<>();
                        if (response != null && response.getGuildList() != null && response.getGuildList().size() > 0) {
                            for (int i = 0; i < response.getGuildList().size(); i++) {
                                // A new header entry carrying only guildName, with showGuild = 1
                                // marking it apart from the room entries appended after it; guilds
                                // A with rooms r1, r2 and B with room r3 give [A, r1, r2, B, r3].
                                Guild guild = new Guild();
                                guild.guildName = response.getGuildList().get(i).guildName;
                                guild.showGuild = 1;
                                list.add(guild);
                                // A guild without a guildRoomList contributes only its header.
                                for (int j = 0; response.getGuildList().get(i).guildRoomList != null && j < response.getGuildList().get(i).guildRoomList.size(); j++) {
                                    // Room objects are added exactly as the parser returned them,
                                    // with no copy and no change to showGuild.
                                    Guild guild1 = response.getGuildList().get(i).guildRoomList.get(j);
                                    list.add(guild1);
                                }
                            }
                        }

                        getView().refreshGuildRoom(list);
                    }
                });
            }


            @Override
            public void onFailure(String error) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }
}
