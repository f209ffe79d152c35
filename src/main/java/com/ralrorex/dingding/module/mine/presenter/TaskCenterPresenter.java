/*
 * Posts task-list and award-claim requests to the server and hands each reply back to the view on
 * the UI thread. taskCenterList builds its JSON body by hand from the user id and paging values,
 * while taskGetAward serialises a prepared bean. Both report through paired success and fail calls
 * on the one view held since construction.
 */
package com.ralrorex.dingding.module.mine.presenter;

import com.ralrorex.dingding.module.mine.contract.TaskCenterContract;
import com.ralrorex.dingding.network.bean.TaskGetAwardWriteBean;
import com.ralrorex.dingding.network.bean.user.TaskCenterResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

/**
 * Presenter for the task list and award claims. Its callbacks skip the reply when the view's
 * activity no longer exists.
 */
public class TaskCenterPresenter implements TaskCenterContract.Presenter {

    /**
     * Never checked for null. A callback arriving after the view is torn down finds getActivity()
     * null and drops the reply.
     */
    private TaskCenterContract.View mView = null;

    /**
     * The view passed here is the only one this presenter ever talks to; no setter replaces it.
     */
    public TaskCenterPresenter(TaskCenterContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void taskCenterList(String token, String userId, int pageSize, int pageNum) {
        // userId must parse as a decimal int or parseInt throws NumberFormatException before the
        // request. All three values go out as JSON numbers: userId "7", pageSize 10, pageNum 1
        // gives {"userId":7,"pageSize":10,"pageNum":1}.
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.parseInt(userId));
        object.addProperty("pageSize", pageSize);
        object.addProperty("pageNum", pageNum);

        HttpUtil.doPost("https://app-server.example/userApi/task/list", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // The reply is dropped if the activity is gone.
                if (mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 实体类解析
                        TaskCenterResponse bean = JsonUtil.getBean(result, TaskCenterResponse.class);
                        // The reply is parsed with JsonUtil.getBean, and only its getData() part
                        // reaches the view.
                        mView.taskCenterListSuccess(bean.getData());
                    }
                });
            }

            // BaseCallback reports failure as a single string with no error code, and that string
            // is passed to the view unchanged.
            @Override
            public void onFailure(final String result) {
                if (mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.taskCenterListFail(result);
                    }
                });
            }
        });
    }

    @Override
    public void taskGetAward(String token, TaskGetAwardWriteBean taskGetAwardWriteBean) {
        // The body is the serialised TaskGetAwardWriteBean; on success the reply is not parsed and
        // taskGetAwardSuccess() gets no data.
        HttpUtil.doPost("https://app-server.example/userApi/task/toGet", JsonUtil.getJson(taskGetAwardWriteBean), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.taskGetAwardSuccess();
                    }
                });
            }

            @Override
            public void onFailure(final String result) {
                if (mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.taskGetAwardFail(result);
                    }
                });
            }
        });
    }
}
