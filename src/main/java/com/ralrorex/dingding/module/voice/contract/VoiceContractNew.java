/*
 * Declares the label request, commonLabel, with its success and fail callbacks, plus
 * showAuthDialog and jumpToRoomSet, with the same signatures these members have in VoiceContract
 * but none of its other members.
 */
package com.ralrorex.dingding.module.voice.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.LabelBean;

public interface VoiceContractNew {
     interface Presenter extends IBasePresenter {

          void commonLabel();
     }

     interface View extends IBaseView {

          void showAuthDialog();

          void jumpToRoomSet();

          void commonLabelSuccess(LabelBean bean);
          void commonLabelFail(String msg);
     }
}
