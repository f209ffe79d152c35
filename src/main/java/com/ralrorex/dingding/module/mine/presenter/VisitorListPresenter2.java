package com.ralrorex.dingding.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.request.FootPrinterDel;
import com.ralrorex.dingding.module.mine.view.IViewVisitorList2;
import com.ralrorex.dingding.network.bean.VisitorRecordBean;
import com.ralrorex.dingding.network.bean.VisitorRecordWriteBean;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.List;

public class VisitorListPresenter2 extends ProgressPresenter<IViewVisitorList2> {
    private final int pageSize = 15;

    public int mAllSquarePages;
    public int type;

    public VisitorListPresenter2(AppCompatActivity activity, IViewVisitorList2 view) {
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
     * 获取我看过谁
     */
    public void getTrace(int pageNum) {
        // Requests one page of 30 footprints for UserCache.userId; for example, pageNum 3 covers
        // records 61 to 90.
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
                                // The view is told of the failure before the toast, so it can
                                // leave its loading state even when the message is empty.
                                getView().visitorRecordFail();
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
        // Action 1 sends no ids; any other action sends the ids array. The select list is accepted
        // but never read in this class.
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
                        // Unlike VisitorListPresenter, both kinds of delete reload the first page,
                        // so rows removed on the server vanish only after that reload returns.
                        getTrace(1);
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
