package com.ralrorex.dingding.base;

/**
 * Presenter side of a contract; each contract adds its own requests.
 */
public interface IBasePresenter {
}
