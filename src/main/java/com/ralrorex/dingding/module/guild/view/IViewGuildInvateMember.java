/*
 * View contract for GuildInvateMemberPresenter: it receives a Guild list to show and an int button
 * type that is passed to removeMember.
 */
package com.ralrorex.dingding.module.guild.view;

import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.guild.presenter.GuildInvateMemberPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewGuildInvateMember extends IViewProgress<GuildInvateMemberPresenter> {
    void refreshInvite(List<Guild> response);
    
    void removeMember(int btnType);
}
