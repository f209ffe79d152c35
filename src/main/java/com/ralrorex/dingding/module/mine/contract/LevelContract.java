/*
 * Declares a level list request, a level award request and an award claim, keyed by token and
 * target id, with success and failure callbacks for the list, the award and the claim.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.LevelAwardBean;
import com.ralrorex.dingding.network.bean.LevelListBean;

public interface LevelContract {
    interface View extends IBaseView {
        void levelListSuccess(LevelListBean bean);
        void levelListFail(String message);

        void levelAwardSuccess(LevelAwardBean bean);
        void levelAwardFail(String message);

        void hideGetAll();

        void levelGetAwardSuccess();
        void levelGetAwardFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void levelList(String token, String targetId);

        void levelAward(String token, String targetId, int level);

        /**
         * Takes no arguments, and no success or failure pair on the view matches it by name. The
         * view's hideGetAll is the only view method here with no request named like it.
         */
        void levelGetAwardAll();

        void levelGetAward(String token, String targetId, int level);
    }
}
