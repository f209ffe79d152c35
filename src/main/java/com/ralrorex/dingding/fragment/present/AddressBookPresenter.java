/*
 * Requests the friend roster for one user from the backend and delivers the parsed AddressBookBean
 * to IViewAddressBook on the UI thread. On failure it shows the server message as a toast and
 * hides the progress indicator. The lifecycle overrides add nothing beyond ProgressPresenter, so
 * addressBook is the only entry point, sending userId and nickName as a JSON body.
 */
package com.ralrorex.dingding.fragment.present;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.fragment.view.IViewAddressBook;
import com.ralrorex.dingding.network.bean.AddressBookBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class AddressBookPresenter extends ProgressPresenter<IViewAddressBook> {

    public AddressBookPresenter(AppCompatActivity context, IViewAddressBook view) {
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

    //通讯录
    public void addressBook(String token, String userId, String nickName){
        JsonObject jsonObject = new JsonObject();
        // Integer.parseInt throws NumberFormatException for a null or non-numeric userId, so that
        // case fails before any request is made; the id goes out as a JSON number.
        jsonObject.addProperty("userId", Integer.parseInt(userId));
        jsonObject.addProperty("nickName", nickName);

        HttpUtil.doPost("https://backend.example/userApi/friend/roster", jsonObject.toString(), new BaseCallback() {

            @Override
            public void onSuccess(final String result) {
                // Both callbacks check the view and its activity first, so a response arriving
                // after the screen is gone is dropped instead of reaching a detached view.
                if(getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs inside the Runnable, so the JSON is decoded on the main
                            // thread just before the view receives it.
                            AddressBookBean bean = HttpUtil.parseData(result, AddressBookBean.class);
                            getView().addressBookSuccess(bean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                if(getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            getView().hideProgress();
                        }
                    });
                }
            }
        });
    }
}
