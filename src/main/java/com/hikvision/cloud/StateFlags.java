/*
 * Two int constants naming an idle state (0) and an active state (1).
 */
package com.hikvision.cloud;

public class StateFlags {

    public static final int STATE_IDLE = 0;

    public static final int STATE_ACTIVE = 1;

}
