/*
 * Loads the coupons offered for an order and passes the parsed list to IViewCouponFragmentList.
 * The request carries the skill type, order amount, coupon type and cached user id. The three
 * public fields have no setter here and are read only when the request is built, so they must be
 * assigned before getData runs.
 */
package com.ralrorex.dingding.module.order.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseCoupon;
import com.ralrorex.dingding.module.order.view.IViewCouponFragmentList;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class CouponFragmentListPresenter extends ProgressPresenter<IViewCouponFragmentList> {

    /**
     * All three fields default to 0 and are sent as JSON numbers. type is sent under the
     * couponType key.
     */
    public int orderAmount;
    public int type;

    public int skillType;

    public CouponFragmentListPresenter(AppCompatActivity activity, IViewCouponFragmentList view) {
        super(activity, view);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    /**
     * On failure it only shows a toast; the view keeps whatever list it had, and progress is never
     * touched.
     */
    public void getData() {

        JsonObject object = new JsonObject();
        object.addProperty("skillType", skillType);
        object.addProperty("orderAmount", orderAmount);
        object.addProperty("userId", UserCache.userId);
        object.addProperty("couponType", type);
        String userJson = object.toString();

        HttpUtil.doPost("https://api.voiceapp.example/userApi/player/order/coupon", userJson, new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(()->{
                    HttpResponseCoupon response = HttpUtil.parseData(result, HttpResponseCoupon.class);
                    getView().refreshServer(response.getDataBean());
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(()->{
                    ToastUtil.show(errorMsg);
                });
            }
        });
    }

}
