/*
 * Fetches the friend-column counts when the presenter is created and passes them to the view as
 * tab values. The reply's data field is either plain JSON or ciphertext, which is decrypted with
 * AESEncoder using the signature parsed as a long. The result has its brackets removed and is
 * split on commas, and only exactly three values refresh the tabs. On failure it shows a toast and
 * hides the progress indicator.
 */
package com.ralrorex.dingding.module.message.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.message.view.IViewMessageMain;
import com.ralrorex.dingding.network.bean.AddressBookBean;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class MessageMainPresenter extends ProgressPresenter<IViewMessageMain> {





    public MessageMainPresenter(AppCompatActivity activity, IViewMessageMain iView) {
        super(activity, iView);


    }


    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }


    @Override
    public void onStart() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState,intent);

        // The counts are requested once per onCreate; getFansFollow is public, so the view can
        // request them again later.
        getFansFollow();

    }



    /**
     * 获取好友栏目数量，结果为三个数值时刷新标签
     */
    public void getFansFollow() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.chatapp.example/userApi/friend/column/number", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // Drops the reply when the view or its activity is gone, before anything is posted
                // to the UI thread.
                if (getView()==null || getView().getActivity_() == null)
                    return;

                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        AddressBookBean bookBean = HttpUtil.parseData(result, AddressBookBean.class);
                        String fansCount ;
                        // 非 JSON 开头的数据为加密内容
                        if (bookBean.data.startsWith("{") || bookBean.data.startsWith("[") ) {
                            fansCount = bookBean.data;
                        } else {
                            // The signature must be a numeric string, since Long.valueOf throws on
                            // anything else.
                            fansCount = AESEncoder.decrypt(Long.valueOf(bookBean.signature), bookBean.data);
                        }

                        // Example: data "[12,5,3]" becomes "12,5,3" and then the array
                        // "12","5","3"; any spaces around the numbers are kept.
                        fansCount = fansCount.replace("[", "").replace("]", "");
                        String[] array = fansCount.split(",");

                        // Any other element count, such as two values, leaves the tabs unchanged
                        // without a message.
                        if (array.length == 3){
                            getView().refreshTab(array);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String strMsg) {
                if (getView()==null || getView().getActivity_() == null)
                    return;

                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(strMsg);
                        getView().hideProgress();
                    }
                });
            }
        });
    }
}
