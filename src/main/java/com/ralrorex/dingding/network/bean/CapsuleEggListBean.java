/*
 * Carries no prize fields itself; its only member is an empty nested type.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Capsule egg prizes.
 */
public class CapsuleEggListBean {

    public static class DataBean {

    }
}
