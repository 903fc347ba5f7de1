/*
 * Wraps a list of Iframe entries that starts null from the no-argument constructor. The setter
 * stores the caller's list itself, so later changes to that list show here.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo;

import java.io.Serializable;
import java.util.List;

/**
 * The videos a key frame is asked for.
 */
public class Iframes implements Serializable {
    private List<Iframe> terms;

    public Iframes() {
    }

    public List<Iframe> getTerms() {
        return terms;
    }

    public void setTerms(List<Iframe> terms) {
        this.terms = terms;
    }

    @Override
    public String toString() {
        return "Iframes{" +
                "terms=" + terms +
                '}';
    }
}
