/*
 * View contract for CouponFragmentListPresenter, which pushes a list of CouponInfo entries to be
 * shown through refreshServer.
 */
package com.ralrorex.dingding.module.order.view;

import com.ralrorex.dingding.model.bean.user.CouponInfo;
import com.ralrorex.dingding.module.order.presenter.CouponFragmentListPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewCouponFragmentList extends IViewProgress<CouponFragmentListPresenter>{

    void refreshServer(List<CouponInfo> dataBeans);
}
