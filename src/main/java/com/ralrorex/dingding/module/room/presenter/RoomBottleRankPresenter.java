/*
 * Fetches one page of ranking data for one of several events and hands it to the view.
 * roomContribute picks an endpoint path from type, posts userId, a zero-based type taken from
 * position, pageNum and a fixed page size of 30, then parses the reply on the UI thread.
 * refreshRank is called only when the parse produced data, and failures are shown as toasts.
 */
package com.ralrorex.dingding.module.room.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.room.view.IViewRoomBottleRank;
import com.ralrorex.dingding.network.bean.RoomBottleRankBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class RoomBottleRankPresenter extends ProgressPresenter<IViewRoomBottleRank> {

    private final int pageSize = 15;

    public int mAllSquarePages;

    public RoomBottleRankPresenter(AppCompatActivity context, IViewRoomBottleRank iView) {
        super(context, iView);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle arg0, Intent intent) {
        super.onCreate(arg0, intent);

    }

    @Override
    public void onStart() {
    }

    /**
     * 获取数据
     */
    public void roomContribute(int type, int position, int drawType, int pageNum) {


        JsonObject object = new JsonObject();
        object.addProperty("userId",UserCache.userId);
        // Converts the one-based position to the zero-based value the request sends: position 1
        // sends 0, position 3 sends 2.
        object.addProperty("type",position-1);
        object.addProperty("pageNum",pageNum);
        object.addProperty("pageSize",30);
        String path = "";
        // type 1, 3 and 4 each choose their own ranking path; any other value, such as 0 or 2,
        // falls to the driftBottle path, which is the only case that adds drawType.
        if (type == 1) {
            path = "/voiceApi/ferrisWheel/rankingList";
        } else if (type == 3) {
            path = "/voiceApi/midAutumn/rankingList";
        }else if(type == 4){
            path="/voiceApi/interstellar/rankingList";
        } else {
            object.addProperty("drawType",drawType);
            path = "/voiceApi/driftBottle/rankingList";
        }


        HttpUtil.doPost("https://voice.example" + path, object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomBottleRankBean bean = (RoomBottleRankBean) HttpUtil.parseData(result, RoomBottleRankBean.class);
                        // When parsing fails or carries no data, refreshRank is skipped, so the
                        // view keeps whatever ranking it showed before.
                        if (bean != null && bean.getData() != null) {
                            getView().refreshRank(bean.getData());
                        }
                    }
                });

            }

            @Override
            public void onFailure(int i, String s) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            // Only the message is shown; the view is not told that the request
                            // failed.
                            ToastUtil.show(s);

                    }
                });
            }
        });
    }
}
