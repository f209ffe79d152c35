/*
 * Keeps one binary WebSocket connection that carries heartbeats, private chat, global banners,
 * room events and call state, and turns each incoming frame into app objects. Every frame starts
 * with an int channel and a short child code; onMessage reads those six bytes, switches on the
 * pair and hands the rest to a handler that parses a protobuf message and either calls a
 * registered listener or posts an EventBus event. Outgoing frames reuse that header plus the user
 * id and a long of 1. Connection status is kept in WsManagerRoomAndChat, and room handlers read
 * and change NewRoomManager's current room and red packet lists.
 */
package com.ralrorex.dingding.socketmanager;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ralrorex.dingding.base.BaseApplication;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.CallState;
import com.ralrorex.dingding.event.FinishRoomViewEvent;
import com.ralrorex.dingding.event.LoginInvalidEvent;
import com.ralrorex.dingding.event.RoomKickOutEvent;
import com.ralrorex.dingding.event.ShowGlobalBottleEvent;
import com.ralrorex.dingding.event.ShowGlobalEvent;
import com.ralrorex.dingding.event.ShowGlobalRedPacketEvent;
import com.ralrorex.dingding.event.ShowRoomRedPacketEvent;
import com.ralrorex.dingding.event.WarnUnreadEvent;
import com.ralrorex.dingding.model.bean.main.ActiveBean;
import com.ralrorex.dingding.model.bean.main.ActiveJumpBean;
import com.ralrorex.dingding.model.bean.main.HotChatRoom;
import com.ralrorex.dingding.model.bean.message.MessageResult;
import com.ralrorex.dingding.model.bean.room.BottleAnimationInfo;
import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.ralrorex.dingding.model.bean.room.VipGlobal;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.VipGlobalEvent;
import com.ralrorex.dingding.network.bean.ActivityInfo;
import com.ralrorex.dingding.network.bean.ChatSingleOrderInfo;
import com.ralrorex.dingding.network.bean.EmojiInfoBean;
import com.ralrorex.dingding.network.bean.VoiceInvite;
import com.ralrorex.dingding.network.socket.FloatRoomEnterBean;
import com.ralrorex.dingding.network.socket.SocketChatEnterBean;
import com.ralrorex.dingding.network.socket.SocketChatReceiverBean;
import com.ralrorex.dingding.network.socket.SocketHeadBean;
import com.ralrorex.dingding.network.socket.SocketInteractionBean;
import com.ralrorex.dingding.network.socket.SocketPersionPkInfo;
import com.ralrorex.dingding.network.socket.SocketPkInfo;
import com.ralrorex.dingding.network.socket.SocketRoomBottle;
import com.ralrorex.dingding.network.socket.SocketRoomChatBean;
import com.ralrorex.dingding.network.socket.SocketRoomEnjoyBean;
import com.ralrorex.dingding.network.socket.SocketRoomEnterBean;
import com.ralrorex.dingding.network.socket.SocketRoomGameSeat;
import com.ralrorex.dingding.network.socket.SocketRoomGiftInfo;
import com.ralrorex.dingding.network.socket.SocketRoomLeavel;
import com.ralrorex.dingding.network.socket.SocketRoomManagerSet;
import com.ralrorex.dingding.network.socket.SocketRoomRedPackageBean;
import com.ralrorex.dingding.network.socket.SocketRoomUpMic;
import com.ralrorex.dingding.network.socket.SocketStarBillieInfo;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.live.proto.c10001msg.C10001;
import com.ralrorex.live.proto.c10002msg.C10002;
import com.ralrorex.live.proto.c10004msg.C10004;
import com.ralrorex.live.proto.c20001msg.C20001;
import com.ralrorex.live.proto.c20002msg.C20002;
import com.ralrorex.live.proto.c30000msg.C30000;
import com.google.protobuf.InvalidProtocolBufferException;
import com.module.tools.im.chat_room.bean.ESRoomUserInfo;
import com.module.tools.im.chat_room.bean.PresentAnimationInfo;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.SocketFactory;
import javax.net.ssl.SSLParameters;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

/**
 * The Java-WebSocket base class drives the lifecycle: connecting leads to onOpen, each binary
 * frame to onMessage(ByteBuffer), and failures to onError and onClose. Listeners are plain public
 * fields with setters, so whichever object set a listener last receives that kind of message until
 * it is replaced or set to null.
 */
public class WebSocketRoomAndChatClient extends WebSocketClient {

    /**
     * Re-read from SharedPreferences before every outgoing heartbeat or login frame, so each frame
     * carries the id stored at send time rather than the id stored when the client was built.
     */
    private String mUserId;
    private Context mContext;
    /**
     * Receives channel 10002 traffic: send results, chat entry results and incoming chat items.
     * While it is null those frames are still parsed and then discarded.
     */
    public onChatListener mOnChatListener;
    /**
     * Receives most channel 20001 and 20002 room traffic. Several channel 20001 children also need
     * a positive current_room_id before they reach it, and while it is null most room frames are
     * parsed and dropped.
     */
    public onRoomListener mOnRoomListener;
    /**
     * Gets the three warning kinds from channel 10001. The WarnUnreadEvent in the warning handlers
     * is posted whether or not this is set, as long as the app reports being in the foreground.
     */
    public OnWarnListener onWarnListener;
    /**
     * Called when the server acknowledges login with channel 10000 child 1; nothing else in this
     * class calls it.
     */
    public OnRoomAndChatLoginSuccess mOnRoomAndChatLoginSuccess;

    /**
     * Calls the library's default SSL parameter setup only on API 24 and above; on older devices
     * the parameters are left as the platform set them. Any exception from the default setup is
     * printed and swallowed, so it never stops the handshake from this method.
     */
    @Override
    protected void onSetSSLParameters(SSLParameters sslParameters) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                super.onSetSSLParameters(sslParameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setSocketFactory(SocketFactory socketFactory) {
        super.setSocketFactory(socketFactory);
    }

    /**
     * Each setter replaces the single listener of its kind; the most recent caller wins, and
     * passing null stops delivery of that kind of message.
     */
    public void setOnChatListener(onChatListener OnChatListener) {
        this.mOnChatListener = OnChatListener;
    }

    public void setOnRoomListener(onRoomListener OnRoomListener) {
        this.mOnRoomListener = OnRoomListener;
    }

    public void setOnWarnListener(OnWarnListener onWarnListener) {
        this.onWarnListener = onWarnListener;
    }

    public void setOnRoomAndChatLoginSuccess(OnRoomAndChatLoginSuccess onRoomAndChatLoginSuccess) {
        mOnRoomAndChatLoginSuccess = onRoomAndChatLoginSuccess;
    }

    /**
     * Uses the RFC 6455 draft, sends the given map as extra HTTP headers on the handshake and
     * passes 30000 ms as the library's connect timeout. The context is only stored.
     */
    public WebSocketRoomAndChatClient(Context context, URI uri, Map<String, String> http) {
        super(uri, new Draft_6455(), http, 30000);
        this.mContext = context;
    }

    /**
     * Time of the last onOpen that was acted on. It starts at 0, so the first open always passes
     * the 100 ms check below.
     */
    long connectTime;

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        // Opens arriving within 100 ms of the previously accepted one are ignored. Example:
        // accepted at t=5000, a second onOpen at t=5040 gives 40, which is not above 100, so no
        // login frame is sent and the status is left alone; one at t=5200 gives 200 and is handled
        // normally.
        if ((System.currentTimeMillis() - connectTime) > 100) {
            connectTime = System.currentTimeMillis();
            Log.e("JWebSocketClientRoom", "onOpen()");
            NewRoomManager.getInstance().print("onOpen()");
            // The login frame is sent before the manager is told the connection succeeded and
            // before ChatRoomManager.login runs, so that order is kept on every accepted open.
            initConnectSocket();

            WsManagerRoomAndChat.getInstance().setStatus(WsRoomAndChatStatus.CONNECT_SUCCESS);
            // Stops any pending reconnect that an earlier onError or abnormal onClose scheduled,
            // now that the socket is open again.
            WsManagerRoomAndChat.getInstance().cancelReconnect();

            ChatRoomManager.login();
        }
    }

    /**
     * Sends the login frame: channel 10000, child 0, the stored user id, then a long of 1. With no
     * stored user id nothing is sent. The id must parse as a long; a non-numeric value throws
     * NumberFormatException, which this catch does not cover. Sending on a closed connection
     * throws WebsocketNotConnectedException, which is only printed.
     */
    public void initConnectSocket() {
        try {
            mUserId = SharedPreferenceUtil.getString("user_id");
            if (TextUtils.isEmpty(mUserId)) {
                return;
            }
            SocketHeadBean socketHeadBean = new SocketHeadBean();
            socketHeadBean.setChannel(10000);
            socketHeadBean.setChild((short) 0);
            socketHeadBean.setUserId(Long.valueOf(mUserId));
            // Written in this order with Netty's default big-endian byte order: 4-byte channel,
            // 2-byte child, 8-byte user id, 8-byte value 1, which is 22 bytes of header.
            ByteBuf byteBuf = Unpooled.buffer();
            byteBuf.writeInt(socketHeadBean.getChannel());
            byteBuf.writeShort(socketHeadBean.getChild());
            byteBuf.writeLong(socketHeadBean.getUserId());
            byteBuf.writeLong(1);
            send(byteBuf.array());
            Logger.d("发送心跳==>");
        } catch (WebsocketNotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same frame as initConnectSocket but with child 3. onMessage calls it every time
     * the server sends channel 10000 child 3, so each server keep-alive is answered by exactly one
     * of these; the empty-id, number-parsing and not-connected rules are the same as for the login
     * frame.
     */
    public void keepConnectSocket() {
        try {
            mUserId = SharedPreferenceUtil.getString("user_id");
            if (TextUtils.isEmpty(mUserId)) {
                return;
            }
            SocketHeadBean socketHeadBean = new SocketHeadBean();
            socketHeadBean.setChannel(10000);
            socketHeadBean.setChild((short) 3);
            socketHeadBean.setUserId(Long.valueOf(mUserId));
            ByteBuf byteBuf = Unpooled.buffer();
            byteBuf.writeInt(socketHeadBean.getChannel());
            byteBuf.writeShort(socketHeadBean.getChild());
            byteBuf.writeLong(socketHeadBean.getUserId());
            byteBuf.writeLong(1);
            send(byteBuf.array());
            Logger.d("发送心跳==>");
        } catch (WebsocketNotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Text frames carry nothing this client uses; they are logged and dropped. All protocol
     * traffic arrives through the ByteBuffer overload below.
     */
    @Override
    public void onMessage(String message) {
        Log.e("JWebSocketClient", "onMessage()");
    }

    /**
     * Entry point for every binary frame. The header is read once here, and each handler then
     * parses only what follows it, so handlers must not be called with a buffer whose header has
     * not already been read.
     */
    @Override
    public void onMessage(ByteBuffer bytes) {
        super.onMessage(bytes);
        Log.e("JWebSocketClientRoom", "onMessageRoom()");
        // Copies the remaining bytes of the incoming ByteBuffer into a Netty buffer so readInt and
        // readShort can be used. After the two reads the reader index sits six bytes in, and that
        // position is what every handler receives.
        ByteBuf byteBuf = Unpooled.buffer().writeBytes(bytes);
        int channel = byteBuf.readInt();
        short child = byteBuf.readShort();
        System.out.println("JWebSocketClientRoom===>channel" + channel + ",child" + child);
        // Routing is by channel, then by child. Any channel or child not listed falls through
        // every switch and is dropped after only the log line above.
        switch (channel) {
            case 10000:
                switch (child) {
                    case 0:
                        // For a server child 0 on channel 10000 the manager's keepHeader is
                        // called; no frame is sent back from here.
                        WsManagerRoomAndChat.getInstance().keepHeader();
                        break;
                    case 1:
                        // The login acknowledgement only notifies the optional listener and logs;
                        // without a listener the acknowledgement has no effect in this class.
                        if (mOnRoomAndChatLoginSuccess != null) {
                            mOnRoomAndChatLoginSuccess.roomAndChatLoginSuccess();
                        }
                        Logger.d("chatMessage(logined)" + channel + ",child" + child);
                        break;
                    case 2:
                        Logger.d("KickedOutEvent===>");
                        // Another login displaced this session: a toast is shown and
                        // LoginInvalidEvent is posted for subscribers. The socket itself is not
                        // closed here.
                        ToastUtil.show("登录被踢下线，请重新登录");
                        EventBus.getDefault().post(new LoginInvalidEvent());
                        break;
                    case 3:
                        // 服务端保活确认后回复心跳
                        Logger.d("保活确认===>");
                        // Each server keep-alive on child 3 triggers one client reply built by
                        // keepConnectSocket, so the server decides how often heartbeats go out.
                        keepConnectSocket();
                        break;
                }
                break;
            case 10001:
                // Children 0 to 3 are warning notices routed to the warning listener; children 4
                // to 6 are parsed into plain objects and posted on EventBus.
                switch (child) {
                    case 0:
                        addWarn(byteBuf);
                        break;
                    case 1:
                        interactionWarn(byteBuf);
                        break;
                    case 2:
                        warnChat(byteBuf);
                        break;
                    case 3:
                        appWarn(byteBuf);
                        break;
                    // 热聊节点
                    case 4:
                        hotChatRoom(byteBuf);
                        break;
                    // 活动弹框
                    case 5:
                        activePopup(byteBuf);
                        break;
                    // 公共跳转
                    case 6:
                        jumpPopup(byteBuf);
                        break;
                }
                break;
            case 10002:
                // Private chat channel: entry results, send results and incoming messages use
                // dedicated handlers, while children 10, 11, 12 and 15 are handled inline below.
                switch (child) {
                    case 0:
                        enterChat(byteBuf);
                        break;
                    case 1:
                        chatMessageSendResult(byteBuf);
                        break;
                    case 2:
                        chatMessageReceiver(byteBuf);
                        break;
                    case 10:
                        try {
                            // System notice: only the notice text is taken from the frame. The
                            // creation time is the device clock formatted as yyyy-MM-dd HH:mm:ss,
                            // not a time from the server.
                            C10002.C1000210s2c parseFrom = C10002.C1000210s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
                            SocketChatReceiverBean socketChatReceiverBean = new SocketChatReceiverBean();
                            socketChatReceiverBean.setMessage(parseFrom.getNoticeMessage());
                            socketChatReceiverBean.setCreateTime(TimeUtils.getCurDataTime("yyyy-MM-dd HH:mm:ss"));
                            if (mOnChatListener != null) {
                                mOnChatListener.chatMessageReceiver(socketChatReceiverBean);
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 11:
                        try {
                            C10002.C1000211s2c parseFrom = C10002.C1000211s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
                            // Result 1 shows the server's message and returns from onMessage;
                            // there is nothing after the switch, so this has the same effect as a
                            // break. Any other result is parsed and ignored.
                            if (parseFrom.getResult() == 1) {
                                ToastUtil.show(parseFrom.getMessage());
                                return;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 12:
                        try {
                            C10002.C1000212s2c parseFrom = C10002.C1000212s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
                            // Result 1 means the order could not be fetched; the user sees a fixed
                            // toast and no chat item is created.
                            if (parseFrom.getResult() == 1) {
                                ToastUtil.show("订单获取失败");
                                return;
                            }
                            SocketChatReceiverBean socketChatReceiverBean = new SocketChatReceiverBean();
                            // Builds a chat item of message type 11 with sort 1 that carries order
                            // details instead of text, attributed to the user in the frame's user
                            // info.
                            socketChatReceiverBean.setSort(1);
                            socketChatReceiverBean.setRecordId(parseFrom.getRecordId());
                            socketChatReceiverBean.setUserId(String.valueOf(parseFrom.getUserInfo().getUserId()));
                            socketChatReceiverBean.setMessageType(11);
                            ChatSingleOrderInfo chatSingleOrderInfo = new ChatSingleOrderInfo();
                            C10002.ESPlayOrderInfo orderInfo = parseFrom.getOrderInfo();
                            chatSingleOrderInfo.orderNo = orderInfo.getOrderNo();
                            // Ids, count and order time are narrowed from long to int with plain
                            // casts, which keep only the low 32 bits. The amount becomes a string
                            // by concatenation, so a value 30 is stored as "30".
                            chatSingleOrderInfo.userId = (int) orderInfo.getUserId();
                            chatSingleOrderInfo.playUserId = (int) orderInfo.getPlayUserId();
                            chatSingleOrderInfo.receiveTime = orderInfo.getReceiveTime();
                            chatSingleOrderInfo.serviceType = orderInfo.getServiceType();
                            chatSingleOrderInfo.payStatus = orderInfo.getPayStatus();
                            chatSingleOrderInfo.serviceStatus = orderInfo.getServiceStatus();
                            chatSingleOrderInfo.orderNum = (int) orderInfo.getOrderNum();
                            chatSingleOrderInfo.ctime = orderInfo.getCtime();
                            chatSingleOrderInfo.orderTime = (int) orderInfo.getOrderTime();
                            chatSingleOrderInfo.startTime = orderInfo.getStartTime();
                            chatSingleOrderInfo.endTime = orderInfo.getEndTime();
                            chatSingleOrderInfo.orderAmount = orderInfo.getOrderAmount() + "";
                            chatSingleOrderInfo.skillName = orderInfo.getSkillName();
                            chatSingleOrderInfo.skillType = orderInfo.getSkillType();
                            chatSingleOrderInfo.skillUrl = orderInfo.getSkillURL();
                            chatSingleOrderInfo.appealStatus = orderInfo.getAppealStatus();
                            socketChatReceiverBean.setChatSingleOrderInfo(chatSingleOrderInfo);
                            if (mOnChatListener != null) {
                                mOnChatListener.chatMessageReceiver(socketChatReceiverBean);
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 15:
                        try {
                            C10002.C1000215s2c parseFrom = C10002.C1000215s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
                            // Result 1 aborts with the server's message. On success only the user
                            // whose id equals UserCache.userId gets a confirmation toast, in
                            // Chinese when the stored key_language contains "zh" and in English
                            // otherwise, but every recipient still gets the chat item.
                            if (parseFrom.getResult() == 1) {
                                ToastUtil.show(parseFrom.getMessage());
                                return;
                            }
                            if (parseFrom.getUserId() == UserCache.userId) {
                                if (SharedPreferenceUtil.getString("key_language").contains("zh")) {
                                    ToastUtil.show("赠送成功");
                                } else {
                                    ToastUtil.show("Action Success");
                                }
                            }
                            SocketChatReceiverBean socketChatReceiverBean = new SocketChatReceiverBean();
                            socketChatReceiverBean.setRecordId(parseFrom.getRecordId());
                            socketChatReceiverBean.setUserId(String.valueOf(parseFrom.getUserInfo().getUserId()));
                            // Message type 14 with the diamond amount as the message text, so 100
                            // diamonds becomes "100"; the creation time is the device clock.
                            socketChatReceiverBean.setMessageType(14);
                            socketChatReceiverBean.setCreateTime(TimeUtils.getCurDataTime("yyyy-MM-dd HH:mm:ss"));
                            socketChatReceiverBean.setMessage(parseFrom.getDiamond() + "");
                            if (mOnChatListener != null) {
                                mOnChatListener.chatMessageReceiver(socketChatReceiverBean);
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;
            case 10004:
                // Global channel: banners, activity notices, custom public notices, red packet
                // alerts and VIP notices. None of these check whether the user is in a room before
                // parsing.
                switch (child) {
                    case 1:
                        globelNtoice(byteBuf);
                        break;
                    case 5:
                        globelBottle(byteBuf);
                        break;
                    case 6:
                        globelCustom(byteBuf);
                        break;
                    case 7:
                        globelRedPack(byteBuf);
                        break;
                    case 10:
                        globelVip(byteBuf);
                        break;
                }
                break;

            case 20001:
                // Room state channel. Children 4, 5, 8 and 9 share the same gate; children 1 to 3,
                // 10, 11 and 12 do not check current_room_id.
                switch (child) {
                    case 1:
                        roomEnter(byteBuf);
                        break;
                    case 2:
                        roomSendMessageResult(byteBuf);
                        break;
                    case 3:
                        roomSendMessageAll(byteBuf);
                        break;
                    // Children 4, 5, 8 and 9 are delivered only when a room listener exists and
                    // the stored current_room_id is positive; when the stored id is 0 or negative
                    // the frame is dropped without being parsed.
                    case 4:
                        //房间更新
                        if (mOnRoomListener != null && SharedPreferenceUtil.getInt("current_room_id") > 0) {
                            mOnRoomListener.roomModify();
                        }
                        break;
                    case 5:
                        //麦位更新
                        if (mOnRoomListener != null && SharedPreferenceUtil.getInt("current_room_id") > 0) {
                            roomSeatListChange(byteBuf);
                        }
                        break;
                    case 8:
                        //下麦
                        if (mOnRoomListener != null && SharedPreferenceUtil.getInt("current_room_id") > 0) {
                            roomAudienceLeave(byteBuf);
                        }
                        break;
                    case 9:
                        //排麦状态更新
                        if (mOnRoomListener != null && SharedPreferenceUtil.getInt("current_room_id") > 0) {
                            roomQueueMcListChange(byteBuf);
                        }
                        break;
                    case 10:
                        // Room kick: the room view is closed only if the user is still in the
                        // room, but quitRoom and the RoomKickOutEvent run in every case, in that
                        // order, so the event always follows the room teardown.
                        if (NewRoomManager.getInstance().isInRoom()) {
                            EventBus.getDefault().post(new FinishRoomViewEvent());
                        }
                        NewRoomManager.getInstance().quitRoom();
                        EventBus.getDefault().post(new RoomKickOutEvent("你已经被踢出房间"));
                        NewRoomManager.getInstance().print("你已经被踢出房间==>");
                        break;
                    case 11:
                        // Game status is not gated by current_room_id, unlike children 4, 5, 8 and
                        // 9, so it is parsed even when no room id is stored.
                        roomGameStatus(byteBuf);
                        break;
                    case 12:
                        // Clearing the screen carries no payload; the frame body after the header
                        // is never read.
                        if (mOnRoomListener != null) {
                            mOnRoomListener.clearAllScreen();
                        }
                        break;
                }
                break;
            case 20002:
                // Room interaction channel: gifts, face games, manager changes, mic requests, room
                // hiding, bottle draws, PK status, star pool and red packets each have their own
                // handler.
                switch (child) {
                    case 2:
                        showGiftAnimation(byteBuf);
                        break;
                    case 3:
                        roomEnjoy(byteBuf);
                        break;
                    case 9:
                        //管理员
                        roomSetManager(byteBuf);
                        break;
                    case 10:
                        //通知麦位申请
                        roomShowQueryUpMic(byteBuf);
                        break;
                    case 11:
                        //通知麦位申请回复
                        roomShowQueryUpMicAgree(byteBuf);
                        break;
                    case 12:
                        //房间隐藏
                        roomHide(byteBuf);
                        break;
                    case 14:
                        //押注
                        roomBottleMessage(byteBuf);
                        break;
                    case 15:
                        roomPKMessage(byteBuf);
                        break;
                    case 18:
                        roomPersionPkStatus(byteBuf);
                        break;
                    case 19:
                        roomStarBillie(byteBuf);
                        break;
                    case 20:
                        redPackageRecevice(byteBuf);
                        break;
                }
                break;
            case 30000:
                // Call channel: only child 1 is handled, and its state goes out through EventBus
                // rather than any listener.
                switch (child) {
                    case 1:
                        callAudioState(byteBuf);
                        break;
                }
                break;
        }
    }

    private void chatMessageSendResult(ByteBuf byteBuf) {
        try {
            // 解析消息
            C10002.C100021s2c parseFrom = C10002.C100021s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // Wraps the server's result, record id, message id and error text into a MessageResult
            // for the chat listener; with no listener the result is lost after parsing.
            MessageResult messageResult = new MessageResult(parseFrom.getResult(),
                    parseFrom.getRecordId(), parseFrom.getMessageId(), parseFrom.getError());
            if (mOnChatListener != null) {
                mOnChatListener.chatSendResult(messageResult);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e("JWebSocketClientRoom", "onClose()" + code + "," + reason + "," + remote);
        NewRoomManager.getInstance().print("onClose()");
        // 1000 is the normal closure code of RFC 6455. Only other codes mark the connection as
        // failed and ask for a reconnect, so a deliberate close with 1000 leaves the status as it
        // was and does not reconnect.
        if (code != 1000) {
            WsManagerRoomAndChat.getInstance().setStatus(WsRoomAndChatStatus.CONNECT_FAIL);
            WsManagerRoomAndChat.getInstance().reconnect();
        }
    }

    @Override
    public void onError(Exception ex) {
        Log.e("JWebSocketClientRoom", "onError()" + ex.getMessage());
        NewRoomManager.getInstance().print("onError()" + ex.getMessage());
        // Every error marks the status as failed and asks the manager to reconnect; unlike
        // onClose, no code is checked, so errors during connecting trigger the same path.
        WsManagerRoomAndChat.getInstance().setStatus(WsRoomAndChatStatus.CONNECT_FAIL);
        WsManagerRoomAndChat.getInstance().reconnect();
    }

    @Override
    public void setConnectionLostTimeout(int connectionLostTimeout) {
        super.setConnectionLostTimeout(connectionLostTimeout);
    }

    /**
     * Builds the same 22-byte header the heartbeat frames use for any channel and child and
     * returns it unsent, with the writer index after the header so callers can append a payload.
     * Example: channel 20001, child 3 starts with bytes 00 00 4E 21 then 00 03. The child is cast
     * to short, and userId must parse as a long or NumberFormatException is thrown.
     */
    public ByteBuf setSocketHeader(int channel, int child, String userId) {
        SocketHeadBean socketHeadBean = new SocketHeadBean();
        ByteBuf byteBuf = Unpooled.buffer();
        socketHeadBean.setChannel(channel);
        socketHeadBean.setChild((short) child);
        socketHeadBean.setUserId(Long.valueOf(userId));
        byteBuf.writeInt(socketHeadBean.getChannel());
        byteBuf.writeShort(socketHeadBean.getChild());
        byteBuf.writeLong(socketHeadBean.getUserId());
        byteBuf.writeLong(1);
        return byteBuf;
    }

    /**
     * 房间信息
     *
     * @param byteBuf
     */
    private void roomEnter(ByteBuf byteBuf) {
        try {
            // Copies the entry broadcast field by field into a SocketRoomEnterBean. The bean is
            // logged and printed to NewRoomManager even when no room listener is set, then handed
            // to the listener if one exists.
            C20001.C200011s2c parseFrom = C20001.C200011s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            SocketRoomEnterBean socketRoomEnterBean = new SocketRoomEnterBean();
            long roomId = parseFrom.getRoomId();
            long userId = parseFrom.getUserId();
            String alias = parseFrom.getAlias();
            String thumbIconURL = parseFrom.getThumbIconURL();
            int sex = parseFrom.getSex();
            socketRoomEnterBean.setRoomId(String.valueOf(roomId));
            socketRoomEnterBean.setUserId(String.valueOf(userId));
            socketRoomEnterBean.setAlias(alias);
            socketRoomEnterBean.setThumbIconURL(thumbIconURL);
            socketRoomEnterBean.setSex(sex);
            socketRoomEnterBean.setRole(parseFrom.getRole());
            socketRoomEnterBean.setVip(parseFrom.getVip());
            socketRoomEnterBean.setLevel(parseFrom.getLevel());
            socketRoomEnterBean.setOnlineNum(parseFrom.getOnlineNum());
            socketRoomEnterBean.setRole(parseFrom.getRole());
            //新人
            socketRoomEnterBean.setNovice(parseFrom.getNovice());
            //铭牌
            socketRoomEnterBean.setNameplate(parseFrom.getNameplate());
            //进房特效
            socketRoomEnterBean.setEnterEffects(parseFrom.getEnterEffects());
            //在线人数
            socketRoomEnterBean.setOnlineNum(parseFrom.getOnlineNum());
            //财富等级
            socketRoomEnterBean.setWealthLevel(parseFrom.getWealthLevel());
            //魅力等级
            socketRoomEnterBean.setCharmLevel(parseFrom.getCharmLevel());
            // The pretty id is narrowed to int with a plain cast.
            socketRoomEnterBean.setPrettyId((int) parseFrom.getPrettyId());

            // For an absent float style protobuf returns its default instance, so this branch
            // still builds a FloatRoomEnterBean, with empty alias and URL and a zero type.
            if (parseFrom.getFloatStyle() != null) {
                FloatRoomEnterBean floatRoomEnterBean = new FloatRoomEnterBean(parseFrom.getFloatStyle().getStyleAlias(), parseFrom.getFloatStyle().getStyleUrl(), parseFrom.getFloatStyle().getStyleType());
                socketRoomEnterBean.setFloatStyle(floatRoomEnterBean);
            }
            Logger.d("roomEnter==>" + JsonUtil.getJson(socketRoomEnterBean));
            NewRoomManager.getInstance().print("roomEnter==>" + JsonUtil.getJson(socketRoomEnterBean));
            if (mOnRoomListener != null) {
                mOnRoomListener.roomEnter(socketRoomEnterBean);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息的结果
     *
     * @param byteBuf
     */
    private void roomSendMessageResult(ByteBuf byteBuf) {
        try {
            // 解析消息
            C20001.C200012s2c parseFrom = C20001.C200012s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            int result = parseFrom.getResult();
            // The id of the room message most recently sent by this user is kept in
            // SharedPreferences under ROOM_MESSAGE_ID; it is compared against the frame's message
            // id below.
            String roomMsgId = SharedPreferenceUtil.getString("ROOM_MESSAGE_ID");
            String messageId = parseFrom.getMessageId();
            String errorMsg = parseFrom.getErrorMsg();
            // Only the result for that latest message is forwarded; results for any other message
            // id are dropped. Result 0 is passed as success, any other value as failure along with
            // the server's error text.
            if (roomMsgId.equals(messageId) && mOnRoomListener != null) {
                mOnRoomListener.roomSendMessageResult(result == 0, errorMsg);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 房间消息（普通内容）
     *
     * @param byteBuf
     */
    private void roomSendMessageAll(ByteBuf byteBuf) {
        try {
            // 解析消息
            C20001.C200013s2c parseFrom = C20001.C200013s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            SocketRoomChatBean socketRoomChatBean = new SocketRoomChatBean();
            // Messages are dropped unless NewRoomManager has a current room id and the frame's
            // numeric room id, turned into a string, equals it. Example: room 305 becomes "305"
            // and only matches a stored "305".
            if (TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
                return;
            }
            if (!String.valueOf(parseFrom.getRoomId()).equals(NewRoomManager.getInstance().getRoomId())) {
                return;
            }
            socketRoomChatBean.setRoomId(String.valueOf(parseFrom.getRoomId()));
            socketRoomChatBean.setUserId(String.valueOf(parseFrom.getUserId()));
            socketRoomChatBean.setAlias(parseFrom.getAlias());
            socketRoomChatBean.setThumbIconURL(parseFrom.getThumbIconURL());
            socketRoomChatBean.setSex(parseFrom.getSex());
            socketRoomChatBean.setMessage(parseFrom.getMessage());
            socketRoomChatBean.setMessageType(parseFrom.getMessageType());
            socketRoomChatBean.setMessageId(parseFrom.getMessageId());
            socketRoomChatBean.setRole(parseFrom.getRole());
            socketRoomChatBean.setVip(parseFrom.getVip());
            socketRoomChatBean.setLevel(parseFrom.getLevel());
            socketRoomChatBean.setNovice(parseFrom.getNovice());
            socketRoomChatBean.setNameplate(parseFrom.getNameplate());
            socketRoomChatBean.setPretty((int) parseFrom.getPrettyId());
            socketRoomChatBean.setWealthLevel(parseFrom.getWealthLevel());
            socketRoomChatBean.setCharmLevel(parseFrom.getCharmLevel());
            // 需要判断图片集合的大小
            if (parseFrom.getImageInfoList().size() > 0) {
                // Only the first image is copied even if the frame carries several; a frame with
                // no images leaves the bean's image info unset.
                C20001.ESRImageInfo esrImageInfo = parseFrom.getImageInfo(0);
                SocketRoomChatBean.ImageInfo imageInfo = new SocketRoomChatBean.ImageInfo();
                imageInfo.setWidth(esrImageInfo.getWidth());
                imageInfo.setHeight(esrImageInfo.getHeight());
                imageInfo.setImageFile(esrImageInfo.getImageFile());
                imageInfo.setImageExt(esrImageInfo.getImageExt());
                imageInfo.setImageURL(esrImageInfo.getImageURL());
                imageInfo.setLitimg(esrImageInfo.getLitimg());
                socketRoomChatBean.setImageInfo(imageInfo);
            }
            // 判断是否带有表情
            if (parseFrom.getEmojiInfo() != null && !TextUtils.isEmpty(parseFrom.getEmojiInfo().getAnimURL())) {
                // The emoji is attached only when its animation URL is non-empty; the URL is the
                // deciding test, since protobuf returns a default instance rather than null for an
                // absent emoji.
                C20001.ESREmojiInfo esEmojiInfob = parseFrom.getEmojiInfo();
                EmojiInfoBean emojiInfoBean = new EmojiInfoBean();
                emojiInfoBean.animURL = esEmojiInfob.getAnimURL();
                emojiInfoBean.emName = esEmojiInfob.getEmName();
                socketRoomChatBean.setEmojiInfo(emojiInfoBean);
            }
            if (mOnRoomListener != null) {
                mOnRoomListener.roomSendMessageAll(socketRoomChatBean);
            }
        } catch (Exception e) {
            // This handler catches every exception, not only parse errors, so a failure inside the
            // listener call is printed and swallowed here instead of reaching onMessage.
            e.printStackTrace();
        }
    }

    /**
     * 房间下麦
     *
     * @param byteBuf
     */
    private void roomAudienceLeave(ByteBuf byteBuf) {
        try {
            // 解析消息
            C20001.C200018s2c parseFrom = C20001.C200018s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // Room id, user id and online count are passed straight to the SocketRoomLeavel
            // constructor, and the bean is logged whether or not a listener is set.
            SocketRoomLeavel socketRoomLeavel = new SocketRoomLeavel(parseFrom.getRoomId(), parseFrom.getUserId(), parseFrom.getOnlineNum());
            Logger.d("roomAudienceLeave==>" + JsonUtil.getJson(socketRoomLeavel));
            if (mOnRoomListener != null) {
                mOnRoomListener.roomAudienceLeave(socketRoomLeavel);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 房间排麦
     *
     * @param byteBuf
     */
    private void roomQueueMcListChange(ByteBuf byteBuf) {
        try {
            // 解析消息
            C20001.C200019s2c parseFrom = C20001.C200019s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // Only the room id is forwarded, as a string, even though the listener parameter is
            // named userId.
            if (mOnRoomListener != null) {
                mOnRoomListener.roomQueueMcListChange(String.valueOf(parseFrom.getRoomId()));
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 房间游戏信息
     *
     * @param byteBuf
     */
    private void roomGameStatus(ByteBuf byteBuf) {
        try {
            // 解析消息
            C20001.C2000111s2c parseFrom = C20001.C2000111s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // One MicStatus is built per seat, in the order the seats appear in the frame; seat
            // and user ids are turned into strings.
            List<MicStatus> mcList = new ArrayList<>();
            // 赋值
            for (int i = 0; i < parseFrom.getSeatsList().size(); i++) {
                MicStatus micStatus = new MicStatus();
                micStatus.seatId = String.valueOf(parseFrom.getSeatsList().get(i).getSeatId());
                micStatus.gameStatus = parseFrom.getSeatsList().get(i).getGameStatus();
                micStatus.userId = String.valueOf(parseFrom.getSeatsList().get(i).getUserId());
                micStatus.thumbIconUrl = parseFrom.getSeatsList().get(i).getThumbIconUrl();
                micStatus.nickName = parseFrom.getSeatsList().get(i).getNickName();
                micStatus.rippleURL = parseFrom.getSeatsList().get(i).getRippleURL();
                micStatus.role = parseFrom.getSeatsList().get(i).getRole();
                micStatus.isBanMic = parseFrom.getSeatsList().get(i).getIsBanMic();
                micStatus.isLock = parseFrom.getSeatsList().get(i).getIsLock();
                mcList.add(micStatus);
            }
            SocketRoomGameSeat roomGameSeat = new SocketRoomGameSeat();
            roomGameSeat.captain = parseFrom.getCaptainId();
            roomGameSeat.mMicStatusList = mcList;
            roomGameSeat.player = parseFrom.getPlayers();
            roomGameSeat.roomId = parseFrom.getRoomId();
            roomGameSeat.masterId = parseFrom.getMasterId();
            // The cached room master id is updated before notifying and even when no listener
            // exists. The value goes through a string round trip and Integer.parseInt, so it must
            // fit in an int, and NewRoomManager must already hold current room info with a master.
            NewRoomManager.getInstance().getCurrentRoomInfo().getRoomMaster().setUserId(Integer.parseInt(roomGameSeat.masterId + ""));
            if (mOnRoomListener != null) {
                Logger.d("更新游戏状态==>" + JsonUtil.getJson(roomGameSeat));
                NewRoomManager.getInstance().print("更新游戏状态==>" + JsonUtil.getJson(roomGameSeat));
                mOnRoomListener.roomGameStatus(roomGameSeat);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 房间麦位更新
     *
     * @param byteBuf
     */
    private void roomSeatListChange(ByteBuf byteBuf) {
        try {
            // 解析消息
            C20001.C200015s2c parseFrom = C20001.C200015s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // Only the target user id of the seat change is forwarded, turned into a string; the
            // rest of the seat data is not read.
            if (mOnRoomListener != null) {
                mOnRoomListener.roomSeatListChange(String.valueOf(parseFrom.getTargetUserId()));
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 房间颜宠
     *
     * @param byteBuf
     */
    private void roomEnjoy(ByteBuf byteBuf) {
        try {
            // 解析消息
            C20002.C200023s2c parseFrom = C20002.C200023s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            SocketRoomEnjoyBean socketRoomEnjoyBean = new SocketRoomEnjoyBean();
            socketRoomEnjoyBean.setUserId(String.valueOf(parseFrom.getUserId()));
            socketRoomEnjoyBean.setRoomId(String.valueOf(parseFrom.getRoomId()));
            // Face type and result index are narrowed to int; both values are also logged with
            // their raw types.
            socketRoomEnjoyBean.setFaceType((int) parseFrom.getFaceType());
            socketRoomEnjoyBean.setResultIndex((int) parseFrom.getResultIndex());
            Log.e("game===>", "faceType==" + parseFrom.getFaceType() + ",ResultIndex==" + parseFrom.getResultIndex());
            if (mOnRoomListener != null) {
                mOnRoomListener.roomEnjoy(socketRoomEnjoyBean);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 房间礼物动画
     *
     * @param byteBuf
     */
    private void showGiftAnimation(ByteBuf byteBuf) {
        try {
            // 解析消息
            C20002.C200022s2c parseFrom = C20002.C200022s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // Gift animation data for the room listener: sender, receivers, gift details and
            // optional box animation are copied from the frame into one PresentAnimationInfo.
            PresentAnimationInfo presentAnimationInfo = new PresentAnimationInfo();
            presentAnimationInfo.dynamicPicture = parseFrom.getDynamicPicture();
            C20002.ESRoomUserInfo senders = parseFrom.getSenders();
            // The sender uses the four-argument constructor without charm, while each receiver
            // below uses the five-argument one with charm narrowed to int.
            ESRoomUserInfo sendUser = new ESRoomUserInfo(senders.getUserId(), senders.getNickName(),
                    senders.getThumbIconURL(), senders.getSex());
            presentAnimationInfo.senders = sendUser;
            presentAnimationInfo.giftNum = parseFrom.getGiftNum();
            presentAnimationInfo.giftURL = parseFrom.getGiftURL();
            presentAnimationInfo.roomId = parseFrom.getRoomId();
            presentAnimationInfo.giftName = parseFrom.getGiftName();
            presentAnimationInfo.giftPrice = parseFrom.getGiftPrice();
            presentAnimationInfo.isDeclare = parseFrom.getIsDeclare();
            // 处理数组集合
            List<C20002.ESRoomUserInfo> receiversList = parseFrom.getReceiversList();
            List<ESRoomUserInfo> userInfoList = new ArrayList<>();
            // 赋值
            for (int i = 0; i < receiversList.size(); i++) {
                C20002.ESRoomUserInfo receiversInfo = parseFrom.getReceiversList().get(i);
                ESRoomUserInfo esRoomUserInfo = new ESRoomUserInfo(receiversInfo.getUserId(), receiversInfo.getNickName(), receiversInfo.getThumbIconURL(), receiversInfo.getSex(), (int) receiversInfo.getCharm());
                userInfoList.add(esRoomUserInfo);
            }
            presentAnimationInfo.receivers = userInfoList;
            // 连送标志
            if (!TextUtils.isEmpty(parseFrom.getContinuousFlag())) {
                // Copied only when non-empty, so an empty flag leaves whatever default
                // PresentAnimationInfo already holds.
                presentAnimationInfo.continuousFlag = parseFrom.getContinuousFlag();
            }
            presentAnimationInfo.boxAnimation = parseFrom.getBoxAnimation();
            Log.e("gift===>", "" + JsonUtil.getJson(presentAnimationInfo));
            if (mOnRoomListener != null) {
                mOnRoomListener.showGift(presentAnimationInfo);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void showInterAnition(ByteBuf byteBuf) {
        C20002.C200024s2c parseFrom = null;
        try {
            // 解析消息
            parseFrom = C20002.C200024s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        SocketInteractionBean interactionBean = new SocketInteractionBean();
        interactionBean.faceName = parseFrom.getFaceName();
        interactionBean.fromUserId = (int) parseFrom.getFromUserId();
        interactionBean.toUserId = (int) parseFrom.getToUserId();
        interactionBean.endAnimToRight = parseFrom.getEndAnimToRight();
        interactionBean.endAnimToLeft = parseFrom.getEndAnimToLeft();
        interactionBean.moveAnimToLeft = parseFrom.getMoveAnimToLeft();
        interactionBean.moveAnimToRight = parseFrom.getMoveAnimToRight();
        Log.e("action===>", JsonUtil.getJson(interactionBean));
    }

    /**
     * 房间上麦申请消息
     *
     * @param byteBuf
     */
    private void roomShowQueryUpMic(ByteBuf byteBuf) {
        try {
            // 解析消息
            C20002.C2000210s2c parseFrom = C20002.C2000210s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // Sender id, sex, nickname, icon, seat id and request type are passed as-is to
            // SocketRoomUpMic; any exception, including one thrown by the listener, is printed.
            SocketRoomUpMic upMic = new SocketRoomUpMic(parseFrom.getSendUserId(), parseFrom.getSendUserSex(),
                    parseFrom.getSendNickName(), parseFrom.getThumbIconURL(), parseFrom.getSeatId(), parseFrom.getType());
            if (mOnRoomListener != null) {
                mOnRoomListener.showQueryUpMic(upMic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 房间上麦申请回复
     *
     * @param byteBuf
     */
    private void roomShowQueryUpMicAgree(ByteBuf byteBuf) {
        try {
            // 解析消息
            C20002.C2000211s2c parseFrom = C20002.C2000211s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            if (mOnRoomListener != null) {
                // A positive result shows the server's tips as a toast; zero or negative results
                // show nothing. No toast appears at all when no room listener is set, even though
                // the listener itself is never called here.
                if (parseFrom.getResult() > 0) {
                    ToastUtil.show(parseFrom.getTips());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 房间隐藏消息
     *
     * @param byteBuf
     */
    private void roomHide(ByteBuf byteBuf) {
        try {
            // 解析消息
            C20002.C2000212s2c parseFrom = C20002.C2000212s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // Same teardown as channel 20001 child 10, but the RoomKickOutEvent carries the
            // server's tips text instead of a fixed message.
            if (NewRoomManager.getInstance().isInRoom()) {
                EventBus.getDefault().post(new FinishRoomViewEvent());
            }
            NewRoomManager.getInstance().quitRoom();
            EventBus.getDefault().post(new RoomKickOutEvent(parseFrom.getTips()));
            NewRoomManager.getInstance().print("房间隐藏==>退出房间");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 漂流瓶
     *
     * @param byteBuf
     */
    private void roomBottleMessage(ByteBuf byteBuf) {
        try {
            // 解析消息
            C20002.C2000214s2c parseFrom = C20002.C2000214s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // Each gift in the frame becomes a SocketRoomGiftInfo with its price narrowed to int,
            // kept in frame order.
            List<SocketRoomGiftInfo> mGiftInfo = new ArrayList<>();
            // 赋值
            for (int i = 0; i < parseFrom.getGiftInfoList().size(); i++) {
                SocketRoomGiftInfo socketRoomGiftInfo = new SocketRoomGiftInfo(
                        parseFrom.getGiftInfoList().get(i).getGiftNum(),
                        parseFrom.getGiftInfoList().get(i).getGiftURL(),
                        parseFrom.getGiftInfoList().get(i).getGiftName(),
                        parseFrom.getGiftInfoList().get(i).getIsAppoint(),
                        (int) parseFrom.getGiftInfoList().get(i).getGiftPrice()
                );
                mGiftInfo.add(socketRoomGiftInfo);
            }
            // The colour comes from the first gift only. With an empty gift list get(0) throws
            // IndexOutOfBoundsException, which the catch-all prints, so no bottle message is
            // delivered.
            int color = parseFrom.getGiftInfoList().get(0).getColor();
            SocketRoomBottle socketRoomBottle = new SocketRoomBottle(parseFrom.getRoomId(), parseFrom.getUserId(), parseFrom.getSex(), parseFrom.getType(),
                    parseFrom.getNickName(), parseFrom.getIconURL(), (int) parseFrom.getLuckDrawNum(), mGiftInfo, parseFrom.getNotice(), color);
            Logger.d("roomBottleMessage==>" + JsonUtil.getJson(socketRoomBottle));
            if (mOnRoomListener != null) {
                mOnRoomListener.roomBottleMessage(socketRoomBottle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 房间多人 PK 消息
     *
     * @param byteBuf
     */
    private void roomPKMessage(ByteBuf byteBuf) {
        try {
            // 解析消息
            C20002.C2000215s2c parseFrom = C20002.C2000215s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // Status, room id, both teams, remaining time and winner are passed unchanged to
            // SocketPkInfo, which is logged before delivery.
            SocketPkInfo socketPkInfo = new SocketPkInfo(
                    parseFrom.getPkStatus(),
                    parseFrom.getRoomId(),
                    parseFrom.getTeamA(),
                    parseFrom.getTeamB(),
                    parseFrom.getRemainingTime(),
                    parseFrom.getTeamWinner()
            );
            Logger.d("SocketPkInfo==>" + JsonUtil.getJson(socketPkInfo));
            if (mOnRoomListener != null) {
                mOnRoomListener.roomPKMessage(socketPkInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 房间单人 PK 消息
     *
     * @param byteBuf
     */
    private void roomPersionPkStatus(ByteBuf byteBuf) {
        try {
            // 解析消息
            C20002.C2000218s2c parseFrom = C20002.C2000218s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // Only the room id and status are taken from the frame for single-person PK.
            SocketPersionPkInfo socketPkInfo = new SocketPersionPkInfo(
                    parseFrom.getRoomId(),
                    parseFrom.getStatus()
            );
            Logger.d("SocketPersionPkInfo==>" + JsonUtil.getJson(socketPkInfo));
            if (mOnRoomListener != null) {
                mOnRoomListener.roomPersionPKMessage(socketPkInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 房间星光海
     *
     * @param byteBuf
     */
    private void roomStarBillie(ByteBuf byteBuf) {
        try {
            // 解析消息
            C20002.C2000219s2c parseFrom = C20002.C2000219s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // Pool type and pool value are passed unchanged, and the bean is logged before the
            // listener is called.
            SocketStarBillieInfo socketStarBillieInfo = new SocketStarBillieInfo(
                    parseFrom.getPoolType(),
                    parseFrom.getBillie()
            );
            Logger.d("socketStarBillieInfo==>" + JsonUtil.getJson(socketStarBillieInfo));
            if (mOnRoomListener != null) {
                mOnRoomListener.roomStarBillieMessage(socketStarBillieInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 房间活动节点
     *
     * @param byteBuf
     */
    private void roomActiveMessage(ByteBuf byteBuf) {
        try {
            // 解析消息
            C20002.C2000216s2c parseFrom = C20002.C2000216s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            Logger.d("billie==>" + parseFrom.getBillie());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 房间活动奖池切换
     *
     * @param byteBuf
     */
    private void roomActiveChangeMessage(ByteBuf byteBuf) {
        try {
            // 解析消息
            C20002.C2000217s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            Logger.d("中秋节奖池切换高级奖池==>");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callAudioState(ByteBuf syncUidsBuf) {
        try {
            // The buffer parameter has a different name here but is the same header-stripped
            // buffer every handler gets.
            C30000.C300001s2c parseFrom = C30000.C300001s2c.parseFrom(StringUtils.changeReadableByteBuf(syncUidsBuf));
            Logger.e("JWebSocketClientRoom==>callAudioState" + parseFrom.getResult());
            // Result, target user id and phone room id are passed unchanged into CallState.
            CallState callState = new CallState(parseFrom.getResult(), parseFrom.getToUserId(), parseFrom.getPhoneRoomId());
            // Any EventBus subscriber for CallState receives it, whether or not a room or chat
            // listener is registered.
            EventBus.getDefault().post(callState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 房间内管理员设置通知
     *
     * @param byteBuf
     */
    private void roomSetManager(ByteBuf byteBuf) {
        try {
            // 解析消息
            C20002.C200029s2c parseFrom = C20002.C200029s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // Room id, change type, target nickname, target user id and role are copied onto the
            // bean before any decision is made.
            SocketRoomManagerSet socketRoomManagerSet = new SocketRoomManagerSet();

            socketRoomManagerSet.roomId = parseFrom.getRoomId();
            socketRoomManagerSet.type = parseFrom.getType();
            socketRoomManagerSet.targetNickName = parseFrom.getTargetNickName();
            socketRoomManagerSet.targetUserId = parseFrom.getTargetUserId();
            socketRoomManagerSet.role = parseFrom.getRole();
            // Only type 1 with role 2 produces a visible chat line, of message type 4, naming the
            // target user; other combinations add nothing to the chat.
            if (socketRoomManagerSet.type == 1 && socketRoomManagerSet.role == 2) {
                SocketRoomChatBean socketRoomChatBean = new SocketRoomChatBean();
                socketRoomChatBean.setMessageType(4);
                socketRoomChatBean.setSocketRoomManagerSet(socketRoomManagerSet);
                socketRoomChatBean.setMessage(socketRoomManagerSet.targetNickName + "被设置成管理员");
                if (mOnRoomListener != null) {
                    mOnRoomListener.roomSendMessageAll(socketRoomChatBean);
                }
            }
            // Every manager change, shown or not, then asks the room listener to handle a room
            // modification.
            if (mOnRoomListener != null) {
                mOnRoomListener.roomModify();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time of the last global banner that was delivered; together with lastRecevice it suppresses
     * duplicates in globelNtoice. It starts at 0.
     */
    long receiveTieme;
    /**
     * JSON of the last delivered banner, or null until the first one arrives, which lets the first
     * banner always pass the duplicate check.
     */
    String lastRecevice;

    /**
     * 通知横幅
     *
     * @param byteBuf
     */
    private void globelNtoice(ByteBuf byteBuf) {
        try {
            // 解析消息
            C10004.C100041s2c parseFrom = C10004.C100041s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // The banner is copied field by field; its JSON form is what the duplicate check
            // compares, so every copied field takes part in deciding whether two banners are
            // equal.
            PresentAnimationInfo presentAnimationInfo = new PresentAnimationInfo();
            presentAnimationInfo.fromIconURL = parseFrom.getFromIconURL();
            presentAnimationInfo.fromNickName = parseFrom.getFromNickName();
            presentAnimationInfo.fromUserId = parseFrom.getFromUserId();
            presentAnimationInfo.giftNum = parseFrom.getGiftNum();
            presentAnimationInfo.giftURL = parseFrom.getGiftURL();
            presentAnimationInfo.roomId = parseFrom.getRoomId();
            presentAnimationInfo.toNickName = parseFrom.getToNickName();
            presentAnimationInfo.toUserId = parseFrom.getToUserId();
            presentAnimationInfo.giftName = parseFrom.getGiftName();
            presentAnimationInfo.toIconURL = parseFrom.getToIconURL();
            presentAnimationInfo.type = parseFrom.getType();
            presentAnimationInfo.boxName = parseFrom.getBoxName();
            presentAnimationInfo.activityMsg = parseFrom.getActivityMsg();
            presentAnimationInfo.giftPrice = parseFrom.getGiftPrice();
            presentAnimationInfo.borderLevel = parseFrom.getBorderLevel();
            presentAnimationInfo.gameId = parseFrom.getGameId();
            presentAnimationInfo.trackType = parseFrom.getTrackType();

            // One clock reading is used for the comparison below; a fresh reading is taken again
            // when the banner is delivered.
            long currentTime = System.currentTimeMillis();
            Logger.d("receiveTieme==>" + receiveTieme + ",current==>" + currentTime);
            // 100ms 内收到相同的通知则忽略
            if (!TextUtils.isEmpty(lastRecevice)
                    && lastRecevice.equals(JsonUtil.getJson(presentAnimationInfo))
                    && (currentTime - receiveTieme) < 100) {
                // A banner whose JSON equals the last delivered one and arrives less than 100 ms
                // later is dropped. Example: delivered at t=1000, an identical one at t=1050 gives
                // 50 and is dropped; at t=1150 it gives 150 and is delivered.
                return;
            }
            // Both markers are updated only for delivered banners, so a dropped duplicate does not
            // extend the window: identical banners at t=0, 60 and 120 are delivered, dropped and
            // delivered.
            lastRecevice = JsonUtil.getJson(presentAnimationInfo);
            receiveTieme = System.currentTimeMillis();
            Logger.d("全服通知==>" + lastRecevice);
            // Track type 0 is shown app-wide through ShowGlobalEvent; any other track type is
            // shown only while the user is in a room with a room listener set, and is otherwise
            // dropped.
            if (presentAnimationInfo.trackType == 0) {
                EventBus.getDefault().post(new ShowGlobalEvent(presentAnimationInfo));
            } else {
                if (NewRoomManager.getInstance().isInRoom() && mOnRoomListener != null) {
                    mOnRoomListener.showBaseGiftAniamtion(presentAnimationInfo);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 房间活动通知
     *
     * @param byteBuf
     */
    private void globelBottle(ByteBuf byteBuf) {
        try {
            // 解析消息
            C10004.C100045s2c parseFrom = C10004.C100045s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            Logger.d("房间活动通知==>" + JsonUtil.getJson(parseFrom));
            // The banner type and the user, gift and notice fields are passed unchanged to
            // BottleAnimationInfo; the raw parsed message is also logged as JSON.
            BottleAnimationInfo bottleAnimationInfo = new BottleAnimationInfo(
                    parseFrom.getUserId(),
                    parseFrom.getIconURL(),
                    parseFrom.getNickName(),
                    parseFrom.getGiftNum(),
                    parseFrom.getGiftURL(),
                    parseFrom.getGiftName(),
                    parseFrom.getNotice(),
                    parseFrom.getBannerType()
            );
            // Posted on EventBus for any subscriber; no room check is made, so the notice appears
            // whether or not the user is in a room.
            EventBus.getDefault().post(new ShowGlobalBottleEvent(bottleAnimationInfo));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 公屏自定义通知
     *
     * @param byteBuf
     */
    private void globelCustom(ByteBuf byteBuf) {
        try {
            // 解析消息
            C10004.C100046s2c parseFrom = C10004.C100046s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // Only the content text is used; it goes out through the same ShowGlobalBottleEvent as
            // the activity notices, via the one-argument constructor.
            BottleAnimationInfo bottleAnimationInfo = new BottleAnimationInfo(parseFrom.getContent());
            Logger.d("公屏自定义通知==>" + JsonUtil.getJson(bottleAnimationInfo));
            EventBus.getDefault().post(new ShowGlobalBottleEvent(bottleAnimationInfo));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void globelRedPack(ByteBuf byteBuf) {
        try {
            // The frame body is never parsed; the event only signals that a global red packet
            // exists, and subscribers have to fetch any details themselves.
            EventBus.getDefault().post(new ShowGlobalRedPacketEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void redPackageRecevice(ByteBuf byteBuf) {
        try {
            // 解析消息
            C20002.C2000220s2c parseFrom = C20002.C2000220s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // The packet's room id and number are stored as strings, and the sender comes from the
            // nested user info.
            SocketRoomRedPackageBean socketRoomRedPackageBean = new SocketRoomRedPackageBean();
            socketRoomRedPackageBean.setRoomId(String.valueOf(parseFrom.getRoomId()));
            socketRoomRedPackageBean.setRedPacketNo(String.valueOf(parseFrom.getRedPacketNo()));

            C20002.UserInfo userInfo = parseFrom.getUserInfo();
            socketRoomRedPackageBean.setSendIconURL(userInfo.getThumbIconURL());
            socketRoomRedPackageBean.setSendNickName(userInfo.getNickName());
            socketRoomRedPackageBean.setRedPacketText(parseFrom.getRedPacketText());
            socketRoomRedPackageBean.setRpMethod(parseFrom.getRedPacketMethod());
            socketRoomRedPackageBean.setSendUserId(String.valueOf(userInfo.getUserId()));
            // The receive time is the device clock when the frame is parsed, not a server
            // timestamp.
            socketRoomRedPackageBean.setReceiverTime(System.currentTimeMillis());
            Logger.d("redPackageRecevice==>" + JsonUtil.getJson(socketRoomRedPackageBean));
            // A packet for the room NewRoomManager reports as live goes into mRedPackageBeanList
            // and straight to the listener while the room screen is open, otherwise
            // ShowRoomRedPacketEvent is posted. Packets for other rooms go into
            // mRedPackageBeanFullList and reach the listener only while a room is open, with no
            // event otherwise. Neither list is trimmed anywhere in this class.
            if (NewRoomManager.getInstance().isLive() && NewRoomManager.getInstance().getRoomId().equals(socketRoomRedPackageBean.getRoomId())) {
                NewRoomManager.getInstance().mRedPackageBeanList.add(socketRoomRedPackageBean);
                if (mOnRoomListener != null && NewRoomManager.getInstance().isInRoom()) {
                    mOnRoomListener.roomRedPackage(socketRoomRedPackageBean);
                } else {
                    EventBus.getDefault().post(new ShowRoomRedPacketEvent());
                }
            } else {
                NewRoomManager.getInstance().mRedPackageBeanFullList.add(socketRoomRedPackageBean);
                if (mOnRoomListener != null && NewRoomManager.getInstance().isInRoom()) {
                    mOnRoomListener.roomRedPackage(socketRoomRedPackageBean);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全服VIP通知
     *
     * @param byteBuf
     */
    private void globelVip(ByteBuf byteBuf) {
        try {
            // 解析消息
            C10004.C1000410s2c parseFrom = C10004.C1000410s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            VipGlobal vipGlobal = new VipGlobal();
            // VIP level and user id are narrowed to int. The notice is posted as VipGlobalEvent on
            // EventBus, not passed to the room listener.
            vipGlobal.vip = (int) parseFrom.getVip();
            vipGlobal.nickName = parseFrom.getNickName();
            vipGlobal.userId = (int) parseFrom.getUserId();
            vipGlobal.thumbIconURL = parseFrom.getThumbIconURL();
            vipGlobal.name = parseFrom.getName();
            Logger.e("showGlobalVipService消息==>" + JsonUtil.getJson(vipGlobal));
            EventBus.getDefault().post(new VipGlobalEvent(vipGlobal));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 聊天进入广播
     *
     * @param byteBuf
     */
    private void enterChat(ByteBuf byteBuf) {
        try {
            // 解析消息
            C10002.C100020s2c parseFrom = C10002.C100020s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            Logger.e("Result进入聊天==>" + parseFrom.getResult());
            //进入聊天失败
            if (parseFrom.getResult() > 0) {
                ToastUtil.show(parseFrom.getError());
                // A positive result means entry failed: the server's error text is shown and no
                // bean is built, so the chat listener only ever sees successful entries.
                return;
            }
            // Group and target ids become strings; friend, blacklist, mute and guild flags are
            // copied unchanged for the chat screen.
            SocketChatEnterBean socketChatEnterBean = new SocketChatEnterBean();
            socketChatEnterBean.setResult(parseFrom.getResult());
            socketChatEnterBean.setGroupId(String.valueOf(parseFrom.getGroupId()));
            socketChatEnterBean.setIsFriend(parseFrom.getIsFriend());
            socketChatEnterBean.setIsBlacklist(parseFrom.getIsBlacklist());
            socketChatEnterBean.setSort(parseFrom.getSort());
            socketChatEnterBean.setTargetId(String.valueOf(parseFrom.getTargetId()));
            socketChatEnterBean.setBulletin(parseFrom.getBulletin());
            socketChatEnterBean.setSystem(parseFrom.getSystem());
            socketChatEnterBean.setAbout(parseFrom.getAbout());
            socketChatEnterBean.setIsMute(parseFrom.getIsMute());
            socketChatEnterBean.setIsGuildMember(parseFrom.getIsGuildMember());
            // Each participant in the frame becomes an ESUserInfoBean in the same order, with user
            // id and chat frame attribute turned into strings.
            List<C10002.ESUserInfo> userInfoList = parseFrom.getUserInfoList();
            List<SocketChatEnterBean.ESUserInfoBean> userInfoBeanList = new ArrayList<>();
            // 赋值
            for (int i = 0; i < userInfoList.size(); i++) {
                SocketChatEnterBean.ESUserInfoBean userInfoBean = new SocketChatEnterBean.ESUserInfoBean();
                userInfoBean.setAlias(userInfoList.get(i).getAlias());
                userInfoBean.setChatFrame(userInfoList.get(i).getChatFrame());
                userInfoBean.setIconFrame(userInfoList.get(i).getIconFrame());
                userInfoBean.setIconURL(userInfoList.get(i).getIconURL());
                userInfoBean.setUserId(String.valueOf(userInfoList.get(i).getUserId()));
                userInfoBean.setRole(userInfoList.get(i).getRole());
                userInfoBean.setChatFrameAttribute(String.valueOf(userInfoList.get(i).getChatFrameAttribute()));
                userInfoBeanList.add(userInfoBean);
            }
            socketChatEnterBean.setUserInfo(userInfoBeanList);
            if (mOnChatListener != null) {
                mOnChatListener.chatEnter(socketChatEnterBean);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 消息广播
     *
     * @param byteBuf
     */
    private void chatMessageReceiver(ByteBuf byteBuf) {
        try {
            // 解析消息
            C10002.C100022s2c parseFrom = C10002.C100022s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // Every nested part is copied whatever the message type. protobuf returns empty
            // default instances for absent parts, so listeners see empty strings and zeros in the
            // parts a message does not use, never null sub-beans.
            SocketChatReceiverBean socketChatReceiverBean = new SocketChatReceiverBean();
            socketChatReceiverBean.setSort(parseFrom.getSort());
            socketChatReceiverBean.setGroupId(parseFrom.getGroupId());
            socketChatReceiverBean.setRecordId(parseFrom.getRecordId());
            socketChatReceiverBean.setUserId(String.valueOf(parseFrom.getUserId()));
            socketChatReceiverBean.setMessage(parseFrom.getMessage());
            socketChatReceiverBean.setMessageId(parseFrom.getMessageId());
            socketChatReceiverBean.setMessageSort(parseFrom.getMessageSort());
            socketChatReceiverBean.setMessageType(parseFrom.getMessageType());
            socketChatReceiverBean.setIsAction(parseFrom.getIsAction());
            // Unlike the inline system notices, this path keeps the server's creation time.
            socketChatReceiverBean.setCreateTime(parseFrom.getCreateTime());
            socketChatReceiverBean.setTipsMessage(parseFrom.getTipsMessage());
            // Image, video, voice and invite data follow the same pattern: one bean per part,
            // filled field by field, then set on the receiver bean.
            C10002.ESImageInfo imageInfo = parseFrom.getImageInfo();
            SocketChatReceiverBean.ESImageInfoBean imageInfoBean = new SocketChatReceiverBean.ESImageInfoBean();
            imageInfoBean.setHeight(imageInfo.getHeight());
            imageInfoBean.setImageExt(imageInfo.getImageExt());
            imageInfoBean.setImageFile(imageInfo.getImageFile());
            imageInfoBean.setImageURL(imageInfo.getImageURL());
            imageInfoBean.setLitimg(imageInfo.getLitimg());
            imageInfoBean.setWidth(imageInfo.getWidth());
            socketChatReceiverBean.setImageInfo(imageInfoBean);
            C10002.ESVideoInfo videoInfo = parseFrom.getVideoInfo();
            SocketChatReceiverBean.ESVideoInfoBean videoInfoBean = new SocketChatReceiverBean.ESVideoInfoBean();
            videoInfoBean.setCoverExt(videoInfo.getCoverExt());
            videoInfoBean.setCoverFile(videoInfo.getCoverFile());
            videoInfoBean.setCoverURL(videoInfo.getCoverURL());
            videoInfoBean.setDuration(videoInfo.getDuration());
            videoInfoBean.setHeight(videoInfo.getHeight());
            videoInfoBean.setVideoExt(videoInfo.getVideoExt());
            videoInfoBean.setCoverFile(videoInfo.getCoverFile());
            videoInfoBean.setVideoURL(videoInfo.getVideoURL());
            videoInfoBean.setVideoFile(videoInfo.getVideoFile());
            videoInfoBean.setWidth(videoInfo.getWidth());
            socketChatReceiverBean.setVideoInfo(videoInfoBean);
            C10002.ESVoiceInfo voiceInfo = parseFrom.getVoiceInfo();
            SocketChatReceiverBean.ESVoiceInfoBean voiceInfoBean = new SocketChatReceiverBean.ESVoiceInfoBean();
            voiceInfoBean.setDuration(voiceInfo.getDuration());
            voiceInfoBean.setVoiceExt(voiceInfo.getVoiceExt());
            voiceInfoBean.setVoiceFile(voiceInfo.getVoiceFile());
            voiceInfoBean.setVoiceURL(voiceInfo.getVoiceURL());
            socketChatReceiverBean.setVoiceInfo(voiceInfoBean);
            C10002.ESInviteInfo inviteInfo = parseFrom.getInviteInfo();
            SocketChatReceiverBean.ESInviteInfoBean inviteInfoBean = new SocketChatReceiverBean.ESInviteInfoBean();
            inviteInfoBean.setAcceptStatus(inviteInfo.getAcceptStatus());
            // The game code and room id of the invite are narrowed to int.
            inviteInfoBean.setGameCode((int) inviteInfo.getGameCode());
            inviteInfoBean.setRoomId((int) inviteInfo.getRoomId());
            inviteInfoBean.setInviteImageURL(inviteInfo.getInviteImageURL());
            inviteInfoBean.setInviteStatus(inviteInfo.getInviteStatus());
            inviteInfoBean.setInviteTitle(inviteInfo.getInviteTitle());
            inviteInfoBean.setSort(inviteInfo.getSort());
            socketChatReceiverBean.setInviteInfo(inviteInfoBean);
            // The message owner bean gets alias, frames, icon and frame attribute; the owner's
            // user id is taken from the top-level user id set earlier.
            C10002.ESUserInfo messageOwner = parseFrom.getMessageOwner();
            SocketChatReceiverBean.ESUserInfoBean userInfoBean = new SocketChatReceiverBean.ESUserInfoBean();
            userInfoBean.alias = messageOwner.getAlias();
            userInfoBean.chatFrame = messageOwner.getChatFrame();
            userInfoBean.iconURL = messageOwner.getIconURL();
            userInfoBean.iconFrame = messageOwner.getIconFrame();
            userInfoBean.chatFrameAttribute = messageOwner.getChatFrameAttribute();
            socketChatReceiverBean.setMesssageOwner(userInfoBean);
            // Emoji, voice invite and activity info are copied the same way, each into its own
            // bean.
            C10002.ESEmojiInfo emojiInfo = parseFrom.getEmojiInfo();
            EmojiInfoBean emojiInfoBean = new EmojiInfoBean();
            emojiInfoBean.emName = emojiInfo.getEmName();
            emojiInfoBean.animURL = emojiInfo.getAnimURL();
            socketChatReceiverBean.setEmojiInfoBean(emojiInfoBean);

            C10002.ESVoiceInviteInfo voiceInvite = parseFrom.getVoiceInvite();
            VoiceInvite voiceInvite1 = new VoiceInvite();
            voiceInvite1.inviteImageURL = voiceInvite.getInviteImageURL();
            voiceInvite1.inviteTitle = voiceInvite.getInviteTitle();
            voiceInvite1.inviteUrl = voiceInvite.getInviteUrl();
            socketChatReceiverBean.setVoiceInvite(voiceInvite1);

            C10002.ESActivityInfo activityInfo = parseFrom.getActivityInfo();
            ActivityInfo info = new ActivityInfo();
            info.coverURL = activityInfo.getCoverURL();
            info.title = activityInfo.getTitle();
            info.createTime = activityInfo.getCreateTime();
            info.intro = activityInfo.getIntro();
            info.linkUrl = activityInfo.getLinkUrl();
            socketChatReceiverBean.setActivityInfo(info);
            // Without a chat listener the fully built bean is discarded.
            if (mOnChatListener != null) {
                mOnChatListener.chatMessageReceiver(socketChatReceiverBean);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }


    /**
     * 接收chat警告
     *
     * @param byteBuf
     */
    private void warnChat(ByteBuf byteBuf) {
        try {
            // 解析消息
            C10001.C100012s2c parseFrom = C10001.C100012s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            // The warning is passed on as the raw protobuf message, so the listener depends on the
            // generated C10001 type.
            if (onWarnListener != null) {
                onWarnListener.chatWarn(parseFrom);
            }
            // The unread event is posted only while the app reports itself in the foreground, and
            // independently of whether a warning listener exists.
            if (BaseApplication.getInstance().onBecameForeground) {
                EventBus.getDefault().post(new WarnUnreadEvent());
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 互动警告通知
     *
     * @param byteBuf
     */
    private void interactionWarn(ByteBuf byteBuf) {
        try {
            // 解析消息
            C10001.C100011s2c parseFrom = C10001.C100011s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            if (onWarnListener != null) {
                onWarnListener.interactionWarn(parseFrom);
            }
            // Same delivery rule as chat warnings: listener first, then the unread event when in
            // the foreground.
            if (BaseApplication.getInstance().onBecameForeground) {
                EventBus.getDefault().post(new WarnUnreadEvent());
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收警告消息
     *
     * @param byteBuf
     */
    private void appWarn(ByteBuf byteBuf) {
        try {
            // 解析消息
            C10001.C100013s2c parseFrom = C10001.C100013s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            if (onWarnListener != null) {
                onWarnListener.appWarn(parseFrom);
            }
            // Same delivery rule as the other warnings: listener first, then the unread event when
            // in the foreground.
            if (BaseApplication.getInstance().onBecameForeground) {
                EventBus.getDefault().post(new WarnUnreadEvent());
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收添加好友警告
     *
     * @param byteBuf
     */
    private void addWarn(ByteBuf byteBuf) {
        // The frame is parsed but its content is not used, so child 0 has no visible effect; a
        // malformed payload is only printed.
        try {
            // 解析消息
            C10001.C100010s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 热聊
     *
     * @param byteBuf
     */
    private void hotChatRoom(ByteBuf byteBuf) {
        try {
            // 解析消息
            C10001.C100014s2c parseFrom = C10001.C100014s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            Logger.d("热聊==>" + parseFrom.toString());
            // Type, icon and message are copied into a HotChatRoom, which is posted on EventBus as
            // it is, so subscribers match on that type.
            HotChatRoom hotChatRoom = new HotChatRoom(parseFrom.getType(), parseFrom.getThumbIconURL(), parseFrom.getMessage());
            EventBus.getDefault().post(hotChatRoom);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 活动弹框
     *
     * @param byteBuf
     */
    private void activePopup(ByteBuf byteBuf) {
        try {
            // 解析消息
            C10001.C100015s2c parseFrom = C10001.C100015s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            Logger.d("活动弹框==>" + parseFrom.toString());
            // Popup and jump sizes are narrowed to int; the popup type, image, jump URL and
            // position are passed unchanged.
            ActiveBean activeBean = new ActiveBean(
                    parseFrom.getPopupType(),
                    parseFrom.getPopupImg(),
                    (int) parseFrom.getPopupHigh(),
                    (int) parseFrom.getPopupWidth(),
                    parseFrom.getJumpUrl(),
                    (int) parseFrom.getJumpHigh(),
                    (int) parseFrom.getJumpWidth(),
                    parseFrom.getPosition()
            );
            EventBus.getDefault().post(activeBean);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 公共跳转
     *
     * @param byteBuf
     */
    private void jumpPopup(ByteBuf byteBuf) {
        try {
            // 解析消息
            C10001.C100016s2c parseFrom = C10001.C100016s2c.parseFrom(StringUtils.changeReadableByteBuf(byteBuf));
            Logger.d("公共跳转==>" + parseFrom.toString());
            // Jump URL, title and content are passed unchanged, and the resulting ActiveJumpBean
            // is posted for any subscriber.
            ActiveJumpBean activeJumpBean = new ActiveJumpBean(
                    parseFrom.getJumpUrl(),
                    parseFrom.getTitle(),
                    parseFrom.getContent()
            );
            EventBus.getDefault().post(activeJumpBean);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 聊天广播接口回调
     */
    public interface onChatListener {
        /**
         * Called with the outcome of a chat message this user sent, including record id, message
         * id and error text.
         */
        void chatSendResult(MessageResult messageResult);

        /**
         * Called only for successful chat entries; failed entries show a toast instead.
         */
        void chatEnter(SocketChatEnterBean socketChatEnterBean);

        /**
         * Shared by ordinary messages and by the system notice, order and diamond items built
         * inline in onMessage, which set only some fields.
         */
        void chatMessageReceiver(SocketChatReceiverBean socketChatReceiverBean);

    }

    /**
     * 房间广播接口回调
     */
    public interface onRoomListener {

        /**
         * Receives each user-entered broadcast regardless of current_room_id.
         */
        void roomEnter(SocketRoomEnterBean socketRoomEnterBean);

        /**
         * true means the server result was 0; called only when the message id matches the stored
         * ROOM_MESSAGE_ID.
         */
        void roomSendMessageResult(boolean result, String errorMsg);

        /**
         * Receives normal chat lines for the current room and also the synthetic manager-set line
         * of message type 4.
         */
        void roomSendMessageAll(SocketRoomChatBean socketRoomChatBean);

        /**
         * The string is the target user id of a seat change.
         */
        void roomSeatListChange(String userId);

        /**
         * Receives the room id, as a string, despite the parameter name.
         */
        void roomQueueMcListChange(String userId);

        void roomAudienceLeave(SocketRoomLeavel userId);

        void showQueryUpMic(SocketRoomUpMic socketRoomUpMic);

        void showGift(PresentAnimationInfo presentAnimationInfo);

        /**
         * Triggered by channel 20001 child 4 when a room id is stored, and after every manager
         * change.
         */
        void roomModify();

        void roomBottleMessage(SocketRoomBottle message);

        void roomEnjoy(SocketRoomEnjoyBean socketRoomEnjoyBean);

        void roomPKMessage(SocketPkInfo socketPkInfo);

        void roomPersionPKMessage(SocketPersionPkInfo socketPkInfo);

        void roomStarBillieMessage(SocketStarBillieInfo socketStarBillieInfo);

        /**
         * Triggered by channel 20001 child 12 with no data.
         */
        void clearAllScreen();

        /**
         * Receives global banners whose track type is not 0, and only while the user is in a room.
         */
        void showBaseGiftAniamtion(PresentAnimationInfo presentAnimationInfo);

        /**
         * Called for red packets of the live room and of other rooms alike, but only while a room
         * is open.
         */
        void roomRedPackage(SocketRoomRedPackageBean socketRoomRedPackageBean);

        void showOpenVip(VipGlobal vipGlobal);

        void roomGameStatus(SocketRoomGameSeat socketRoomGameSeat);

    }

    /**
     * 警告广播回调
     */
    public interface OnWarnListener {
        //app警告
        void appWarn(C10001.C100013s2c message);

        /**
         * Receives interaction warnings from channel 10001 child 1.
         */
        void interactionWarn(C10001.C100011s2c message);

        //聊天警告
        void chatWarn(C10001.C100012s2c message);


    }

    /**
     * 登录退出接口回调
     */
    public interface onExitLoginListener {
        void exitLogin();
    }

    /**
     * Notified once per server login acknowledgement; repeated acknowledgements call it again.
     */
    public interface OnRoomAndChatLoginSuccess {
        void roomAndChatLoginSuccess();
    }

}
