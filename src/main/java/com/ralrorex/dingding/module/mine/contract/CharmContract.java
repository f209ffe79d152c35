/*
 * Declares an empty view and presenter pair that adds nothing beyond the base interfaces.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;

public interface CharmContract {
    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

    }
}
