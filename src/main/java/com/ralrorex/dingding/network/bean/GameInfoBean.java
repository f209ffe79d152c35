/*
 * Game details holder with private fields behind getters and setters: name, link, cover, assets
 * URL, numeric code, mode, source and victories, a rules array and two other game URLs.
 */
package com.ralrorex.dingding.network.bean;

public class GameInfoBean {
    private String gameName;
    private String gameLink;
    private int gameCode;
    private String gameCover;
    /**
     * Its accessors are named getAssetsURL and setAssetsURL, so bean tools that derive property
     * names from accessors see assetsURL, not assetsUrl.
     */
    private String assetsUrl;
    private int gameMode;
    /**
     * Null until set; nothing here supplies an empty default.
     */
    private String[] rulesList;
    private int gameSource;//游戏来源
    private int victories;
    private String commonUrl;//通用游戏地址
    private String thirdPartyUrl;//第三方游戏地址


    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameLink() {
        return gameLink;
    }

    public void setGameLink(String gameLink) {
        this.gameLink = gameLink;
    }

    public int getGameCode() {
        return gameCode;
    }

    public void setGameCode(int gameCode) {
        this.gameCode = gameCode;
    }

    public String getGameCover() {
        return gameCover;
    }

    public void setGameCover(String gameCover) {
        this.gameCover = gameCover;
    }

    public String getAssetsURL() {
        return assetsUrl;
    }

    public void setAssetsURL(String assetsUrl) {
        this.assetsUrl = assetsUrl;
    }

    public int getGameMode() {
        return gameMode;
    }

    public void setGameMode(int gameMode) {
        this.gameMode = gameMode;
    }

    /**
     * Returns the array itself, so changes made by the caller show up in this object.
     */
    public String[] getRulesList() {
        return rulesList;
    }

    /**
     * Stores the given array reference as is.
     */
    public void setRulesList(String[] rulesList) {
        this.rulesList = rulesList;
    }

    public int getVictories() {
        return victories;
    }

    public void setVictories(int victories) {
        this.victories = victories;
    }

    public String getCommonUrl() {
        return commonUrl;
    }

    public void setCommonUrl(String commonUrl) {
        this.commonUrl = commonUrl;
    }

    public int getGameSource() {
        return gameSource;
    }

    public void setGameSource(int gameSource) {
        this.gameSource = gameSource;
    }

    public String getThirdPartyUrl() {
        return thirdPartyUrl;
    }

    public void setThirdPartyUrl(String thirdPartyUrl) {
        this.thirdPartyUrl = thirdPartyUrl;
    }
}
