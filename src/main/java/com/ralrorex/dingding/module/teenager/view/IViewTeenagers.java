/*
 * View contract for the teenager screen: setData receives the user's settings after
 * TeenagersPresenter drops null results.
 */
package com.ralrorex.dingding.module.teenager.view;

import com.ralrorex.dingding.module.teenager.presenter.TeenagersPresenter;
import com.ralrorex.dingding.network.bean.UserSetBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewTeenagers extends IViewProgress<TeenagersPresenter> {

    void setData(UserSetBean userSet);

}
