/*
 * Declares two paged record queries that each take a token, a page number, a page size and a user
 * id. Each is answered by a success callback with a CapsuleEggRecordBean or by a failure callback
 * with a message.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.CapsuleEggRecordBean;

public interface CapsuleEggRecordContract {
    interface View extends IBaseView {
        void capsuleEggExchangeRecordSuccess(CapsuleEggRecordBean bean);
        void capsuleEggExchangeRecordFail(String message);

        void capsuleEggRecordSuccess(CapsuleEggRecordBean bean);
        void capsuleEggRecordFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void capsuleEggExchangeRecord(String token, int pageNum, int pageSize, String userId);

        void capsuleEggRecord(String token, int pageNum, int pageSize, String userId);
    }
}
