/*
 * Details of a play-service order: payment and amounts, skill, schedule, the people involved, and
 * service, review and payment status.
 */
package com.ralrorex.dingding.model.bean.user;

import java.io.Serializable;

public class PlayOrderInfo implements Serializable {

    /**
     * 付款金额
     */
    public int payAmount;

    /**
     * 技能名称
     */
    public String skillName;

    /**
     * 接单时间
     */
    public String receiveTime;

    /**
     * 小时数
     */
    public int orderTime;

    /**
     * 订单号
     */
    public String orderNo;

    /**
     * 服务方式
     */
    public int serviceType;

    public int sex;

    public String nickName;
    /**
     * 预约开始时间
     */
    public String startTime;
    /**
     * 代练userID
     */
    public String playUserId;

    /**
     * 服务状态
     */
    public int serviceStatus;

    /**
     * 下单开始
     */
    public String ctime;

    /**
     * Skill image address, apart from the thumbUrl field below.
     */
    public String skillUrl;

    /**
     * 金额
     */
    public int orderAmount;

    /**
     * 记录ID，投诉传参使用
     */
    public int recordId;

    public String thumbUrl;

    /**
     * 服务结束时间
     */
    public String endTime;

    /**
     * Skill type is held as text, unlike the numeric serviceType.
     */
    public String skillType;

    /**
     * 是否已评价：0-未评价；1-已评价
     */
    public int orderNum;
    /**
     * Numeric user id, while playUserId above is kept as a String.
     */
    public int userId;

    /**
     * 付款状态, 1：已付款
     */
    public int payStatus;
}
