/*
 * Fetches phone area data from the server each time the screen starts and hands it to
 * IViewPhoneArea. getData posts with no body. Both outcomes are returned through runOnUiThread on
 * the activity from getContext(). Success parses an HttpReponsePhoneArea and refreshes the view;
 * failure shows the message as a toast.
 */
package com.ralrorex.dingding.module.login.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.model.bean.active.response.HttpReponsePhoneArea;
import com.ralrorex.dingding.module.login.view.IViewPhoneArea;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class PhoneAreaPresenter extends ProgressPresenter<IViewPhoneArea> {


    public PhoneAreaPresenter(AppCompatActivity context, IViewPhoneArea view) {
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
        // Runs on every onStart, so coming back to the screen fetches the data again.
        getData();
    }

    public void getData() {
        // This doPost overload takes no request body, only the callback.
        HttpUtil.doPost("https://api.app.example" + "/userApi/common/attribution", new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponsePhoneArea response = HttpUtil.parseData(result, HttpReponsePhoneArea.class);
                        // Only the data bean of the parsed response is passed to refreshPhone.
                        getView().refreshPhone(response.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

}
