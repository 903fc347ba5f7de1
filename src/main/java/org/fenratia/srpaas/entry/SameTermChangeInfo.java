package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * Another terminal of the same account joined the meeting.
 */
public class SameTermChangeInfo implements Serializable {
}
