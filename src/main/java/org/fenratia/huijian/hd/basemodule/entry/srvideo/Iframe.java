/*
 * Holds a terminal id and a sub-stream id as an I-frame request parameter; equals and hashCode
 * both use the two ints, so instances can serve as map keys or set members.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo;

import java.io.Serializable;

/****************************************请求I 帧参数**********************************************/
public class Iframe implements Serializable {
	/**
	 * 源码ID
	 */
	private int termid = -1;
	private int videoid = 0;

    public Iframe() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null and accepts subclasses.
        if (!(o instanceof Iframe)) {
            return false;
        }
        Iframe entity = (Iframe) o;
        return (termid == entity.termid)
                && videoid == entity.videoid;
    }

    @Override
    public int hashCode() {
        // Example: termid 2 and videoid 5 give 31*2+5 = 67.
        return 31 * termid + videoid;
    }

    public int getTermid() {
		return termid;
	}

	public int getVideoid() {
		return videoid;
	}

	public void setTermid(int termid) {
		this.termid = termid;
	}

	public void setVideoid(int videoid) {
		this.videoid = videoid;
	}

	@Override
	public String toString() {
		return "Iframe{" +
				"termid=" + termid +
				", videoid=" + videoid +
				'}';
	}

    public Iframe(int termid, int videoid) {
        this.termid = termid;
        this.videoid = videoid;
    }
}
