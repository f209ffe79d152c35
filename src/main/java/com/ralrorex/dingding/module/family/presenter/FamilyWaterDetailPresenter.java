/*
 * Fetches revenue data for a family's guilds or rooms: one request lists the guilds or rooms of
 * the family, and another fetches the bill for a single chosen entry. The public type field
 * switches both requests between guild and room endpoints and id supplies the family, so both must
 * be set before either call. A null parsed response leaves the view as it was.
 */
package com.ralrorex.dingding.module.family.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuild;
import com.ralrorex.dingding.model.bean.guild.response.HttpResponseWater;
import com.ralrorex.dingding.module.family.view.IViewFamilyWaterDetail;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class FamilyWaterDetailPresenter extends ProgressPresenter<IViewFamilyWaterDetail> {

    /**
     * Family id sent as familyId by getRoomOrGuildList; it is not read from the intent, so the
     * caller sets it.
     */
    public String id;

    public int type;//1:公会  2:房间

    public FamilyWaterDetailPresenter(AppCompatActivity context, IViewFamilyWaterDetail iView) {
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


    public void getRoomOrGuildList() {//获取公会或者房间列表
        JsonObject request = new JsonObject();
        request.addProperty("userId", UserCache.userId);
        request.addProperty("familyId", id);
        // In URLs only type 2 selects the room endpoints; type 2 posts to
        // /userApi/family/guild/room/list, and type 1 or any other value posts to
        // /userApi/family/guild/list.
        String url = "https://app-server.example" +
                (type == 2 ? "/userApi/family/guild/room/list" : "/userApi/family/guild/list");
        HttpUtil.doPost(url, request.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuild response = (HttpReponseGuild) HttpUtil.parseData(result, HttpReponseGuild.class);
                        // Returns early without clearing, so a failed parse keeps whatever list
                        // the view already showed.
                        if (response == null) return;
                        getView().refreshRoomOrGuildList(response.getDataBean());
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

    public void getWater(int guildId) {//获取流水
        JsonObject request = new JsonObject();
        request.addProperty("userId", UserCache.userId);
        // With type 1 the id is sent as guildId to the guild bill endpoint; with type 2 it is sent
        // as roomId to the room bill endpoint.
        if (type == 1) {
            request.addProperty("guildId", guildId);
        } else {
            request.addProperty("roomId", guildId);
        }
        String url = "https://app-server.example" +
                (type == 2 ? "/userApi/family/guild/room/bill" : "/userApi/family/guild/bill");
        HttpUtil.doPost(url, request.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpResponseWater response = (HttpResponseWater) HttpUtil.parseData(result, HttpResponseWater.class);
                        // As with the list request, a null parse leaves the shown bill unchanged.
                        if (response == null) return;
                        getView().refreshWater(response.getDataBean());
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
