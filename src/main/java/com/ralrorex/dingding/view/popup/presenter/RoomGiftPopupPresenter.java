/*
 * Drives the room gift popup: sending gifts, loading the current user's profile, loading gift
 * types and exchanging fragment gifts, each as a JSON POST through HttpUtil. Every callback
 * returns early if the view or its activity is gone, and otherwise hops to the UI thread before
 * parsing. A successful fragment exchange chains into personCenter, so the profile is reloaded
 * afterwards. The two methods outside the contract, roomGiftType and roomFragmentExcharge, report
 * failures with a toast rather than a view callback.
 */
package com.ralrorex.dingding.view.popup.presenter;

import android.text.TextUtils;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseGiftSend;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseGiftType;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.network.bean.RoomGiveGiftWriteBean;
import com.ralrorex.dingding.network.bean.user.PersonCenterResponse;
import com.ralrorex.dingding.view.popup.contract.RoomGiftPopupContract;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

public class RoomGiftPopupPresenter implements RoomGiftPopupContract.Presenter {
    /**
     * Shared by all four request methods and their callbacks; each callback checks it for null
     * before use.
     */
    private RoomGiftPopupContract.View mView;

    public RoomGiftPopupPresenter(RoomGiftPopupContract.View view) {
        mView = view;
    }

    @Override
    public void roomGiveGift(String reqFrom, final RoomGiveGiftWriteBean bean) {
        // The request body is the whole bean serialized by JsonUtil; reqFrom is not sent.
        HttpUtil.doPost("https://api.voiceapp.example/voiceApi/gift/giveMulti", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // Nothing is posted when the view or its activity is already gone.
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing runs on the UI thread, inside the Runnable, after the view check
                        // has passed.
                        HttpResponseGiftSend response = HttpUtil.parseData(result, HttpResponseGiftSend.class);

                        // A giveId that is non-empty and not "0" is parsed as an int for
                        // showLoveInput. For example, giveId "5" calls showLoveInput(5) and then
                        // roomGiveGiftSuccess. Null data, an empty giveId or "0" go straight to
                        // roomGiveGiftSuccess.
                        if (response.getDataBean() != null && !TextUtils.isEmpty(response.getDataBean().giveId) && !response.getDataBean().giveId.equals("0") ) {
                            int temp = Integer.parseInt(response.getDataBean().giveId);
                            mView.showLoveInput(temp);
                        }
                        // Called on every successful response, with the caller's bean rather than
                        // anything read from the server.
                        mView.roomGiveGiftSuccess(bean);

                    }
                });
            }

            @Override
            public void onFailure(final int code, final String message) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Code 3666 opens the confirm dialog through showConfirmVipOpen and 3667
                        // through showConfirmGuardOpen, each with the server message; any other
                        // code goes to roomGiveGiftFail. Every branch then calls hideGiftAgain.
                        if (code == 3666){
                            //开通会员
                            mView.showConfirmVipOpen(message);
                            mView.hideGiftAgain();
                        }else if (code == 3667){
                            //开通守护
                            mView.showConfirmGuardOpen(message);
                            mView.hideGiftAgain();
                        }else {
                            mView.roomGiveGiftFail(message);
                            mView.hideGiftAgain();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void personCenter(String reqFrom, String userId) {
        JsonObject params = new JsonObject();
        // The body always holds UserCache.userId; the userId and reqFrom arguments are not read.
        params.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.voiceapp.example/userApi/user/getDetail", params.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PersonCenterResponse personCenterResponse = HttpUtil.parseData(result, PersonCenterResponse.class);
                            // Only the data part of the parsed response reaches the view.
                            mView.personCenterSuccess(personCenterResponse.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int code, final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.personCenterFail(message);
                        }
                    });
                }
            }
        });
    }



    /**
     * Loads the gift types for the room whose id the NewRoomManager singleton currently holds and
     * hands the parsed list to refreshGiftType.
     */
    public  void roomGiftType(){
        JsonObject params = new JsonObject();
        params.addProperty("userId", UserCache.userId);
        params.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        // Uses BaseCallback, whose failure hook receives only a message, so errors are toasted
        // directly instead of reaching the view.
        HttpUtil.doPost("https://api.voiceapp.example/voiceApi/gift/getTypes", params.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseGiftType model = HttpUtil.parseData(result, HttpResponseGiftType.class);
                        mView.refreshGiftType(model.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });

    }

    /**
     * Exchanges the given fragment gift in the current room. On success it toasts and reloads the
     * profile through personCenter; on failure it toasts the server message.
     */
    public  void roomFragmentExcharge(String giftCode){
        JsonObject params = new JsonObject();
        params.addProperty("userId", UserCache.userId);
        params.addProperty("giftCode", giftCode);
        // The exchange count is fixed at 1 per call.
        params.addProperty("exchangeNum", 1);
        params.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        HttpUtil.doPost("https://api.voiceapp.example/voiceApi/fragmentGift/exchange", params.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("兑换成功");
                        // The profile result then arrives on the view through personCenterSuccess
                        // or personCenterFail.
                        personCenter(null,""+UserCache.userId);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });

            }
        });
    }
}
