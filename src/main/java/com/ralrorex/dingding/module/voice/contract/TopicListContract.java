/*
 * Declares one paged topic-list request, taking a type and page number, and its success and fail
 * View callbacks; the fail callback receives only a message.
 */
package com.ralrorex.dingding.module.voice.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.TopicListWithPageBean;

/**
 * 话题列表
 */
public interface TopicListContract {
    interface Presenter extends IBasePresenter {
        void topicListWithPage(String token, int type,int pageNo);
    }
    interface View extends IBaseView {
        void topicListWithPageSuccess(TopicListWithPageBean bean);
        void topicListWithPageFail(String msg);
    }
}
