/*
 * Plain holder for one saved drawing: which profile and content it belongs to, an image name and a
 * canvas path. All of them are set and read through paired getters and setters with no checks.
 */
package com.sw.advantage.model;

public class ZDrawingHistory {

    private int profileId;
    /**
     * Kept as a String, unlike the int profileId.
     */
    private String contentId;
    private String zImageName;
    private String zCanvasPath;


    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getProfileId() {
        return profileId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public String getzCanvasPath() {
        return zCanvasPath;
    }

    public void setzCanvasPath(String zCanvasPath) {
        this.zCanvasPath = zCanvasPath;
    }

    public String getzImageName() {
        return zImageName;
    }

    public void setzImageName(String zImageName) {
        this.zImageName = zImageName;
    }
}
