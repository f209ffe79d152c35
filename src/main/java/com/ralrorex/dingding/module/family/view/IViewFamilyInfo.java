/*
 * View contract for FamilyInfoPresenter to set hot tip text and change the visibility of the more
 * control.
 */
package com.ralrorex.dingding.module.family.view;

import com.ralrorex.dingding.module.family.presenter.FamilyInfoPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewFamilyInfo extends IViewProgress<FamilyInfoPresenter> {
    void setHotTip(String data);
    void setMoreVisibility();
}
