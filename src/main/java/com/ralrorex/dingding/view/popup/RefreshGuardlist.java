/*
 * Empty class; it declares no fields, methods or behaviour.
 */
package com.ralrorex.dingding.view.popup;

public class RefreshGuardlist {
}
