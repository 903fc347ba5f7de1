/*
 * Data holder for the header of an internal message: an int action, the endpoint, the sender and
 * receiver, an id and a schema, each with a getter and setter. toString prints every field for
 * logs, with the string fields in quotes.
 */
package org.fenratia.huijian.hd.basemodule.entry;

/**
 * Header of an internal message: what it asks for (action), on which endpoint, from whom to whom.
 */
public class Header {
    private int action;
    private String endpoint;
    private String from;
    private String to;
    private String id;
    private String schema;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    @Override
    public String toString() {
        // A null string field prints as 'null' in quotes, so a null field and the text "null" look
        // the same.
        return "Header{" + "action=" + action + ", endpoint='" + endpoint + '\'' + ", from='" + from + '\''
                + ", to='" + to + '\'' + ", id='" + id + '\'' + ", schema='" + schema + '\'' + '}';
    }
}
