/*
 * Declares nine presenter requests for the main voice screen, from topics and nearby people to
 * likes, hiding, deleting, square feeds and labels, and the View callbacks that report them. Each
 * request has a success and a fail callback. Several requests take an item position that comes
 * back in their callbacks, so the view can update that one item. The View also declares
 * showAuthDialog and jumpToRoomSet, which match no request here.
 */
package com.ralrorex.dingding.module.voice.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.AddFriendWriteBean;
import com.ralrorex.dingding.network.bean.BlockShieldWriteBean;
import com.ralrorex.dingding.network.bean.LabelBean;
import com.ralrorex.dingding.network.bean.LikeWriteBean;
import com.ralrorex.dingding.network.bean.PeopleNearbyBean;
import com.ralrorex.dingding.network.bean.SquareBean;
import com.ralrorex.dingding.network.bean.TopicListBean;

public interface VoiceContract {
     interface Presenter extends IBasePresenter {
          void topicList(String token);
          void peopleNearby(String token, String location);
          /**
           * Unlike the other requests, this one takes a sessionId instead of a token.
           */
          void addFriend(String sessionId, AddFriendWriteBean friendWriteBean);
          /**
           * The position comes back through both likeOperatorSuccess and likeOperatorFail.
           */
          void likeOperator(int position, String token, LikeWriteBean mUltimatelyBean);
          void blockOrShield(String token, BlockShieldWriteBean mUltimatelyBean);
          /**
           * The position comes back through both hideOrBlockSuccess and hideOrBlockFail.
           */
          void hideOrBlock(String token, int position, String dynamicId, String type);
          /**
           * Only deleteDynamicSuccess gets the position back; deleteDynamicFail receives just the
           * message.
           */
          void deleteDynamic(String token, int position, String dynamicId, String userId);
          void square(String token, String userId, int topicId,
                      int userType, int pageNo, String userIdX, String sourceId);
          void commonLabel();
     }

     interface View extends IBaseView {
          void topicListSuccess(TopicListBean bean);
          void topicListFail(String msg);
          void peopleNearbySuccess(PeopleNearbyBean bean);
          void peopleNearbyFail(String msg);
          void addFriendSuccess();
          void addFriendFail(String msg);
          void likeOperatorSuccess(int position);
          void likeOperatorFail(String msg, int position);
          void blockOrShieldSuccess();
          void blockOrShieldFail(String msg);
          void hideOrBlockSuccess(int position);
          void hideOrBlockFail(String msg, int position);
          void deleteDynamicSuccess(int position);
          void deleteDynamicFail(String msg);
          void squareSuccess(SquareBean bean);
          /**
           * A second square success callback taking the same SquareBean type as squareSuccess.
           */
          void squareSuccessOne(SquareBean bean);
          void squareFail(String msg);
          void showAuthDialog();
          void jumpToRoomSet();
          void commonLabelSuccess(LabelBean bean);
          void commonLabelFail(String msg);
     }
}
