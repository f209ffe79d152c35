/*
 * Plain data holder describing one room: identity, display assets, music, notice, seat list,
 * ranking, owner, lock and password, game info, live times and counters. It has no logic, with one
 * getter and setter per field, so values are only what a caller or a deserializer puts in. Several
 * values are numeric flags stored as int, as the sample block shows with isFollow 0 and
 * isBanScreen 1. Nested types such as MicStatus, RoomContributeBean.DataBean, RoomMaster and
 * RoomGameInfo are held by reference, so changes made through them show up in this bean.
 */
package com.ralrorex.dingding.network.bean;

import com.ralrorex.dingding.model.bean.room.MicStatus;

import java.util.List;

public class RoomInfoBean {
    /**
     * name :
     * coverUrl :
     * backgroundUrl :
     * musicUrl :
     * themeName :
     * notice :
     * startTime :
     * isFollow : 0
     * onNum : 0
     * isOnSeat : 0
     * role : 0
     * micMode : 0
     * isBanScreen : 1
     * seatList : [{"seatNum":1,"userId":1,"isMute":1},{"seatNum":2,"userId":1,"isMute":1},{"seatNum":3,"userId":1,"isMute":1},{"seatNum":4,"userId":1,"isMute":1},{"seatNum":5,"userId":1,"isMute":1},{"seatNum":6,"userId":1,"isMute":1},{"seatNum":7,"userId":1,"isMute":1},{"seatNum":8,"userId":1,"isMute":1}]
     */

    private int roomId;
    /**
     * Kept as a separate value from roomId; the class does not derive either one from the other.
     */
    private int roomNum;
    private String name;
    private String coverUrl;
    private String backgroundUrl;
    private String musicUrl;
    private String themeName;
    private String notice;
    /**
     * Int flag, not boolean, so any int can be stored; the class does not limit it to 0 or 1.
     */
    private int isFollow;
    /**
     * Stored as given and never checked against the length of seatList.
     */
    private int onNum;
    private int isOnSeat;
    private int role;
    private int micMode;
    private int isBanScreen;
    /**
     * Times are held as raw Strings; nothing here parses or compares them, so the format is
     * whatever the source sends.
     */
    private String startTime;
    /**
     * Null until set; getSeatList returns this same list, not a copy, so a caller that edits it
     * changes the room data.
     */
    private List<MicStatus> seatList;
    private String musicName;
    private String playMusicUserIcon;
    private int heat;
    private int roomType;
    private String noticeContent;
    private String roomTypeUrl;
    /**
     * Reuses the item type of RoomContributeBean, so a change to that class changes what this list
     * holds.
     */
    private List<RoomContributeBean.DataBean> charmRanking;
    private int isCharm;
    /**
     * The only boolean field here; its accessors follow the isX and setX form rather than getIsX,
     * unlike the int flags around it.
     */
    private boolean isHide;
    private RoomMaster roomMaster;
    /**
     * Held as a plain String and returned by getPassword as it is; no checking or transforming
     * happens in this class.
     */
    private String password;
    private int isLock;
    /**
     * A long, while roomId and userId-style fields here are int, so values over the int range fit
     * here and not there.
     */
    private long roomCaptain;
    private int player;
    private int isGame;
    /**
     * Stored separately from the isGame int flag; the class does not keep the two consistent.
     */
    private RoomGameInfo gameInfo;
    private String endTime;
    /**
     * Four live-time Strings plus endTime sit side by side; none is computed from the others.
     */
    private String liveTime;
    private String liveTimeStart;
    private String liveTimeEnd;
    private String liveTopic;
    /**
     * beatingHeart and beatingTotal are longs and unrelated in code; no ratio or total is worked
     * out here.
     */
    private long beatingHeart;
    private long beatingTotal;
    private int isMicBattle;
    private int drawScreenStatus;
    /**
     * Another room id kept apart from roomId and roomNum; nothing here links the three.
     */
    private int goldenRoomId;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getOnNum() {
        return onNum;
    }

    public void setOnNum(int onNum) {
        this.onNum = onNum;
    }

    public int getIsOnSeat() {
        return isOnSeat;
    }

    public void setIsOnSeat(int isOnSeat) {
        this.isOnSeat = isOnSeat;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getMicMode() {
        return micMode;
    }

    public void setMicMode(int micMode) {
        this.micMode = micMode;
    }

    public int getIsBanScreen() {
        return isBanScreen;
    }

    public void setIsBanScreen(int isBanScreen) {
        this.isBanScreen = isBanScreen;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the stored list itself, so null comes back when no seat list was set.
     */
    public List<MicStatus> getSeatList() {
        return seatList;
    }

    public void setSeatList(List<MicStatus> seatList) {
        this.seatList = seatList;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getPlayMusicUserIcon() {
        return playMusicUserIcon;
    }

    public void setPlayMusicUserIcon(String playMusicUserIcon) {
        this.playMusicUserIcon = playMusicUserIcon;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getRoomTypeUrl() {
        return roomTypeUrl;
    }

    public void setRoomTypeUrl(String roomTypeUrl) {
        this.roomTypeUrl = roomTypeUrl;
    }

    /**
     * Returns the stored list itself, null when unset.
     */
    public List<RoomContributeBean.DataBean> getCharmRanking() {
        return charmRanking;
    }

    public void setCharmRanking(List<RoomContributeBean.DataBean> charmRanking) {
        this.charmRanking = charmRanking;
    }

    public int getIsCharm() {
        return isCharm;
    }

    public void setIsCharm(int isCharm) {
        this.isCharm = isCharm;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public int getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * Reads the boolean field directly; it is false until setHide is called.
     */
    public boolean isHide() {
        return isHide;
    }

    /**
     * Assigns the field without the this prefix because the parameter is named hide, not isHide.
     */
    public void setHide(boolean hide) {
        isHide = hide;
    }

    public RoomMaster getRoomMaster() {
        return roomMaster;
    }

    public void setRoomMaster(RoomMaster roomMaster) {
        this.roomMaster = roomMaster;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    /**
     * Returns the long owner value as it was set, 0 by default.
     */
    public long getRoomCaptain() {
        return roomCaptain;
    }

    public void setRoomCaptain(long roomCaptain) {
        this.roomCaptain = roomCaptain;
    }

    public int getPlayer() {
        return player;
    }

    public void setPlayer(int player) {
        this.player = player;
    }

    /**
     * Returns the nested game info by reference, null until set.
     */
    public RoomGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(RoomGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public int getIsGame() {
        return isGame;
    }

    public void setIsGame(int isGame) {
        this.isGame = isGame;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLiveTopic() {
        return liveTopic;
    }

    public void setLiveTopic(String liveTopic) {
        this.liveTopic = liveTopic;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getLiveTimeStart() {
        return liveTimeStart;
    }

    public void setLiveTimeStart(String liveTimeStart) {
        this.liveTimeStart = liveTimeStart;
    }

    public String getLiveTimeEnd() {
        return liveTimeEnd;
    }

    public void setLiveTimeEnd(String liveTimeEnd) {
        this.liveTimeEnd = liveTimeEnd;
    }

    public long getBeatingHeart() {
        return beatingHeart;
    }

    public void setBeatingHeart(long beatingHeart) {
        this.beatingHeart = beatingHeart;
    }

    public long getBeatingTotal() {
        return beatingTotal;
    }

    public void setBeatingTotal(long beatingTotal) {
        this.beatingTotal = beatingTotal;
    }

    public int getIsMicBattle() {
        return isMicBattle;
    }

    public void setIsMicBattle(int isMicBattle) {
        this.isMicBattle = isMicBattle;
    }

    public int getDrawScreenStatus() {
        return drawScreenStatus;
    }

    public void setDrawScreenStatus(int drawScreenStatus) {
        this.drawScreenStatus = drawScreenStatus;
    }

    public int getGoldenRoomId() {
        return goldenRoomId;
    }

    public void setGoldenRoomId(int goldenRoomId) {
        this.goldenRoomId = goldenRoomId;
    }
}
