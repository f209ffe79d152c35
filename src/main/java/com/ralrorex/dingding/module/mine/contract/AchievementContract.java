/*
 * Declares a view that receives a finished count and a total count, and a presenter with no
 * requests of its own.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;

public interface AchievementContract {
    interface View extends IBaseView {
        void refreshNum(int finishedNum, int totalNum);
    }

    interface Presenter extends IBasePresenter {

    }
}
