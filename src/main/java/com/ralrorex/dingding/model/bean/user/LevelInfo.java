package com.ralrorex.dingding.model.bean.user;

import java.io.Serializable;

public class LevelInfo implements Serializable {

    /**
     * threshold is the value needed for the next level.
     */
    public String nickName;
    public int userId;
    public int level; //用户等级
    public int levelType; //用户等级类型
    public int experience;//用户经验值
    public int nextLevel;//下一等级
    public String iconURL; //等级图标
    public String levelName;//当前等级名称
    public String nextName;//下一级等级名称
    public int threshold; //升级所需数值
    public int charmLevel; //魅力等级
    public int wealthLevel; //财富等级

}
