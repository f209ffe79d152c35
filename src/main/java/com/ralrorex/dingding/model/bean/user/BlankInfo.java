/*
 * Bank card details: the holder's name, card number, bank name, logos and area.
 */
package com.ralrorex.dingding.model.bean.user;

import java.io.Serializable;

public class BlankInfo implements Serializable{
    public String trueName;
    public String bankNo;
    public String bankName;
    public String bigBankLogo;
    public String littleBankLogo;
    public String fromArea;
}
