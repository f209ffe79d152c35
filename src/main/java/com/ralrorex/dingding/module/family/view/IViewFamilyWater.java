/*
 * Declares no methods beyond IViewProgress, typed to FamilyWaterPresenter.
 */
package com.ralrorex.dingding.module.family.view;

import com.ralrorex.dingding.module.family.presenter.FamilyWaterPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewFamilyWater extends IViewProgress<FamilyWaterPresenter> {

}
