/*
 * A mutable bean for one annotation stroke, filled field by field through its setters and read
 * back through matching getters; with no constructor arguments, an unset field stays 0 or 0.0. No
 * setter checks a range or relates one field to another. The int codes for colour, size, type,
 * line type and operation are stored as given and not interpreted here.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * One annotation stroke on a shared screen: who drew it, colour, size, type, line and operation type,
 * its corners and the resolution it was drawn at.
 */
public class ScreenLableAttr implements Serializable {
    private int labelterid;
    private int lablecolor;
    private int lablesize;
    private int labletype;
    private int linetype;
    private int operatetype;
    /**
     * The four corner values are doubles, unlike the int resolution fields below; nothing here
     * orders them, so a left-up point lying past the right-down point is stored as given, and a
     * reader must not assume the left-up x is the smaller.
     */
    private double leftuppoints_x;
    private double leftuppoints_y;
    private double rightdownpoints_x;
    private double rightdownpoints_y;
    /**
     * resolution_x and resolution_y are kept apart from the corners, and no scaling between the
     * two happens in this class, so a reader drawing at another size must relate them itself.
     */
    private int resolution_x;
    private int resolution_y;

    public int getLabelterid() {
        return labelterid;
    }

    public void setLabelterid(int labelterid) {
        this.labelterid = labelterid;
    }

    public int getLablecolor() {
        return lablecolor;
    }

    public void setLablecolor(int lablecolor) {
        this.lablecolor = lablecolor;
    }

    public int getLablesize() {
        return lablesize;
    }

    public void setLablesize(int lablesize) {
        this.lablesize = lablesize;
    }

    public int getLabletype() {
        return labletype;
    }

    public void setLabletype(int labletype) {
        this.labletype = labletype;
    }

    public int getLinetype() {
        return linetype;
    }

    public void setLinetype(int linetype) {
        this.linetype = linetype;
    }

    public int getOperatetype() {
        return operatetype;
    }

    public void setOperatetype(int operatetype) {
        this.operatetype = operatetype;
    }

    public double getLeftuppoints_x() {
        return leftuppoints_x;
    }

    public void setLeftuppoints_x(double leftuppoints_x) {
        this.leftuppoints_x = leftuppoints_x;
    }

    public double getLeftuppoints_y() {
        return leftuppoints_y;
    }

    public void setLeftuppoints_y(double leftuppoints_y) {
        this.leftuppoints_y = leftuppoints_y;
    }

    public double getRightdownpoints_x() {
        return rightdownpoints_x;
    }

    public void setRightdownpoints_x(double rightdownpoints_x) {
        this.rightdownpoints_x = rightdownpoints_x;
    }

    public double getRightdownpoints_y() {
        return rightdownpoints_y;
    }

    public void setRightdownpoints_y(double rightdownpoints_y) {
        this.rightdownpoints_y = rightdownpoints_y;
    }

    public int getResolution_x() {
        return resolution_x;
    }

    public void setResolution_x(int resolution_x) {
        this.resolution_x = resolution_x;
    }

    public int getResolution_y() {
        return resolution_y;
    }

    public void setResolution_y(int resolution_y) {
        this.resolution_y = resolution_y;
    }
}
