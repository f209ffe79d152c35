/*
 * View contract for the forgot-password screen; it adds no methods beyond IViewProgress.
 */
package com.ralrorex.dingding.module.teenager.view;

import com.ralrorex.dingding.module.teenager.presenter.TeenagersForgetPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewTeenagersForgetPwd extends IViewProgress<TeenagersForgetPresenter> {

}
