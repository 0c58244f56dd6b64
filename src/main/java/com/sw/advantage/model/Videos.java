/*
 * Serializable video entry. Gson fills the id, still image, titles and source from capitalised
 * keys. Two unannotated ints hold download status and progress, which callers set. A public
 * constant supplies a base path string for video content.
 */
package com.sw.advantage.model;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

public class Videos implements Serializable {

    private static final long serialVersionUID = -2891888922878230362L;
    @SerializedName("ContentId")
    private int contentId;
    @SerializedName("VideoStill")
    private String videoStill;
    @SerializedName("ContentTitle")
    private String contentTitle;
    @SerializedName("LessonTitle")
    private String lessonTitle;
    @SerializedName("VideoSource")
    private String videoSource;

    /**
     * No annotation ties these to a JSON key. They start at 0 and change only through their
     * setters, which accept any int.
     */
    private int downlodingStatus;
    private int downlodingProgress;

    public static final String uriString_bright = "obb://" + "assets" + File.separator + "Contents" + File.separator
            + "VideoContent" + File.separator;

    /**
     * @return the contentId
     */
    public int getContentId() {
        return contentId;
    }

    /**
     * @param contentId the contentId to set
     */
    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    /**
     * @return the videoStill
     */
    public String getVideoStill() {
        return videoStill;
    }

    /**
     * @param videoStill the videoStill to set
     */
    public void setVideoStill(String videoStill) {
        this.videoStill = videoStill;
    }

    /**
     * @return the contentTitle
     */
    public String getContentTitle() {
        return contentTitle;
    }

    /**
     * @param contentTitle the contentTitle to set
     */
    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    /**
     * @return the lessonTitle
     */
    public String getLessonTitle() {
        return lessonTitle;
    }

    /**
     * @param lessonTitle the lessonTitle to set
     */
    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public int getDownlodingStatus() {
        return downlodingStatus;
    }

    public void setDownlodingStatus(int downlodingStatus) {
        this.downlodingStatus = downlodingStatus;
    }

    public int getDownlodingProgress() {
        return downlodingProgress;
    }

    public void setDownlodingProgress(int downlodingProgress) {
        this.downlodingProgress = downlodingProgress;
    }
}
