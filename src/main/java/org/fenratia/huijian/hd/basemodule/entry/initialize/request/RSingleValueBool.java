/*
 * Wraps a single boolean that the no-argument constructor leaves false until setValue runs. The
 * getter is named isValue, following the bean pattern for boolean properties.
 */
package org.fenratia.huijian.hd.basemodule.entry.initialize.request;

/**
 * A message that carries one boolean value.
 */
public class RSingleValueBool {
    private boolean value;

    public RSingleValueBool() {
    }

    public RSingleValueBool(boolean value) {
        this.value = value;
    }

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "RSingleValueBool{" +
                "value=" + value +
                '}';
    }
}
