/*
 * Fetches the game list and the user's account-binding status, and turns each reply into a call on
 * a GameListContract.View. Both methods post a JSON body that holds only the user id. In each
 * callback the presenter checks that the view and its activity still exist, then moves to that
 * activity's UI thread before parsing and updating the screen. The game list reads the user id
 * from shared preferences, while the binding check reads it from UserCache. The two requests can
 * therefore carry different ids if those stores differ.
 */
package com.ralrorex.dingding.module.game.presenter;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.game.contract.GameListContract;
import com.ralrorex.dingding.network.bean.game.GameListResponse;
import com.ralrorex.dingding.network.bean.user.BindListResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

public class GameListPresenter implements GameListContract.Presenter {
    /**
     * Every callback checks this view and its activity. A reply that arrives after either is gone
     * is dropped without any view call.
     */
    private GameListContract.View mView;

    public GameListPresenter(GameListContract.View view) {
        mView = view;
    }


    public void getGameList() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
        HttpUtil.doPost("https://app.example/voiceApi/game/list", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs on the UI thread inside the runnable, and the list from
                            // getDataList is handed over as it is.
                            GameListResponse response = (GameListResponse) HttpUtil.parseData(result, GameListResponse.class);
                            mView.gameListSuccess(response.getDataList());

                        }
                    });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.gameListFail(message);
                        }
                    });
            }
        });
    }

    public void accountBind() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://app.example/userApi/account/bindList", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BindListResponse bindListResponse = (BindListResponse) HttpUtil.parseData(result, BindListResponse.class);
                            // An isAuthentication of exactly 1 opens room creation. Any other
                            // value, such as 0, shows the authentication dialog instead.
                            if (bindListResponse.getData().getIsAuthentication() == 1) {
                                mView.showCreateRoomPopup();
                            } else {
                                mView.showAuthDialog();
                            }
                        }
                    });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed binding check only shows a toast, so neither the popup nor
                            // the dialog appears.
                            ToastUtil.show(message);
                        }
                    });
            }
        });
    }

}
