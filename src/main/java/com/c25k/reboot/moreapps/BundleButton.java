/*
 * Describes one link button and never changes it: every value is set in the constructor and then
 * only read through getters. Nothing here checks or scales the values.
 */
package com.c25k.reboot.moreapps;

/**
 * A link button on a bundle page; position and size are in the page's 800x1280 design space.
 */
public class BundleButton {

    private final String name;
    private final String imageUrl;
    private final String linkUrl;
    private final int posX;
    private final int posY;
    private final int width;
    private final int height;

    /**
     * Values are kept exactly as given, in design-space units; mapping them to screen pixels is
     * left to callers.
     */
    public BundleButton(String name, String imageUrl, String linkUrl, int posX, int posY, int width, int height) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
