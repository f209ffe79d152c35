/*
 * View contract for GuildInfoFrPresenter: it shows a Guild, can hide its agree layout, and can
 * show an authentication dialog.
 */
package com.ralrorex.dingding.module.guild.view;

import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.guild.presenter.GuildInfoFrPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewGuildInfoFr extends IViewProgress<GuildInfoFrPresenter> {
    
    void hideAgreeLayout();
    
    void setGuildInfo(Guild guild);
    
    void showAuthenticationDialog();
}
