/*
 * View contract for the set-password screen: a title chosen by type, and a main-module switch to 1
 * or 0.
 */
package com.ralrorex.dingding.module.teenager.view;

import com.ralrorex.dingding.module.teenager.presenter.TeenagersSetPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewTeenagersSetPwd extends IViewProgress<TeenagersSetPresenter> {

    void updateMainMoudel(int type);

    void setTitleContent(int type);

}
