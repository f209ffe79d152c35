/*
 * Pairs the visitor-record screen with its presenter. visitorRecord sends the token and a
 * VisitorRecordWriteBean, and the view gets back either a VisitorRecordBean or a failure message.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.VisitorRecordBean;
import com.ralrorex.dingding.network.bean.VisitorRecordWriteBean;

public interface VisitorRecordContract {

    interface View extends IBaseView {
        //  获取访客记录
        void visitorRecordSuccess(VisitorRecordBean strangeBean);
        void visitorRecordFail(String msg);


    }

    interface Presenter extends IBasePresenter {
        //  获取访客记录
        void visitorRecord(String token, VisitorRecordWriteBean body);

    }

}
