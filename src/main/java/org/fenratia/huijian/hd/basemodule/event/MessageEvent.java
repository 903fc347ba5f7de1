/*
 * Event object posted on the EventBus by EventBusHander. Subscribers tell events apart by handle
 * and endpoint and then read whichever payload was filled: the string, boolean, int or Object.
 * Fields that were never set keep their Java defaults (null, false or 0), so a subscriber must
 * know which payload to expect for a given handle.
 */
package org.fenratia.huijian.hd.basemodule.event;

public class MessageEvent {

    /**
     * Every constructor except the single-handle one and the six-argument one leaves this default
     * in place.
     */
    private String handle = "default_endpoint";
    private String endpoint;
    private String message;
    private boolean messageBoolean;
    private int messageInt;
    private Object object;

    public MessageEvent(){
    }

    public MessageEvent(String handle){
        this.handle = handle;
    }

    /**
     * This constructor keeps the default handle and leaves the endpoint null.
     */
    public MessageEvent(String message, int value){
        this.message = message;
        this.messageInt = value;
    }

    /**
     * Every field is taken as given, so passing null here yields a null handle.
     */
    public MessageEvent(String handle, String endpoint, String message, boolean messageBoolean, int messageInt, Object object){
        this.handle = handle;
        this.endpoint = endpoint;
        this.message = message;
        this.messageBoolean = messageBoolean;
        this.messageInt = messageInt;
        this.object = object;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getHandle() {
        return handle;
    }

    public String getMessage() {
        return message;
    }

    public boolean isMessageBoolean() {
        return messageBoolean;
    }

    public int getMessageInt() {
        return messageInt;
    }

    public Object getObject() {
        return object;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageBoolean(boolean messageBoolean) {
        this.messageBoolean = messageBoolean;
    }

    public void setMessageInt(int messageInt) {
        this.messageInt = messageInt;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
