/*
 * View contract for GuildInvitePresenter: it receives a Guild list to show and an int type that is
 * passed to removeData.
 */
package com.ralrorex.dingding.module.guild.view;

import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.guild.presenter.GuildInvitePresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewGuildInvite extends IViewProgress<GuildInvitePresenter> {
    void refreshInvite(List<Guild> response);
    
    void removeData(int type);
}
