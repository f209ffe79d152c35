/*
 * Declares a personal-center view and a presenter with two requests. The view has callbacks for
 * tips, an auth dialog, room jumps, bind checks, family visibility and hiding a loader.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.BindListBean;
import com.ralrorex.dingding.network.bean.PersonCenterBean;

public interface MineContract {
    interface View extends IBaseView {
        void setHotTip(String content);
        void showAuthDialog();
        void attemptJumpRoom(int roomId);

        void personCenterSuccess(PersonCenterBean bean);
        void personCenterFail(String message);
        void hideLoad();

        void checkBind(BindListBean bean);

        void familyVisibility(int visibility);
    }

    interface Presenter extends IBasePresenter {
        /**
         * Takes an array of int types in one call, while the view side exposes setHotTip with a
         * single content string.
         */
        void getTips(int []types);

        void personCenter(String token, String useId);
    }
}
