/*
 * Stand-in for the Shumei real-time ASR SDK (not served), com.ishumei.smrtasr.SessionConfig: the
 * settings of one recognition session, passed to SmRtAsrClient.startSession. The app's
 * SmRtAsrClient only passes it on, so it has no members here.
 */
package com.ishumei.smrtasr;

public class SessionConfig {
}
