/*
 * Serializable holder for a list of MicStatus entries, with no behavior of its own.
 */
package com.ralrorex.dingding.module.room;

import com.ralrorex.dingding.model.bean.room.MicStatus;

import java.io.Serializable;
import java.util.List;

public class MicIndexInfo implements Serializable {
    public List<MicStatus> statusList;
}
