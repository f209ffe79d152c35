/*
 * Drives the decoration backpack screen: onCreate posts one backpack query, and each onStart
 * restarts a user-info loader. The backpack reply is kept in list and turned into one tab title
 * per category for the view. consumption posts a consumption request built from its bean and, on
 * success, reloads user info and asks the view to refresh the affected positions. Network replies
 * are moved onto the activity's UI thread before the view is touched.
 */
package com.ralrorex.dingding.module.storedeco.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.loader.UserBaseInfoLoader;
import com.ralrorex.dingding.module.storedeco.view.IViewDecorate;
import com.ralrorex.dingding.network.bean.ConsumptionWriteBean;
import com.ralrorex.dingding.network.bean.DecorateBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.ArrayList;
import java.util.List;

public class DecorateNewPresenter extends ProgressPresenter<IViewDecorate> {


    public ArrayList<Fragment> mFragmentList;

    public DecorateNewPresenter(AppCompatActivity activity, IViewDecorate view) {
        super(activity, view);
    }

    /**
     * Backpack categories from the latest successful queryBackpack reply, in tab order; it stays
     * null until that first reply arrives.
     */
    public List<DecorateBean.DataBean> list;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        queryBackpack();

    }

    @Override
    public void onStart() {
        getUserInfo();
    }

    public void getUserInfo() {
        Bundle bundle = new Bundle();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        bundle.putString("data", jsonObject.toString());
        // The JSON body {"userId": n} travels in the bundle under the "data" key, and R.id.user
        // identifies the loader.
        restartLoader(R.id.user, bundle, new UserBaseInfoLoader(getContext(), this));
    }

    public void setUserInfo(UserBaseInfoBean userBaseBeans) {
        getView().setDiamond(userBaseBeans);
    }

    public void queryBackpack() {
        // The outer try only covers building and sending the request; exceptions thrown later
        // inside the callbacks are not caught by it.
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
            HttpUtil.doPost("https://api.store.example/orderApi/productBackpack/queryBackpack", jsonObject.toString(), new BaseCallback() {
                @Override
                public void onSuccess(String s) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parse and tab-building errors are caught here, so a malformed reply
                            // only prints a stack trace and setTabView is never called.
                            try {
                                DecorateBean bean = HttpUtil.parseData(s, DecorateBean.class);
                                list = bean.getData();
                                // One title slot per category, so three categories give a
                                // three-element array; a blank category name leaves its slot at
                                // the default null.
                                String[] tabTitle = new String[list.size()];
                                for (int i = 0; i < tabTitle.length; i++) {
                                    if (!TextUtils.isEmpty(list.get(i).getCategoryName())) {
                                        tabTitle[i] = list.get(i).getCategoryName();
                                    }
                                }
                                getView().setTabView(tabTitle);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(String s) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(s);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * lastPos and currentPos are not sent to the server; they are only handed back to
     * refreshItemState so the view knows which two positions to redraw once the server accepts
     * bean.
     */
    public void consumption(int lastPos, int currentPos, ConsumptionWriteBean bean){
       try {
           HttpUtil.doPost("https://api.store.example/orderApi/productBackpack/consumption", JsonUtil.getJson(bean), new BaseCallback() {
               @Override
               public void onSuccess(String s) {
                   getView().getActivity_().runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           // Success hides progress, reloads user info and passes the same bean
                           // and both positions back to the view.
                           getView().hideProgress();
                           getUserInfo();
                           getView().refreshItemState(lastPos, currentPos, bean);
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
