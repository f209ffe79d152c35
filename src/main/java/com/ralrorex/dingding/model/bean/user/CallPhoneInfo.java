/*
 * Carries one phone identifier as a long.
 */
package com.ralrorex.dingding.model.bean.user;

import java.io.Serializable;

public class CallPhoneInfo implements Serializable {
    public long phoneId;
}
