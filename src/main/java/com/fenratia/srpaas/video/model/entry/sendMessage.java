package com.fenratia.srpaas.video.model.entry;

/**
 * The JSON body of a chat message (Gson names the fields as the receiver reads them: message,
 * type, to_suid, from_suid). type 1 goes to everyone, 0 to one user.
 */
public class sendMessage {
    private String message;
    private int type;
    private int to_suid;
    private int from_suid;

    public sendMessage(String message, int type, int to_suid, int from_suid) {
        this.message = message;
        this.type = type;
        this.to_suid = to_suid;
        this.from_suid = from_suid;
    }
}
