/*
 * Loads the user's bank list when created and sends a card binding request when bindCard is
 * called. Both requests post JSON with the cached user id. Their callbacks switch to the UI
 * thread, hide the progress indicator, and then either update the view or toast the error message.
 * A successful bind posts BindCardSuccessEvent and closes the activity.
 */
package com.ralrorex.dingding.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.BindCardSuccessEvent;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseCard;
import com.ralrorex.dingding.module.guild.view.IViewBankBind;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import org.greenrobot.eventbus.EventBus;

public class BankBindPresenter extends ProgressPresenter<IViewBankBind> {

    public String id;
    /**
     * Read from the launching intent's "type" extra, defaulting to 0 when absent, and sent as
     * bindType.
     */
    public int type;

    public BankBindPresenter(AppCompatActivity context, IViewBankBind view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        type = intent.getIntExtra("type", 0);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedState, @Nullable Intent intentArgs) {
        super.onCreate(savedState, intentArgs);

        // The bank list is requested as soon as the presenter is created.
        getBankList();
    }

    private void getBankList() {
        JsonObject mJsonObject = new JsonObject();
        // The user id is sent as a number. Integer.valueOf throws NumberFormatException if the
        // cached id is not numeric.
        mJsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://app.example/orderApi/convert/wx/bankList", mJsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String data) {
                // The callback switches to the UI thread before touching the view.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        // The response body is parsed into HttpReponseCard, and its data bean goes
                        // to the view.
                        HttpReponseCard httpReponseCard = HttpUtil.parseData(data, HttpReponseCard.class);
                        getView().refreshBankList(httpReponseCard.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String msg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * Sends the holder name, card number, bank code and the intent's type in a single request.
     */
    public void bindCard(String userName, String cardNum, String bankCode) {
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        mJsonObject.addProperty("trueName", userName);
        mJsonObject.addProperty("bankNo", cardNum);
        mJsonObject.addProperty("bankCode", bankCode);
        mJsonObject.addProperty("bindType", type);
        HttpUtil.doPost("https://app.example/userApi/bind/wx/bankCard", mJsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String data) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("绑定成功");
                        // The event is posted before finish, so other screens can react to the new
                        // card as this one closes.
                        EventBus.getDefault().post(new BindCardSuccessEvent());
                        getView().getActivity_().finish();
                    }
                });
            }

            @Override
            public void onFailure(final String msg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the screen stays open with its inputs, and only the server
                        // message is shown.
                        getView().hideProgress();
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }
}
