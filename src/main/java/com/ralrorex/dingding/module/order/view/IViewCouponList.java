/*
 * View contract for CouponListPresenter that adds nothing beyond the progress view methods.
 */
package com.ralrorex.dingding.module.order.view;

import com.ralrorex.dingding.module.order.presenter.CouponListPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewCouponList extends IViewProgress<CouponListPresenter> {
}
