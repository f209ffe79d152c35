/*
 * View contract for FamilyInfoFrPresenter to display one guild, request an authentication dialog
 * and hide the agree layout.
 */
package com.ralrorex.dingding.module.family.view;

import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.family.presenter.FamilyInfoFrPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewFamilyInfoFr extends IViewProgress<FamilyInfoFrPresenter> {
    void setGuildInfo(Guild data);
    void showAuthenticationDialog();
    void hideAgreeLayout();
}
