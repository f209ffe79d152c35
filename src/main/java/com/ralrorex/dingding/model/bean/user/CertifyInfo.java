/*
 * Certification session: its id, its URL and whether it succeeded.
 */
package com.ralrorex.dingding.model.bean.user;

import java.io.Serializable;

public class CertifyInfo implements Serializable {

    public String certifyId;
    public String certifyUrl;
    public boolean certifyResult;
}
