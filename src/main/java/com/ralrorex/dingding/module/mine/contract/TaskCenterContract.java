/*
 * Declares a paged task list by token, user id, page number and page size, and an award claim by
 * written bean. List success carries a TaskCenterListBean, while claim success carries no data.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.TaskCenterListBean;
import com.ralrorex.dingding.network.bean.TaskGetAwardWriteBean;

public interface TaskCenterContract {
    interface View extends IBaseView {
        void taskCenterListSuccess(TaskCenterListBean bean);
        void taskCenterListFail(String message);

        void taskGetAwardSuccess();
        void taskGetAwardFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void taskCenterList(String token, String userId, int pageNum, int pageSize);

        void taskGetAward(String token, TaskGetAwardWriteBean writeBean);
    }
}
