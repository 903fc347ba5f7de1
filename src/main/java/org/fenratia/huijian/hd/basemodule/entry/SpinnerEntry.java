package org.fenratia.huijian.hd.basemodule.entry;

/**
 * One item of a picker: the text shown and its value.
 */
public class SpinnerEntry {
    private String title;
    private int value;

    public SpinnerEntry(String title, int value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
