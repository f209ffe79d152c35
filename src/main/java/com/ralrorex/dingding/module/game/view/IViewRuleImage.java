/*
 * Marker view contract that ties a rule-image screen to RuleImagePresenter and adds no methods.
 */
package com.ralrorex.dingding.module.game.view;

import com.ralrorex.dingding.activity.presenter.RuleImagePresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewRuleImage extends IViewProgress<RuleImagePresenter> {
}
