/*
 * View contract for GuildEditPresenter. It shows a Guild's details, takes an int for
 * setJieSanVisibility, receives the bean of a finished image upload, and is told to finish with a
 * result.
 */
package com.ralrorex.dingding.module.guild.view;

import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.guild.presenter.GuildEditPresenter;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewGuildEdit extends IViewProgress<GuildEditPresenter> {
    void setGuildInfo(Guild response);
    
    void setJieSanVisibility(int visibility);

    /**
     * 上传图片成功
     */
    void uploadFileSuccess(UploadFileBean data);

    void finishAndResult();
}
