/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralrorex.dingding.socketmanager;

public class SplashLink {
}
