/*
 * View contract for GuildAddRoomPresenter: it receives a Guild list to show and an int id used to
 * remove one entry.
 */
package com.ralrorex.dingding.module.guild.view;

import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.guild.presenter.GuildAddRoomPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewGuildAddRoom extends IViewProgress<GuildAddRoomPresenter> {
    void refreshInvite(List<Guild> response);
    
    void removeData(int id);
}
