/*
 * Fetches the follow or fans list a page at a time and sends follow requests, reporting each
 * outcome to IViewFollowFans on the UI thread. Every callback first checks that the view and its
 * activity still exist, so a response after the screen has gone is dropped. A list failure calls
 * hideProgress and followFansFail so the view can end its loading state, while a successful follow
 * refreshes only the row at pos.
 */
package com.ralrorex.dingding.fragment.present;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.fragment.view.IViewFollowFans;
import com.ralrorex.dingding.model.bean.addressbook.response.HttpResponseFollowFans;
import com.ralrorex.dingding.network.bean.AddFriendWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class FollowFansPresenter extends ProgressPresenter<IViewFollowFans> {

    public FollowFansPresenter(AppCompatActivity context, IViewFollowFans view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {

    }

    /**
     * 关注粉丝 type 1 关注  2粉丝
     */
    public void addressBook(int type, int pageNum, String search) {

        // Body: cached userId, pageNum and a fixed pageSize of 20; search is added only when
        // non-empty, so null or "" asks for the unfiltered list.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", 20);
        if (!TextUtils.isEmpty(search)) {
            jsonObject.addProperty("search", search);
        }
        // Only type 2 picks the fans endpoint; 1 or any other value gets the follow list.
        HttpUtil.doPost("https://backend.example" + (type == 2 ? "/userApi/friend/fans/list" : "/userApi/friend/follow/list"), jsonObject.toString(), new BaseCallback() {

            @Override
            public void onSuccess(final String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsed on the UI thread; the view gets getDataBean of the response.
                            HttpResponseFollowFans responseFollowFans = HttpUtil.parseData(result, HttpResponseFollowFans.class);
                            getView().refreshFollowFans(responseFollowFans.getDataBean());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            getView().hideProgress();
                            getView().followFansFail();
                        }
                    });
                }
            }
        });
    }

    /**
     * 添加关注
     */
    public void makeFriend(String friendId, int pos){
        // Request to follow friendId as the cached user, with type fixed at 1; userId is sent as a
        // string.
        AddFriendWriteBean writeBean = new AddFriendWriteBean();
        writeBean.setFriendId(friendId);
        writeBean.setUserId(UserCache.userId + "");
        writeBean.setType(1);

        HttpUtil.doPost("https://backend.example/userApi/friend/makeFriend", JsonUtil.getJson(writeBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both outcomes hide the progress indicator first.
                            getView().hideProgress();
                            // Success toasts "关注成功" (followed) and refreshes just the row at pos
                            // rather than reloading the page.
                            ToastUtil.show("关注成功");
                            getView().refreshItem(pos);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            // Failure shows the server message and leaves the list as it was.
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });

    }

}
