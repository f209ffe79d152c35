/*
 * Lets PhoneAreaPresenter hand a loaded area list to its screen, which redraws from it.
 */
package com.ralrorex.dingding.module.login.view;

import com.ralrorex.dingding.model.bean.active.PhoneAreaList;
import com.ralrorex.dingding.module.login.presenter.PhoneAreaPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * View for the country / area code list.
 */
public interface IViewPhoneArea extends IViewProgress<PhoneAreaPresenter> {
    /**
     * Gets the whole list each time, not a change to apply.
     */
    void refreshPhone(PhoneAreaList phoneAreaList);
}
