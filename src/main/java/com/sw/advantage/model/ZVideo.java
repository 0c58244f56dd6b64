/*
 * Holds one video's record and builds its image paths; it is both Parcelable and Serializable. The
 * constructor fixes two prefixes, VideoContent and Content Thumbnails, from its flag.
 * getzThumbnailUrl joins the thumbnail name to the second prefix, and getzVideoStillUrl joins the
 * still name either to the first prefix or to a local cache path. The Parcel constructor and
 * writeToParcel keep one field order, prefixes included, so a rebuilt instance needs no flag.
 */
package com.sw.advantage.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.sw.advantage.common.Utils;
import com.sw.advantage.db.DBManager;

import java.io.File;
import java.io.Serializable;

public class ZVideo implements Parcelable,Serializable {

    private int z_pk;
    private int status;
    private int zDownloadingStatus;
    private int zLength;
    private long zVideoId;
    private String zFLVUrl;
    private String zName;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setZ_pk(int z_pk) {
        this.z_pk = z_pk;
    }

    public int getZ_pk() {
        return z_pk;
    }
    public int getzDownloadingStatus() {
        return zDownloadingStatus;
    }
    public void setzDownloadingStatus(int zDownloadingStatus) {
        this.zDownloadingStatus = zDownloadingStatus;
    }
    public int getzLength() {
        return zLength;
    }
    public void setzLength(int zLength) {
        this.zLength = zLength;
    }
    public long getzVideoId() {
        return zVideoId;
    }
    public void setzVideoId(long zVideoId) {
        this.zVideoId = zVideoId;
    }
    public String getzFLVUrl() {
        return zFLVUrl;
    }
    public void setzFLVUrl(String zFLVUrl) {
        this.zFLVUrl = zFLVUrl;
    }
    public String getzName() {
        return zName;
    }
    public void setzName(String zName) {
        this.zName = zName;
    }

    /**
     * There is no null or empty check: a null name gives the prefix plus "null", and "" gives the
     * bare prefix.
     */
    public String getzThumbnailUrl() {
        return uriStringContent+zThumbnailUrl;
    }

    public void setzThumbnailUrl(String zThumbnailUrl) {
        this.zThumbnailUrl = zThumbnailUrl;
    }

    public String getzVideoStillUrl(Context context) {
        boolean imageDownloadLater = DBManager.isImageDownloadLater(context, zVideoStillUrl);
        if(imageDownloadLater){
            String zThumbUrl = Utils.getExternalCacheDirectory(context,"Assets").getPath() + File.separator;
            // An absolute path starting with "/" gives three slashes after "file:", the form file
            // URIs take for local paths.
            zThumbUrl =  "file://"+zThumbUrl;
            return zThumbUrl+zVideoStillUrl;
        }
        return uriString+zVideoStillUrl;
    }


    public void setzVideoStillUrl(String zVideoStillUrl) {
        this.zVideoStillUrl = zVideoStillUrl;
    }

    private String zThumbnailUrl;
    private String zVideoStillUrl;

    private String uriString;

    private static final String uriString_amazon ="assets://Contents"+File.separator+"VideoContent"+File.separator;
    private static final String uriStringContent_amazon ="assets://Contents"+File.separator+"Content Thumbnails"+File.separator;


    private static final String uriString_google = "obb://assets"+File.separator+"Contents"+File.separator+"VideoContent"+File.separator;
    private static final String uriStringContent_google = "obb://assets"+File.separator+"Contents"+File.separator+"Content Thumbnails"+File.separator;


    private String uriStringContent ;

    /**
     * Only the two prefixes are set; all other fields keep Java defaults until they are set.
     */
    public  ZVideo(boolean isGoogle){
        uriString = isGoogle?uriString_google:uriString_amazon;
        uriStringContent = isGoogle?uriStringContent_google:uriStringContent_amazon;
    }

    /**
     * Reads in the order writeToParcel writes. status comes after zName, not next to the other
     * ints, and must stay there on both sides.
     */
    protected ZVideo(Parcel in) {
        z_pk = in.readInt();
        zDownloadingStatus = in.readInt();
        zLength = in.readInt();
        zVideoId = in.readLong();
        zFLVUrl = in.readString();
        zName = in.readString();
        status = in.readInt();
        zThumbnailUrl = in.readString();
        zVideoStillUrl = in.readString();
        uriString = in.readString();
        uriStringContent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(z_pk);
        dest.writeInt(zDownloadingStatus);
        dest.writeInt(zLength);
        dest.writeLong(zVideoId);
        dest.writeString(zFLVUrl);
        dest.writeString(zName);
        dest.writeInt(status);
        dest.writeString(zThumbnailUrl);
        dest.writeString(zVideoStillUrl);
        dest.writeString(uriString);
        dest.writeString(uriStringContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ZVideo> CREATOR = new Parcelable.Creator<ZVideo>() {
        @Override
        public ZVideo createFromParcel(Parcel in) {
            return new ZVideo(in);
        }

        @Override
        public ZVideo[] newArray(int size) {
            return new ZVideo[size];
        }
    };
}
