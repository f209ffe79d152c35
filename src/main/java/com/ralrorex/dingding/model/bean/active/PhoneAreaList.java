/*
 * Holds two lists of PhoneArea entries, one under hot and one under attribution.
 */
package com.ralrorex.dingding.model.bean.active;

import java.util.List;

public class PhoneAreaList {

    public List<PhoneArea> hot;

    public List<PhoneArea> attribution;

}
