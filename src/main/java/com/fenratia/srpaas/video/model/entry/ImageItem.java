package com.fenratia.srpaas.video.model.entry;

/**
 * One picture of the device's albums, by its file path.
 */
public class ImageItem {
    public String imagePath;
}
