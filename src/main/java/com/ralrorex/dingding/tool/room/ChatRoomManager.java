/*
 * Builds and sends the client's outgoing room and chat socket messages: each public method fills a
 * Gson JsonObject with the fields the server expects for its channel and child code and hands it
 * to send, which prefixes the socket header and writes the frame. Chat sends use the sort that
 * joinChatRoom stored in ChatManager.mChatType unless the caller passes one. Picture and voice
 * sends read the file, check its size or duration, embed it as Base64 and report the size or
 * length back; a zero result means nothing went out. All methods are static and keep no state
 * besides ChatManager's chat type.
 */
package com.ralrorex.dingding.tool.room;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.module.tools.util.FileUtils;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.ralrorex.dingding.model.bean.main.MarxWH;
import com.ralrorex.dingding.module.message.ChatManager;
import com.ralrorex.dingding.network.socket.SocketInteractionBean;
import com.ralrorex.dingding.network.socket.SocketRoomUpMic;
import com.ralrorex.dingding.socketmanager.WebSocketRoomAndChatClient;
import com.ralrorex.dingding.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.dingding.utils.IOUtil;
import com.ralrorex.dingding.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import io.netty.buffer.ByteBuf;

/**
 * The outbound side of the room and chat WebSocket (WsManagerRoomAndChat). Each call sends one
 * binary frame: the head written by WebSocketRoomAndChatClient.setSocketHeader (int channel, short
 * child, long user id of the sender, long 1, as the client's heartbeats), then the body, a UTF-8
 * JSON object. Pictures and voice go inside the body as Base64 (imageFile/voiceFile). Answers come
 * back on the same channel and child (see WebSocketRoomAndChatClient.onMessage).
 *
 * <pre>
 * 10000/1  login              {token}
 * 10002/0  joinChatRoom       {sort, targetId}
 * 10002/1  chat message       {sort, targetId, messageId, messageType (0 text, 1 emoji, 2 picture, 3 voice),
 *                              message | emojiInfo{animURL, emName} | imageInfo{imageFile, imageExt, width, height}
 *                              | voiceInfo{voiceFile, voiceExt, duration}}
 * 10002/3  leavelChat         {sort, targetId}
 * 10002/5  readAudio(Group)   {sort, targetId, recordId}
 * 10002/11 accectGame         {messageId, userId, gameCode, recordId}
 * 10002/12 chatOrderOp        {recordId, userId, orderNo, operate}
 * 10002/13 accectGameMore     {recordId}
 * 10002/15 sendDiamond        {diamond, targetUserId, password}
 * 20001/1  enterRoomMessage   {roomId}
 * 20001/2  room message       {roomId, messageId, messageType (0 text, 1 emoji, 2 picture), message | emojiInfo | imageInfo}
 * 20001/4  updateRoomInfo     {roomId}
 * 20001/5  updateRoomSeatMessage {roomId, type}
 * 20001/6  sendUpOrDownMC     {roomId, targetUserId}
 * 20001/7  updateMicStatus    {roomId, userId, targetUserId}
 * 20001/8  leavelRoom         {roomId}
 * 20001/9  updateRoomQueueMc  {roomId}
 * 20002/3  sendEnjoy          {roomId, userId, faceType, resultIndex}
 * 20002/9  managerAddDelete   {roomId, targetUserId, targetNickName, role, type}
 * 20002/11 roomUpMicAgree     {sendUserId, seatId, type, agree}
 * 20002/16 sendInterAction    {roomId, faceName, fromUserId, toUserId, senderMicIndex, receiverMicIndex}
 * 30000/1  callState          {toUserId, state, phoneRoomId}
 * </pre>
 */
public class ChatRoomManager {
    /**
     * Folder under FileUtils.getAvaliableFilePath that sendPicRoom deletes after every room
     * picture attempt.
     */
    private static final String TEMP_DIR = "/sevenle";

    /**
     * Sends one frame; false when the socket is not open, no user is signed in or sending failed.
     */
    private static boolean send(int channel, int child, JsonObject body) {
        // Looked up on every call, so whatever client WsManagerRoomAndChat holds at that moment is
        // the one used.
        WebSocketRoomAndChatClient ws = WsManagerRoomAndChat.getInstance().ws;
        String userId = SharedPreferenceUtil.getString("user_id");
        // Checked before anything is built, so no frame goes out without the sender id the header
        // needs; dropped frames are only logged, not queued, and callers with a void return cannot
        // see the drop.
        if (ws == null || !ws.isOpen() || TextUtils.isEmpty(userId)) {
            Logger.e("ChatRoomManager socket not ready, dropped " + channel + "/" + child);
            return false;
        }
        // Any exception from building the header, encoding or sending is caught and turned into
        // false, so callers never see it thrown.
        try {
            ByteBuf byteBuf = ws.setSocketHeader(channel, child, userId);
            // The body follows the header directly, as the UTF-8 bytes of the JSON text.
            byteBuf.writeBytes(body.toString().getBytes(Charset.forName("UTF-8")));
            ws.send(StringUtils.changeReadableByteBuf(byteBuf));
            return true;
        } catch (Exception e) {
            Logger.e("ChatRoomManager send " + channel + "/" + child + " failed " + e.getMessage());
            return false;
        }
    }

    // ---------------------------------------------------------------- login

    /** Signs the socket in with the saved token (right after it opens). */
    public static void login() {
        JsonObject body = new JsonObject();
        // Uses the separate login_token preference; send itself only checks that user_id is set.
        body.addProperty("token", SharedPreferenceUtil.getString("login_token"));
        send(10000, 1, body);
    }

    // ---------------------------------------------------------------- chats (private, stranger, group)

    /**
     * Opens a chat; sort 1 private, 3 stranger, 2/4/5 groups (targetId is then the group id). It is the open
     * chat's sort from now on, also when a chat turns from private to stranger or back.
     */
    public static void joinChatRoom(int sort, String targetId) {
        // Stored before sending and kept even if send drops the frame, so later chat sends without
        // a sort use this value.
        ChatManager.getInstance().mChatType = sort;
        JsonObject body = new JsonObject();
        body.addProperty("sort", sort);
        body.addProperty("targetId", targetId);
        send(10002, 0, body);
    }

    /**
     * Sends the same sort and targetId as joinChatRoom but leaves ChatManager.mChatType as it is,
     * so the last joined sort stays in effect.
     */
    public static void leavelChat(int sort, String targetId) {
        JsonObject body = new JsonObject();
        body.addProperty("sort", sort);
        body.addProperty("targetId", targetId);
        send(10002, 3, body);
    }

    /**
     * Common fields of every 10002/1 chat message; each caller adds the one payload field that
     * matches messageType.
     */
    private static JsonObject chatMessage(int sort, String messageId, String targetId, int messageType) {
        JsonObject body = new JsonObject();
        body.addProperty("sort", sort);
        body.addProperty("targetId", targetId);
        body.addProperty("messageId", messageId);
        body.addProperty("messageType", messageType);
        return body;
    }

    /** The sort of the chat open in ChatManager (3 in a stranger chat), else 1 (private). */
    private static int openChatSort() {
        // Zero or below falls back to 1; for example mChatType 0 before any chat is joined gives
        // sort 1, while mChatType 3 gives 3.
        return ChatManager.getInstance().mChatType > 0 ? ChatManager.getInstance().mChatType : 1;
    }

    public static boolean chatSendText(String messageId, String targetId, String content) {
        // To reach a chat other than the one opened by joinChatRoom, use the overload that takes a
        // sort.
        return chatSendText(messageId, targetId, content, openChatSort());
    }

    public static boolean chatSendText(String messageId, String targetId, String content, int sort) {
        JsonObject body = chatMessage(sort, messageId, targetId, 0);
        body.addProperty("message", content);
        return send(10002, 1, body);
    }

    /** Sends a picture; returns {width, height}, both "0" when it could not be sent. */
    public static String[] chatSendPicture(String messageId, String targetId, String path) {
        // Same path as chatGroupSendPicture; only the sort comes from openChatSort and the size is
        // turned into strings.
        int[] size = sendChatPicture(openChatSort(), messageId, targetId, path);
        return new String[]{String.valueOf(size[0]), String.valueOf(size[1])};
    }

    /** Sends a voice message; returns its length in seconds, 0 when it could not be sent. */
    public static int chatSendAudio(String messageId, String targetId, String path) {
        return sendChatAudio(openChatSort(), messageId, targetId, path);
    }

    /**
     * messageType 1 marks the emoji payload carried in emojiInfo.
     */
    public static boolean sendChatEnjoyMessage(String messageId, String animUrl, String emName, int sort, String targetId) {
        JsonObject body = chatMessage(sort, messageId, targetId, 1);
        body.add("emojiInfo", emojiInfo(animUrl, emName));
        return send(10002, 1, body);
    }

    public static boolean chatGroupSendText(int sort, String messageId, String groupId, String content) {
        // Same frame as a private text; only the sort marks it as a group, and groupId goes into
        // targetId.
        return chatSendText(messageId, groupId, content, sort);
    }

    /** Sends a picture to a group; returns {width, height}, both 0 when it could not be sent. */
    public static int[] chatGroupSendPicture(int sort, String messageId, String groupId, String path) {
        return sendChatPicture(sort, messageId, groupId, path);
    }

    public static int chatGroupSendAudio(int sort, String messageId, String groupId, String path) {
        return sendChatAudio(sort, messageId, groupId, path);
    }

    /**
     * Returns {0, 0} both when the picture cannot be read and when send fails, so callers cannot
     * tell the two apart.
     */
    private static int[] sendChatPicture(int sort, String messageId, String targetId, String path) {
        JsonObject imageInfo = pictureInfo(path);
        if (imageInfo == null) {
            return new int[]{0, 0};
        }
        JsonObject body = chatMessage(sort, messageId, targetId, 2);
        body.add("imageInfo", imageInfo);
        if (!send(10002, 1, body)) {
            return new int[]{0, 0};
        }
        // Width and height are those of the image actually sent, which may be the compressed copy
        // rather than the original file.
        return new int[]{imageInfo.get("width").getAsInt(), imageInfo.get("height").getAsInt()};
    }

    private static int sendChatAudio(int sort, String messageId, String targetId, String path) {
        // Both are read before either is checked; a recording whose duration is unknown or rounds
        // to 0 is never sent.
        byte[] bytes = readFile(path);
        int duration = audioSeconds(path);
        if (bytes == null || duration == 0) {
            return 0;
        }
        JsonObject voiceInfo = new JsonObject();
        // NO_WRAP gives one unbroken Base64 string with no line breaks inside the JSON value.
        voiceInfo.addProperty("voiceFile", Base64.encodeToString(bytes, Base64.NO_WRAP));
        voiceInfo.addProperty("voiceExt", FileUtils.getFileExtension(path));
        voiceInfo.addProperty("duration", duration);
        JsonObject body = chatMessage(sort, messageId, targetId, 3);
        body.add("voiceInfo", voiceInfo);
        // The duration is returned only when the frame was handed to the socket, 0 otherwise.
        return send(10002, 1, body) ? duration : 0;
    }

    /** Marks a received voice message as listened to (sort 1 private, 4 group). */
    public static void readAudio(int sort, String userId, int recordId) {
        // The user or group id goes into targetId, which lets readAudioGroup reuse this method
        // unchanged.
        JsonObject body = new JsonObject();
        body.addProperty("sort", sort);
        body.addProperty("targetId", userId);
        body.addProperty("recordId", recordId);
        send(10002, 5, body);
    }

    public static void readAudioGroup(int sort, String groupId, int recordId) {
        readAudio(sort, groupId, recordId);
    }

    /** Accepts a game invitation of a chat message. */
    public static void accectGame(String messageId, int userId, int gameCode, int recordId) {
        JsonObject body = new JsonObject();
        body.addProperty("messageId", messageId);
        body.addProperty("userId", userId);
        body.addProperty("gameCode", gameCode);
        body.addProperty("recordId", recordId);
        send(10002, 11, body);
    }

    /** Accepts an invitation to a game with more players. */
    public static void accectGameMore(int recordId) {
        JsonObject body = new JsonObject();
        body.addProperty("recordId", recordId);
        send(10002, 13, body);
    }

    /** An action on a play-companion order shown in the chat (accept, refuse, finish, appeal ...). */
    public static void chatOrderOp(int recordId, int userId, String orderNo, int operate) {
        JsonObject body = new JsonObject();
        body.addProperty("recordId", recordId);
        body.addProperty("userId", userId);
        body.addProperty("orderNo", orderNo);
        body.addProperty("operate", operate);
        send(10002, 12, body);
    }

    /** Gives diamonds to a user, confirmed with the payment password. */
    public static void sendDiamond(String diamond, String targetUserId, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("diamond", diamond);
        body.addProperty("targetUserId", targetUserId);
        body.addProperty("password", password);
        send(10002, 15, body);
    }

    /** Answers or ends a voice call (state as the server's call states). */
    public static void callState(long toUserId, int state, long phoneRoomId) {
        JsonObject body = new JsonObject();
        body.addProperty("toUserId", toUserId);
        body.addProperty("state", state);
        body.addProperty("phoneRoomId", phoneRoomId);
        // Uses its own channel 30000, apart from chat (10002) and room (20001/20002) traffic.
        send(30000, 1, body);
    }

    // ---------------------------------------------------------------- voice rooms

    /** Announces entering the room; the server sends the enter message (20001/1) to everyone in it. */
    public static void enterRoomMessage(String roomId) {
        send(20001, 1, roomBody(roomId));
    }

    public static void leavelRoom(String roomId) {
        send(20001, 8, roomBody(roomId));
    }

    public static void sendText(String roomId, String content, String messageId) {
        JsonObject body = roomMessage(roomId, messageId, 0);
        body.addProperty("message", content);
        send(20001, 2, body);
    }

    public static void roomSendEmoji(String roomId, String animUrl, String emName, String messageId) {
        JsonObject body = roomMessage(roomId, messageId, 1);
        body.add("emojiInfo", emojiInfo(animUrl, emName));
        send(20001, 2, body);
    }

    /** Sends a picture to the room; a toast on the activity tells when it could not be sent. */
    public static void sendPicRoom(final Activity activity, String path, String roomId, String messageId) {
        // pictureInfo gives null for an empty path or an image that cannot be decoded or read;
        // then nothing is sent and the failure toast shows.
        JsonObject imageInfo = pictureInfo(path);
        boolean sent = false;
        if (imageInfo != null) {
            JsonObject body = roomMessage(roomId, messageId, 2);
            body.add("imageInfo", imageInfo);
            sent = send(20001, 2, body);
        }
        // Runs whether or not the send worked, so the temp folder is cleared after every attempt.
        FileUtils.deleteDir(FileUtils.getAvaliableFilePath(activity) + TEMP_DIR);
        if (!sent) {
            // runOnUiThread lets this method be called from a background thread while the toast
            // still shows on the main thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show("图片发送失败");
                }
            });
        }
    }

    /** Tells the room its info changed (name, notice, background ...). */
    public static void updateRoomInfo(int roomId) {
        // The int room id is sent as a string, the same form the String-taking room methods send.
        send(20001, 4, roomBody(String.valueOf(roomId)));
    }

    public static void updateRoomSeatMessage(int roomId, int type) {
        JsonObject body = roomBody(String.valueOf(roomId));
        body.addProperty("type", type);
        send(20001, 5, body);
    }

    /** A user was put on or taken off a seat. */
    public static void sendUpOrDownMC(String targetUserId, String roomId) {
        JsonObject body = roomBody(roomId);
        body.addProperty("targetUserId", targetUserId);
        send(20001, 6, body);
    }

    public static void updateMicStatus(int roomId, int userId, int targetUserId) {
        // userId and targetUserId go out as JSON numbers here, while sendUpOrDownMC sends
        // targetUserId as a string.
        JsonObject body = roomBody(String.valueOf(roomId));
        body.addProperty("userId", userId);
        body.addProperty("targetUserId", targetUserId);
        send(20001, 7, body);
    }

    public static void updateRoomQueueMc(int roomId) {
        send(20001, 9, roomBody(String.valueOf(roomId)));
    }

    /** Plays a face (dice, finger guessing ...) on the sender's seat; resultIndex is its outcome. */
    public static void sendEnjoy(String roomId, int userId, int faceType, int resultIndex) {
        JsonObject body = roomBody(roomId);
        body.addProperty("userId", userId);
        body.addProperty("faceType", faceType);
        body.addProperty("resultIndex", resultIndex);
        send(20002, 3, body);
    }

    /** Tells the room a manager was added (type 1) or removed (type 0). */
    public static void managerAddDelete(String roomId, String targetUserId, String targetNickName, int role, int type) {
        JsonObject body = roomBody(roomId);
        body.addProperty("targetUserId", targetUserId);
        body.addProperty("targetNickName", targetNickName);
        body.addProperty("role", role);
        body.addProperty("type", type);
        send(20002, 9, body);
    }

    /** Answers a seat request or invitation: agree 1, refuse 0. */
    public static void roomUpMicAgree(SocketRoomUpMic upMic, int agree) {
        // No roomId in this body: the requester and seat from upMic identify the request being
        // answered.
        JsonObject body = new JsonObject();
        body.addProperty("sendUserId", upMic.sendUserId);
        body.addProperty("seatId", upMic.seatId);
        body.addProperty("type", upMic.type);
        body.addProperty("agree", agree);
        send(20002, 11, body);
    }

    /** An interaction animation from one seat to another. */
    public static void sendInterAction(SocketInteractionBean bean, String roomId) {
        JsonObject body = roomBody(roomId);
        body.addProperty("faceName", bean.faceName);
        body.addProperty("fromUserId", bean.fromUserId);
        body.addProperty("toUserId", bean.toUserId);
        body.addProperty("senderMicIndex", bean.senderMicIndex);
        body.addProperty("receiverMicIndex", bean.receiverMicIndex);
        send(20002, 16, body);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject roomBody(String roomId) {
        // Base of every room frame; roomId is always a JSON string, even when the caller had an
        // int.
        JsonObject body = new JsonObject();
        body.addProperty("roomId", roomId);
        return body;
    }

    private static JsonObject roomMessage(String roomId, String messageId, int messageType) {
        JsonObject body = roomBody(roomId);
        body.addProperty("messageId", messageId);
        body.addProperty("messageType", messageType);
        return body;
    }

    private static JsonObject emojiInfo(String animUrl, String emName) {
        JsonObject emojiInfo = new JsonObject();
        emojiInfo.addProperty("animURL", animUrl);
        emojiInfo.addProperty("emName", emName);
        return emojiInfo;
    }

    /**
     * The picture as sent: GIFs as they are, others as IOUtil.compressImage's JPEG of at most
     * 1280 px a side (deleted once read). Null when the file cannot be read.
     */
    private static JsonObject pictureInfo(String path) {
        // An empty or null path returns null before the file system is touched.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String sent = IOUtil.compressImage(path);
        MarxWH size = IOUtil.getImageOutMarx_W_H(sent);
        // A width or height of 0 means the image could not be measured, so the file is not read
        // and the method returns null.
        byte[] bytes = size.width > 0 && size.height > 0 ? readFile(sent) : null;
        // The compressed copy is deleted only when it is a different file, so the caller's
        // original, or a GIF passed through as it is, is kept.
        if (!sent.equals(path)) {
            new File(sent).delete();
        }
        if (bytes == null) {
            return null;
        }
        JsonObject imageInfo = new JsonObject();
        imageInfo.addProperty("imageFile", Base64.encodeToString(bytes, Base64.NO_WRAP));
        // The extension comes from the file actually sent, which after compression may differ from
        // the original's.
        imageInfo.addProperty("imageExt", FileUtils.getFileExtension(sent));
        imageInfo.addProperty("width", size.width);
        imageInfo.addProperty("height", size.height);
        return imageInfo;
    }

    /** Length of the recording in whole seconds (rounded up), 0 when unknown. */
    private static int audioSeconds(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Rounds up: 1500 ms gives (1500 + 999) / 1000 = 2, 1000 ms gives 1, and 0 ms gives 0,
            // which sendChatAudio treats as not sendable.
            return TextUtils.isEmpty(millis) ? 0 : (int) ((Long.parseLong(millis) + 999) / 1000);
        } catch (Exception e) {
            Logger.e("audio length of " + path + " unknown " + e.getMessage());
            return 0;
        } finally {
            // Release is always attempted, and its own failure is only printed so it cannot
            // replace the returned length.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static byte[] readFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        // Missing paths and directories give null.
        if (!file.isFile()) {
            return null;
        }
        // The buffer is sized from file.length(), and the loop repeats read until the buffer is
        // full or the stream ends, since one read may return fewer bytes than asked for.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
