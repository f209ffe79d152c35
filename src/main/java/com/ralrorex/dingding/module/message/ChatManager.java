/*
 * Routes chat socket events into one open chat screen: setOnRoomListener registers a socket
 * listener that wraps each event in a Bundle and posts it to mHandler, and the handler checks that
 * a chat is active and the event belongs to the current target before calling the registered
 * ChatMessageCallBack. The shared singleton state (mChatType, mTargetUserId, isInChat,
 * needUpdateMessage) decides what gets through, and a received socket message is turned into the
 * same list-item type used for loaded chat records. leavelChat ends the session: it removes the
 * socket listener, tells the room manager the chat was left, resets the state and posts a
 * list-update event if anything changed.
 */
package com.ralrorex.dingding.module.message;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralrorex.dingding.event.MessageUpdateItemEvent;
import com.ralrorex.dingding.model.bean.message.MessageResult;
import com.ralrorex.dingding.network.bean.EmojiInfoBean;
import com.ralrorex.dingding.network.bean.GetChatRecordBean;
import com.ralrorex.dingding.network.socket.SocketChatEnterBean;
import com.ralrorex.dingding.network.socket.SocketChatReceiverBean;
import com.ralrorex.dingding.socketmanager.WebSocketRoomAndChatClient;
import com.ralrorex.dingding.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.module.tools.util.ToastUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理聊天消息的接收与分发
 */
public class ChatManager {
    /**
     * Message.what codes, one for each socket callback type that mHandler handles.
     */
    private static final int CHAT_ENTER = 0x00000001;
    private static final int CHAT_SEND_RESULT = 0x00000002;
    private static final int CHAT_MESSAGE_RECEIVER = 0x00000003;

    /**
     * Bundle keys under which each callback's Serializable payload travels to mHandler.
     */
    private static final String KEY_CHAT_ENTER = "chat_enter";
    private static final String KEY_CHAT_SEND_RESULT = "chat_send_result";
    private static final String KEY_CHAT_MESSAGE_RECEIVER = "chat_message_receiver";

    /**
     * Chat types 1 and 3 filter incoming messages by sender id, and other types by group id and
     * sort; -1 means no chat after leavelChat.
     */
    public int mChatType;
    /**
     * Holds a user id or, for group chats, the group id as a string, and is compared with the
     * incoming bean's value as text.
     */
    public String mTargetUserId;

    public boolean isInChat;//是否在聊天中
    /**
     * Set when a send succeeds or a message for the current chat arrives, and reset by leavelChat
     * after posting the update event.
     */
    public boolean needUpdateMessage;//消息有变化

	private static ChatManager sRoomManager;
	/**
	 * Double-checked creation: only the first caller builds the instance, and that caller's thread
	 * supplies the Looper for mHandler.
	 */
	public static ChatManager getInstance() {
		if (sRoomManager == null) {
			synchronized (ChatManager.class) {
				if (sRoomManager == null) {
					sRoomManager = new ChatManager();
				}
			}
		}
		return sRoomManager;
	}

	/**
	 * 聊天消息监听
	 */
	private ChatMessageCallBack mRoomMessageCallBack;
	//聊天监听
	public void setChatMessageCallBack(ChatMessageCallBack messageCallBack) {
		// Only one callback is held, and a later call replaces the earlier one.
		mRoomMessageCallBack = messageCallBack;
	}

	/**
	 * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
	 * created the singleton.
	 */
	ExecHandler mHandler = new ExecHandler() {
		@Override
		public void handleMessage(@NonNull Message msg) {
			// Has no effect here, because this instance holds no weak callback for ExecHandler to
			// forward to.
			super.handleMessage(msg);

			// An exception from any event, such as a bad cast or parse, is printed and that event
			// is dropped, so handling keeps going.
			try {
				switch (msg.what) {
					case CHAT_ENTER:
						if (isInChat && msg.getData() != null && mRoomMessageCallBack != null) {
							SocketChatEnterBean bean = (SocketChatEnterBean) msg.getData().getSerializable(KEY_CHAT_ENTER);
							mRoomMessageCallBack.chatEnter(bean);
						}
						break;
					case CHAT_SEND_RESULT:
						if (isInChat && msg.getData() != null) {
							MessageResult chatResult = (MessageResult) msg.getData().getSerializable(KEY_CHAT_SEND_RESULT);
							// Result 1 only shows the error text, result 2 shows it and closes the
							// chat screen, and any other value counts as a change to the message
							// list.
							if (chatResult.result == 1) {
								ToastUtil.show(chatResult.error);
							} else if (chatResult.result == 2) {
								ToastUtil.show(chatResult.error);
								mRoomMessageCallBack.finishChat();
							} else {
								needUpdateMessage = true;
							}
						}
						break;
					case CHAT_MESSAGE_RECEIVER:
						if (isInChat && msg.getData() != null) {
							SocketChatReceiverBean bean = (SocketChatReceiverBean) msg.getData().getSerializable(KEY_CHAT_MESSAGE_RECEIVER);
							if (bean != null) {
								if (mChatType == 1 || mChatType == 3) {
									// Grouped as (sender is not the target and type is neither 11
									// nor 14) OR groupId is nonzero: with target "42", a bean from
									// "7" with type 11 and groupId 0 is kept, while the same bean
									// with groupId 5 is dropped.
									if (!bean.getUserId().equals(mTargetUserId) && bean.getMessageType() != 11 && bean.getMessageType() != 14 || bean.getGroupId() != 0) {
										return;
									}
								} else {
									// For a target "88" and mChatType 2, a bean is kept only if
									// its group id is 88 and its sort is 2.
									if (!String.valueOf(bean.getGroupId()).equals(mTargetUserId) || bean.getSort() != mChatType) {
										return;
									}
								}

								needUpdateMessage = true;

								GetChatRecordBean.DataBean.ListBean messageBean = new GetChatRecordBean.DataBean.ListBean();
								messageBean.setMessage(bean.getMessage());
								messageBean.setCreateTime(bean.getCreateTime());
								messageBean.setMessageType(bean.getMessageType());
								messageBean.setMessageId(bean.getMessageId());
								// A non-numeric user id throws here and the catch below drops the
								// message, but needUpdateMessage has already been set.
								messageBean.setUserId(Integer.valueOf(bean.getUserId()));
								messageBean.setRecordId((int) bean.getRecordId());

								// Voice, image, emoji and owner parts are copied only when
								// present, so the list item keeps null for any part the socket
								// message lacked.
								SocketChatReceiverBean.ESVoiceInfoBean esVoiceInfo = bean.getVoiceInfo();
								if (esVoiceInfo != null) {
									GetChatRecordBean.DataBean.ListBean.VoiceInfoBean voiceInfoBean = new GetChatRecordBean.DataBean.ListBean.VoiceInfoBean();
									voiceInfoBean.setVoiceURL(esVoiceInfo.getVoiceURL());
									voiceInfoBean.setDuration(esVoiceInfo.getDuration());
									messageBean.setVoiceInfo(voiceInfoBean);
								}

								SocketChatReceiverBean.ESImageInfoBean esImageInfoBean = bean.getImageInfo();
								if (esImageInfoBean != null) {
									GetChatRecordBean.DataBean.ListBean.ImageInfoBean imageInfoBean = new GetChatRecordBean.DataBean.ListBean.ImageInfoBean();
									imageInfoBean.setImageURL(esImageInfoBean.getImageURL());
									imageInfoBean.setWidth(esImageInfoBean.getWidth());
									imageInfoBean.setHeight(esImageInfoBean.getHeight());
									imageInfoBean.setLitimg(esImageInfoBean.getLitimg());
									messageBean.setImageInfo(imageInfoBean);
								}

								EmojiInfoBean emojiInfoBean = bean.getEmojiInfoBean();
								if (emojiInfoBean != null) {
									messageBean.setEmojiInfo(emojiInfoBean);
								}

								SocketChatReceiverBean.ESUserInfoBean esUserInfoBean = bean.getMesssageOwner();
								if (esUserInfoBean != null) {
									GetChatRecordBean.DataBean.ListBean.MessageOwner owner = new GetChatRecordBean.DataBean.ListBean.MessageOwner();
									owner.alias = esUserInfoBean.alias;
									owner.userId = (int) esUserInfoBean.userId;
									owner.iconURL= esUserInfoBean.iconURL;

									owner.iconFrame= esUserInfoBean.iconFrame;
									owner.chatFrame= esUserInfoBean.chatFrame;
									owner.chatFrameAttribute= esUserInfoBean.chatFrameAttribute;

									messageBean.setMessageOwner(owner);
								}

								messageBean.setVoiceInvite(bean.getVoiceInvite());
								if (mRoomMessageCallBack != null) {
									mRoomMessageCallBack.addNewMessage(messageBean);
								}
							}
						}
						break;
					default:
						break;
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	};

	/**
	 * Replaces any chat listener already on the shared socket client; each callback hands its bean
	 * to mHandler, so the events are processed in arrival order on the handler's thread.
	 */
	public void setOnRoomListener() {
		//聊天消息收取
		WsManagerRoomAndChat.getInstance().ws.setOnChatListener(new WebSocketRoomAndChatClient.onChatListener() {
			@Override
			public void chatEnter(SocketChatEnterBean bean) {
				Message msg = new Message();
				msg.what = CHAT_ENTER;

				Bundle b = new Bundle();
				b.putSerializable(KEY_CHAT_ENTER, bean);
				msg.setData(b);

				mHandler.sendMessage(msg);
			}

			@Override
			public void chatSendResult(MessageResult result) {
				Message msg = new Message();
				msg.what = CHAT_SEND_RESULT;

				Bundle b = new Bundle();
				b.putSerializable(KEY_CHAT_SEND_RESULT, result);
				msg.setData(b);

				mHandler.sendMessage(msg);
			}

			@Override
			public void chatMessageReceiver(SocketChatReceiverBean bean) {
				Message msg = new Message();
				msg.what = CHAT_MESSAGE_RECEIVER;

				Bundle b = new Bundle();
				b.putSerializable(KEY_CHAT_MESSAGE_RECEIVER, bean);
				msg.setData(b);

				mHandler.sendMessage(msg);
			}
		});
	}

	//离开聊天
	public void leavelChat() {
		// The listener is removed first so that no new events are queued, and events already
		// queued find isInChat false once the reset below has run.
		WsManagerRoomAndChat.getInstance().ws.setOnChatListener(null);
		// The room manager is told only when a real chat was set up, that is, a positive type and
		// a non-empty target.
		if (mChatType > 0 && !TextUtils.isEmpty(mTargetUserId)) {
			ChatRoomManager.leavelChat(mChatType, mTargetUserId);
		}

		mTargetUserId = "";
		mChatType = -1;
		isInChat = false;

		// At most one update event is posted per chat session, and only if messages changed while
		// it was open.
		if (needUpdateMessage) {
			EventBus.getDefault().post(new MessageUpdateItemEvent());
		}

		needUpdateMessage = false;
	}

	/**
	 * 聊天的socket回调
	 */
	public interface ChatMessageCallBack {
		void finishChat();
		void reloadMessage();
		void addNewMessage(GetChatRecordBean.DataBean.ListBean messageBean);
		void chatEnter(SocketChatEnterBean bean);
	}

	/**
	 * 将消息转发给弱引用持有的回调
	 */
	private static class ExecHandler extends Handler {
		private final WeakReference<Callback> mCallback;
		
		ExecHandler() {
			mCallback = null;
		}
		
		ExecHandler(WeakReference<Callback> callback) {
			mCallback = callback;
		}
		
		ExecHandler(Looper looper) {
			super(looper);
			mCallback = null;
		}
		
		ExecHandler(Looper looper, WeakReference<Callback> callback) {
			super(looper);
			mCallback = callback;
		}
		
		@Override
		public void handleMessage(@NonNull Message msg) {
			// Does nothing if no callback was given or if it has already been garbage-collected.
			if (mCallback != null) {
				Callback callback = mCallback.get();
				if (callback != null) {
					callback.handleMessage(msg);
				}
			}
		}
	}
}
