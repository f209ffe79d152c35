/*
 * Stand-in for the Shumei real-time ASR SDK (not served), com.ishumei.smrtasr.a.b: holds the SDK's
 * one logger, a, as SmRtAsrClient uses it.
 */
package com.ishumei.smrtasr.a;

public class b {
    public static final com.ishumei.smrtasr.c.b a = new com.ishumei.smrtasr.c.b();
}
