/*
 * View contract that GuildPresenter calls on the UI thread. It receives recommended or searched
 * guild lists, the hot tip string, and the authentication prompt shown before guild creation.
 */
package com.ralrorex.dingding.module.guild.view;

import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.guild.presenter.GuildPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewGuild extends IViewProgress<GuildPresenter> {
    
    void refreshRecommend(List<Guild> response);
    
    void refreshSearch(List<Guild> response);
    
    void setHotTip(String dataBean);
    
    void showAuthenticationDialog();
}
