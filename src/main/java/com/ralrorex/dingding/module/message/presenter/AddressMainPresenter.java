/*
 * Loads three counts for the address-book screen as soon as the presenter is created, then passes
 * them to the view's refreshTab as a three-element string array. getFansFollow posts the current
 * user id. On success it parses the reply, decrypts the data when needed, then strips and splits
 * it. On failure it shows a toast, hides the progress indicator and sets all three values to zero.
 */
package com.ralrorex.dingding.module.message.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.message.view.IViewAddressMain;
import com.ralrorex.dingding.network.bean.AddressBookBean;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class AddressMainPresenter extends ProgressPresenter<IViewAddressMain> {

    public AddressMainPresenter(AppCompatActivity activity, IViewAddressMain iView) {
        super(activity, iView);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // The request is made once per creation; onStart is empty, so returning to the screen does
        // not reload the counts.
        getFansFollow();
    }

    @Override
    public void onStart() {
    }


    //通讯录三个栏目的数量
    public void getFansFollow(){
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.chatapp.example/userApi/friend/column/number", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AddressBookBean bean = HttpUtil.parseData(result, AddressBookBean.class);
                            // bean.data holds either plain bracketed text or an encrypted string;
                            // bean.signature is parsed with Long.valueOf, which throws
                            // NumberFormatException if it is not numeric.
                            String iDebug = bean.data;
                            // 非 JSON 数据为加密内容，需要用签名解密
                            if (!iDebug.startsWith("{") && !iDebug.startsWith("[")) {
                                iDebug = AESEncoder.decrypt(Long.valueOf(bean.signature), iDebug);
                            }
                            // Brackets are removed and the text is split on commas: for example,
                            // "[3,12,5]" becomes {"3", "12", "5"}. The parts stay strings, and any
                            // spaces after commas stay inside the values.
                            String[] split = iDebug.replace("[", "").replace("]", "").split(",");
                            // Any other element count, such as a two-element list or an
                            // object-shaped reply, leaves the tabs as they were and shows nothing.
                            if (split.length == 3) {
                                getView().refreshTab(split);
                            }

                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // hideProgress is called on this failure path; the success path does
                            // not call it.
                            getView().hideProgress();
                            // The fallback gives each of the three tabs a value of 0 when the
                            // request fails.
                            String[] split = "0,0,0".split(",");
                            if (split.length == 3) {
                                getView().refreshTab(split);
                            }
                        }
                    });
                }
            }
        });
    }
}
