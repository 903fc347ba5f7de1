/*
 * A video source entry with name, id, live flag and priority, exposed both as public fields and
 * through accessors; it is serializable, cloneable and sorts by priority.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

public class SRSourceInfo implements Serializable, Comparable<SRSourceInfo> ,Cloneable{

    //用于显示的source name
    public String name;
    //源ID
    public int srcid;
    //源是否在播放码流
    public boolean isOnLive;
    //优先级权重：是分屏时将大屏队列的终端ID放在前面，
    //还有一个是终端入会的时候主动呼叫，这时优先级比较高
    //取值[1,100]，权重越大，表示优先级越高
    public int priority;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // All fields are primitives or an immutable String, so the shallow Object.clone copy is
        // independent.
        return super.clone();
    }

    public boolean getIsOnLive() {
        return isOnLive;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public int getSrcid() {
        return srcid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnLive(boolean onLive) {
        isOnLive = onLive;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSrcid(int srcid) {
        this.srcid = srcid;
    }

    @Override
    public String toString() {
        return "SRSourceInfo{" +
                "priority=" + priority +
                ", isOnLive=" + isOnLive +
                ", srcid=" + srcid +
                ", name='" + name + '\'' +
                '}';
    }

    //按优先级从小到大排序
    @Override
    public int compareTo(SRSourceInfo sourceInfo) {
       // Subtracting priorities gives a negative result when this one is lower, so sorting puts
       // low priority first: priorities 80 and 10 give 10-80=-70, placing 10 ahead.
       return this.priority - sourceInfo.getPriority();
    }
}
