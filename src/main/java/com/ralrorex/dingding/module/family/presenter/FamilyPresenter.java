/*
 * Backs the family list screen: on creation it loads recommended families, and the same search
 * request also serves user searches, with the result routed to one of two view refreshes.
 * accountBind fetches the user's bind list and either shows an authentication dialog or opens the
 * family creation screen. Results are applied on the UI thread.
 */
package com.ralrorex.dingding.module.family.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuild;
import com.ralrorex.dingding.module.family.CreateFamilyActivity;
import com.ralrorex.dingding.module.family.view.IViewFamily;
import com.ralrorex.dingding.network.bean.user.BindListResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class FamilyPresenter extends ProgressPresenter<IViewFamily> {
  
  public FamilyPresenter(AppCompatActivity context, IViewFamily iView) {
    super(context, iView);
  }
  
  
  @Override
  public void doGetArgsFromIntent(Intent intent) {
  
  }
  
  @Override
  public void onCreate(Bundle saveInstanceState, Intent intent) {
    super.onCreate(saveInstanceState, intent);
    // A null search leaves the search field out of the request and sends the result to
    // refreshRecommend.
    getRecommendGuild(null);
  }
  
  
  @Override
  public void onStart() {
  
  }
  
  public void getRecommendGuild(String search) {
    JsonObject request = new JsonObject();
    request.addProperty("userId", UserCache.userId);
    // TextUtils.isEmpty treats null and "" alike, so both send only userId.
    if (!TextUtils.isEmpty(search)) {
      request.addProperty("search", search);
    }
    HttpUtil.doPost("https://app-server.example/userApi/family/search", request.toString(), new BaseCallback() {
      @Override
      public void onSuccess(String result) {
        getView().getActivity_().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            getView().hideProgress();
            HttpReponseGuild response = (HttpReponseGuild) HttpUtil.parseData(result, HttpReponseGuild.class);
            // The same emptiness test chooses the target: null or "" goes to refreshRecommend, any
            // other text such as "abc" to refreshSearch.
            if (TextUtils.isEmpty(search)) {
              getView().refreshRecommend(response.getDataBean());
            } else {
              getView().refreshSearch(response.getDataBean());
            }
          }
        });
      }
      
      
      @Override
      public void onFailure(String error) {
        getView().getActivity_().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            getView().hideProgress();
            ToastUtil.show(error);
          }
        });
      }
    });
  }
  
  @Override
  public void onResume() {
    super.onResume();
  }
  
  /*
   获取绑定列表, 未实名认证时弹出认证提示, 否则进入创建家族
   */
  public void accountBind() {
    // Unlike the other requests here, results are posted through getContext() and skipped when it
    // is null, so nothing runs once the context is gone.
    JsonObject request = new JsonObject();
    request.addProperty("userId", UserCache.userId);
    HttpUtil.doPost("https://app-server.example/userApi/account/bindList", request.toString(), new BaseCallback() {
      @Override
      public void onSuccess(String result) {
        if (getContext() != null) {
          getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              getView().hideProgress();
              BindListResponse response = (BindListResponse) HttpUtil.parseData(result, BindListResponse.class);
              int isAuthentication = response.getData().getIsAuthentication();
              // Only 0 shows the dialog; any other value opens CreateFamilyActivity.
              if (isAuthentication == 0) {
                getView().showAuthenticationDialog();
              } else {
                jump_to(CreateFamilyActivity.class);
              }
            }
          });
        }
      }
      
      @Override
      public void onFailure(String error) {
        if (getContext() != null) {
          getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              getView().hideProgress();
              ToastUtil.show(error);
            }
          });
        }
      }
    });
  }
}
