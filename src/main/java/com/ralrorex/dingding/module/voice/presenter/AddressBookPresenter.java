/*
 * Each request builds a JSON body, posts it with HttpUtil.doPost and receives the outcome in a
 * BaseCallback. The callback first checks that the view and its activity still exist. It then hops
 * to the UI thread with runOnUiThread, and the matching success or fail method on the view runs
 * there. Success bodies are parsed on the UI thread, inside the Runnable. Unblocking also
 * broadcasts a MessageUpdateItemEvent after the view has been told.
 */
package com.ralrorex.dingding.module.voice.presenter;

import com.ralrorex.dingding.event.MessageUpdateItemEvent;
import com.ralrorex.dingding.module.voice.contract.AddressBookContract;
import com.ralrorex.dingding.network.bean.AddressBookBean;
import com.ralrorex.dingding.network.bean.UnBlockWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the address book screen: the friend roster, the blacklist and shield lists, and
 * taking a user off one of those lists. Results go back to the view on the UI thread.
 */
public class AddressBookPresenter implements AddressBookContract.Presenter {

    /**
     * Set only by the constructor. Callbacks that find it null, or find its activity null, drop
     * their result silently.
     */
    private AddressBookContract.View mView;

    public AddressBookPresenter(AddressBookContract.View view) {
        this.mView = view;
    }

    //通讯录
    @Override
    public void addressBook(String token, String userId, String nickName) {
        JsonObject jsonObject = new JsonObject();
        // Integer.parseInt throws NumberFormatException for a non-numeric or null userId, before
        // any request is sent.
        jsonObject.addProperty("userId", Integer.parseInt(userId));
        jsonObject.addProperty("nickName", nickName);
        HttpUtil.doPost("https://api.example/userApi/friend/roster", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // This check runs on the callback's thread and is not repeated inside the
                // Runnable.
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing happens here on the UI thread. Whatever parseData returns is
                            // passed to the view unchecked.
                            AddressBookBean bean = HttpUtil.parseData(result, AddressBookBean.class);
                            mView.addressBookSuccess(bean);
                        }
                    });
            }

            @Override
            public void onFailure(final String message) {
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.addressBookFail(message);
                        }
                    });
            }
        });
    }

    /**
     * 黑名单 (rating 0) / 屏蔽列表 (rating 1)
     */
    @Override
    public void shieldList(String token, String userId, int rating) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.parseInt(userId));
        // Both lists come back in the same AddressBookBean shape. Only rating decides which list
        // it is.
        jsonObject.addProperty("rating", rating);
        HttpUtil.doPost("https://api.example/userApi/blacklist/blackList", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AddressBookBean bean = HttpUtil.parseData(result, AddressBookBean.class);
                            mView.shieldListSuccess(bean);
                        }
                    });
            }

            @Override
            public void onFailure(final String message) {
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.shieldListFail(message);
                        }
                    });
            }
        });
    }

    @Override
    public void unBlock(String token, UnBlockWriteBean body, final int position) {
        // The body is whatever JsonUtil.getJson makes of the UnBlockWriteBean.
        HttpUtil.doPost("https://api.example/userApi/blacklist/unBlack", JsonUtil.getJson(body), new BaseCallback() {
            @Override
            public void onSuccess(String s) {
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // position is passed through unchanged, so the view can remove the row
                            // it was given. The view is updated before the event is posted.
                            mView.unBlockSuccess(position);
                            // Tells EventBus subscribers elsewhere that a list of messages may
                            // need updating.
                            EventBus.getDefault().post(new MessageUpdateItemEvent());
                        }
                    });
            }

            @Override
            public void onFailure(final String s) {
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.unBlockFail(s);
                        }
                    });
            }
        });
    }
}
