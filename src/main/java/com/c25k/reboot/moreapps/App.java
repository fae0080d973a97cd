package com.c25k.reboot.moreapps;

/**
 * One More Apps entry (an app or a subscription banner) from the "more_apps" plist: store url,
 * icon url, banner url, and whether it is new to the user.
 */
public class App {

    private String name;
    private String url;
    private String image;
    private String panelImage;
    private boolean isNew;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPanelImage() {
        return panelImage;
    }

    public void setPanelImage(String panelImage) {
        this.panelImage = panelImage;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
