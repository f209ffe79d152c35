package com.ralrorex.dingding.model.bean.user;

import java.io.Serializable;

public class ConvertData implements Serializable{
    /**
     * Amounts are held as long.
     */
    public long consumeConvert;//消费兑换 ， 人币转换 就好
    public long withdrawRmb; //提现转换， 乐币转换 就好
    public String userConvert;
}
