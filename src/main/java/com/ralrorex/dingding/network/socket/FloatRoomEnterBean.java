package com.ralrorex.dingding.network.socket;

/**
 * Not Serializable, which matters when it travels inside SocketRoomEnterBean.
 */
public class FloatRoomEnterBean {
    public String styleAlias;
    public String styleUrl;
    public int styleType;

    /**
     * 悬浮框类
     * @param styleAlias 展示信息
     * @param styleUrl 图片地址
     * @param styleType 展示样式
     */
    public FloatRoomEnterBean(String styleAlias, String styleUrl, int styleType) {
        this.styleAlias = styleAlias;
        this.styleUrl = styleUrl;
        this.styleType = styleType;
    }
}
