/*
 * Empty view and presenter pair for the main dynamic screen, adding nothing to IBaseView and
 * IBasePresenter.
 */
package com.ralrorex.dingding.module.dynamic.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;

public interface DynamicContractMain {

    interface View extends IBaseView{

    }

    interface Presenter extends IBasePresenter {

    }

}
