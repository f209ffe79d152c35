/*
 * View contract for FamilyEditPresenter. It receives upload results and guild data, takes an int
 * visibility for the JieSan control, and finishes with a result.
 */
package com.ralrorex.dingding.module.family.view;

import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.family.presenter.FamilyEditPresenter;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewFamilyEdit extends IViewProgress<FamilyEditPresenter> {
    void uploadFileSuccess(UploadFileBean data);
    void finishAndResult();
    void setGuildInfo(Guild data);
    void setJieSanVisibility(int visibility);
}
