/*
 * Serializable wrapper around a string-keyed map of arbitrary values; the getter and setter pass
 * the same map reference without copying.
 */
package com.ralrorex.dingding.network.bean;

import java.io.Serializable;
import java.util.Map;

public class ForwardMapBean implements Serializable {
    private Map<String, Object> forwardMap;

    public Map<String, Object> getForwardMap() {
        return forwardMap;
    }

    public void setForwardMap(Map<String, Object> forwardMap) {
        this.forwardMap = forwardMap;
    }
}
