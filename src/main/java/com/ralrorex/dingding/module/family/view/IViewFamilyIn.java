/*
 * View contract for FamilyInPresenter to refresh an invite list of guilds and remove the item at a
 * given position.
 */
package com.ralrorex.dingding.module.family.view;

import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.family.presenter.FamilyInPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewFamilyIn extends IViewProgress<FamilyInPresenter> {
    void refreshInvite(List<Guild> data);
    void removeData(int pos);
}
