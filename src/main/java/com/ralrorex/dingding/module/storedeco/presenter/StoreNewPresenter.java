/*
 * Presenter for the store screen: onCreate starts a category loader, and each onStart fetches the
 * user's details over HTTP for the view's diamond display. setStoreCategory turns a category list
 * into tab titles and one StoreCategoryFragment per category, in the same order. payStore posts a
 * payment and, on success, refreshes user info both here and in the hosting DecorateActivity.
 * Network replies are moved onto the activity's UI thread before the view is touched.
 */
package com.ralrorex.dingding.module.storedeco.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseUserBase;
import com.ralrorex.dingding.model.loader.StoreCategoryLoader;
import com.ralrorex.dingding.module.storedeco.DecorateActivity;
import com.ralrorex.dingding.module.storedeco.fragment.StoreCategoryFragment;
import com.ralrorex.dingding.module.storedeco.view.IViewStore;
import com.ralrorex.dingding.network.bean.CategoryGoodListBean;
import com.ralrorex.dingding.network.bean.PayWriteBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.ArrayList;
import java.util.List;

public class StoreNewPresenter extends ProgressPresenter<IViewStore> {

    /**
     * Rebuilt on every setStoreCategory call; index i holds the fragment for tab i.
     */
    public ArrayList<Fragment> mFragmentList;

    public StoreNewPresenter(AppCompatActivity activity, IViewStore view) {
        super(activity, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        categoryGoodList();
    }

    private void categoryGoodList() {
        Bundle bundle = new Bundle();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        bundle.putString("data", jsonObject.toString());
        // The body {"userId": n} is passed in the bundle under the "data" key, with loader id
        // R.id.store.
        restartLoader(R.id.store, bundle, new StoreCategoryLoader(getContext(), this));
    }

    @Override
    public void onStart() {
        // Runs on each start, so the diamond display is re-read whenever the screen comes back.
        getUserInfo();
    }

    public void getUserInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        // Unlike DecorateNewPresenter, this fetch uses no loader: it calls the user-detail
        // endpoint directly and hands the parsed data bean to setUserInfo.
        HttpUtil.doPost("https://api.store.example/userApi/user/getDetail", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseUserBase httpObject = HttpUtil.parseData(result, HttpResponseUserBase.class);
                        setUserInfo(httpObject.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }

    public void setUserInfo(UserBaseInfoBean userBaseBeans) {
        getView().setDiamond(userBaseBeans);
    }

    /**
     * For categories [A, B] this yields titles [A, B] and fragments built with (A's id, 0) and
     * (B's id, 1); an empty list gives no tabs and no fragments.
     */
    public void setStoreCategory(List<CategoryGoodListBean.DataBean> list) {
        String[] tabTitle = new String[list.size()];
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            tabTitle[i] = list.get(i).getCategoryName();
            mFragmentList.add(StoreCategoryFragment.newInstance(list.get(i).getId(), i));
        }
        getView().setTabView(tabTitle, mFragmentList);
    }

    /**
     * The payment body is payBean serialized by JsonUtil; the progress indicator is hidden on both
     * outcomes.
     */
    public void payStore(PayWriteBean payBean){
        try {
            HttpUtil.doPost("https://api.store.example/orderApi/payment/pricePayment", JsonUtil.getJson(payBean), new BaseCallback() {
                @Override
                public void onSuccess(String s) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("兑换成功");
                            getView().hideProgress();
                            // Reloads the user info shown by this presenter, then casts the
                            // context to DecorateActivity to refresh the host's copy, so the host
                            // must be that activity or the cast throws ClassCastException.
                            getUserInfo();
                            ((DecorateActivity)(getContext())).getUserInfo();
                        }
                    });
                }

                @Override
                public void onFailure(String s) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(s);
                            getView().hideProgress();
                        }
                    });
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
    }
}
