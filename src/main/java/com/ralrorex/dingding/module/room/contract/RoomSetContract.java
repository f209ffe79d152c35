/*
 * Pairs a presenter and a view for room settings. The presenter loads the room's theme list and
 * uploads files. Beyond the success and failure callbacks, the view also takes a chosen background
 * through setBgData and fresh room info through refreshUI.
 */
package com.ralrorex.dingding.module.room.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.model.bean.room.RoomBg;
import com.ralrorex.dingding.network.bean.RoomInfoBean;
import com.ralrorex.dingding.network.bean.RoomThemeBean;
import com.ralrorex.dingding.network.bean.UploadFileBean;

public interface RoomSetContract {
    //房间主题列表
    interface Presenter extends IBasePresenter {
        void roomTheme(String roomId);
        /**
         * The upload carries the image size, the file path, a String type and an int uploadType.
         */
        void uploadFile(String roomId, int width, int height, String path, String type, int uploadType);
    }

    interface View extends IBaseView {
        void roomThemeSuccess(RoomThemeBean bean);
        void roomThemeFail(String message);
        /**
         * The int passed back here lets one view tell apart uploads of different kinds.
         */
        void uploadFileSuccess(UploadFileBean bean, int type);
        void uploadFileFail(String message);
        void setBgData(RoomBg bg);
        void refreshUI(RoomInfoBean bean);
    }
}
