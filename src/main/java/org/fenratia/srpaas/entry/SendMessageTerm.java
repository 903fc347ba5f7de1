package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * A receiver of a chat message.
 */
public class SendMessageTerm implements Serializable {
    private int termId;

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }
}
