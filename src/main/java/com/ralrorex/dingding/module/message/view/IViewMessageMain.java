/*
 * Declares the one callback MessageMainPresenter uses to push per-tab counts to the message
 * screen, plus IViewProgress's progress methods.
 */
package com.ralrorex.dingding.module.message.view;

import com.ralrorex.dingding.module.message.presenter.MessageMainPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * View of the message page's tabs: receives one count per tab.
 */
public interface IViewMessageMain extends IViewProgress<MessageMainPresenter> {
    void refreshTab(String[] counts);
}
