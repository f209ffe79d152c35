/*
 * View contract through which FamilyPresenter pushes recommended and searched guild lists and asks
 * the view for an authentication dialog.
 */
package com.ralrorex.dingding.module.family.view;

import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.family.presenter.FamilyPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewFamily extends IViewProgress<FamilyPresenter> {
    void refreshRecommend(List<Guild> data);
    void refreshSearch(List<Guild> list);
    void showAuthenticationDialog();
}
