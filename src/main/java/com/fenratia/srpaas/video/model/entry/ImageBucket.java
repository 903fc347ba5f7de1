package com.fenratia.srpaas.video.model.entry;

import java.io.File;
import java.util.ArrayList;

/**
 * One album of the device: its folder and name, how many pictures it has, the first picture
 * (its cover), and its pictures once they have been scanned (isScanPhoto).
 */
public class ImageBucket {
    public File albumFolder;
    public String bucketName;
    public int count = 0;
    public String topImagePath;
    public boolean isScanPhoto = false;
    public ArrayList<ImageItem> allPhoto;
}
