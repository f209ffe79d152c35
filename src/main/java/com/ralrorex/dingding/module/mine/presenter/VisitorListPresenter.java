package com.ralrorex.dingding.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.VipInfo;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseVipInfo;
import com.ralrorex.dingding.model.bean.user.request.FootPrinterDel;
import com.ralrorex.dingding.module.mine.view.IViewVisitorList;
import com.ralrorex.dingding.network.bean.VisitorRecordBean;
import com.ralrorex.dingding.network.bean.VisitorRecordWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.List;

public class VisitorListPresenter extends ProgressPresenter<IViewVisitorList> {
    private final int pageSize = 15;

    public int mAllSquarePages;
    public int type;

    /**
     * Member info from the last successful getVipInfo response; it is null until that response
     * arrives, and it is replaced on each later call.
     */
    VipInfo mVipInfo;

    public VisitorListPresenter(AppCompatActivity activity, IViewVisitorList view) {
        super(activity, view);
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

    /**
     * Posts the current UserCache.userId as "userId" and parses the reply as HttpResponseVipInfo;
     * a failure only shows the server message as a toast.
     */
    public void getVipInfo() {
        JsonObject args = new JsonObject();
        args.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://app.example/userApi/member/info", args.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // Parsing and all view calls are posted to the activity's UI thread, because
                // Android views may only be changed from the main thread.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseVipInfo bean = HttpUtil.parseData(result, HttpResponseVipInfo.class);
                        mVipInfo = bean.getDataBean();
                        getView().showOpenVipView(mVipInfo);
                        // The visitor list is fetched here only when vip is zero or below. For
                        // example, vip 0 triggers getVisitor(1), while vip 1 leaves the list
                        // unrequested and the open-VIP view in place.
                        if (mVipInfo.vip <= 0) {
                            getVisitor(1);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String mesaage) {

                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(mesaage);
                    }
                });
            }
        });
    }

    /**
     * 获取谁看过我
     */
    public void getVisitor(int pageNum) {
        // Page size is fixed at 30 for every page, so pageNum 2 asks for records 31 to 60; the
        // user id is sent as a string.
        VisitorRecordWriteBean bean = new VisitorRecordWriteBean();
        bean.setPageNum(pageNum);
        bean.setPageSize(30);
        bean.setUserId(UserCache.userId + "");

        // BaseStringCallback is used here because its failure callback passes a numeric code,
        // which the failure branch below checks.
        HttpUtil.doPost("https://app.example/userApi/visitor/list", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VisitorRecordBean bean = HttpUtil.parseData(result, VisitorRecordBean.class);
                        // A successful load also hides the VIP view, so a list that loads never
                        // shows behind the open-VIP prompt.
                        getView().visitorRecordSuccess(bean);
                        getView().hideVipView();
                    }
                });
            }

            @Override
            public void onFailure(int code, String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 101 is not shown as a toast
                        if (code != 101) {
                            ToastUtil.show(result);
                        }
                        // This runs for every failure code, including 101, so the view learns of
                        // the failure even when no toast appears.
                        getView().visitorRecordFail();
                    }
                });
            }
        });
    }

    /**
     * 获取我看过谁
     */
    public void getTrace(int pageNum) {
        // Builds the same 30-per-page request as getVisitor but sends it to the footprint
        // endpoint. On success the view only gets the records; the VIP view is not hidden here.
        VisitorRecordWriteBean bean = new VisitorRecordWriteBean();
        bean.setPageNum(pageNum);
        bean.setPageSize(30);
        bean.setUserId(UserCache.userId + "");

        HttpUtil.doPost("https://app.example/userApi/visitor/footprint", JsonUtil.getJson(bean),
                new BaseCallback() {
                    @Override
                    public void onSuccess(String result) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                VisitorRecordBean bean = HttpUtil.parseData(result, VisitorRecordBean.class);
                                getView().visitorRecordSuccess(bean);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String mesaage) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The view's refresh is ended before the toast, so a failed load
                                // does not leave the refresh running.
                                getView().finishRefresh();
                                ToastUtil.show(mesaage);
                            }
                        });
                    }
                });
    }

    /**
     * 一键清除浏览记录
     *
     * @param action 清除范围
     * @param ids    足迹ids
     */
    public void clearVisitor(final int action, List<VisitorRecordBean.DataBean.ListBean> select, int[] ids) {
        FootPrinterDel bean;
        // Action 1 builds a request that carries no ids. Any other action sends the given ids
        // array, and the select list is never sent to the server.
        if (action == 1) {
            bean = new FootPrinterDel(action, UserCache.userId);
        } else {
            bean = new FootPrinterDel(action, UserCache.userId, ids);
        }
        HttpUtil.doPost("https://app.example/userApi/visitor/footprint/del", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("清除成功");
                        // After action 1 the footprint list is reloaded from page 1. For other
                        // actions the view is given the selected rows instead, so it can update
                        // the list without a new request.
                        if (action == 1) {
                            getTrace(1);
                        } else {
                            getView().refreshTrace(select);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String mesaage) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(mesaage);
                    }
                });
            }
        });
    }
}
