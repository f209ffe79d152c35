/*
 * View contract for GuildInfoPresenter: a no-argument setMoreVisibility call and a hot tip string.
 */
package com.ralrorex.dingding.module.guild.view;

import com.ralrorex.dingding.module.guild.presenter.GuildInfoPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewGuildInfo extends IViewProgress<GuildInfoPresenter> {
    
    
    void setMoreVisibility();
    
    void setHotTip(String dataBean);
}
