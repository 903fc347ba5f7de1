/*
 * Holds one camera operation as three ints: an operation type, its value and a protocol type. Each
 * stays zero until set.
 */
package org.fenratia.huijian.hd.basemodule.entry.capture;

public class PtzEntry {

    private int type;// 摄像头操作类型
    private int value;
    private int protocol_type;// 协议类型

    public int getProtocol_type() {
        return protocol_type;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public void setProtocol_type(int protocol_type) {
        this.protocol_type = protocol_type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "PtzEntry{" +
                "type=" + type +
                ", value=" + value +
                ", protocol_type=" + protocol_type +
                '}';
    }
}
