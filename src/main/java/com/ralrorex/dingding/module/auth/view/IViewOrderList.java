/*
 * Screen callback through which its order-list presenter delivers one page of server orders, still
 * wrapped in the HTTP response object.
 */
package com.ralrorex.dingding.module.auth.view;

import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseServerOrderPageList;
import com.ralrorex.dingding.module.order.presenter.OrderListPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewOrderList extends IViewProgress<OrderListPresenter> {

    void refreshOrder(HttpResponseServerOrderPageList response);
}
