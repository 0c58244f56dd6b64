/*
 * Holds one content item's fields and passes it between Android components as a Parcelable. The
 * constructor picks one of two asset-path prefix pairs from its boolean flag. getzThumbnail and
 * getzQuestionImage join those prefixes to the bare names the setters stored. The Parcel
 * constructor and writeToParcel must read and write the same fields in the same order, both
 * prefixes included, so an instance rebuilt through CREATOR keeps the prefixes chosen when the
 * first instance was made.
 */
package com.sw.advantage.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class ZContent implements Parcelable {

    private int id;
    private int zContentStatus;
    private boolean isSelected;
    private int zOrder;
    private int zContentID;
    private String zContentTitle;
    private String zContentType;
    private String zSource;
    private String zSubSubject;
    private String zSubject;
    private String zThumbnail;
    private ZVideo zVideo;
    private String zQuestionImage;
    private int lesson_id;
    private String uriString;
    private String uri_dragQuestionString;
    /**
     * Boxed Boolean that starts as false. writeToParcel sends it with writeValue, so a null set
     * through setHavingCoin also survives the parcel round trip.
     */
    private Boolean isHavingCoin = false;
    private String zSubType;
    private String countingRange;
    private String zPuzzleType;

    public ZContent(boolean isGoogle){

        uriString = isGoogle?uriString_google:uriString_amazon;
        uri_dragQuestionString=isGoogle?uri_dragQuestionString_google:uri_dragQuestionString_amazon;
    }

    public String getCountingRange() {
        return countingRange;
    }

    public void setCountingRange(String countingRange) {
        this.countingRange = countingRange;
    }

    public void setzPuzzleType(String zPuzzleType){
        this.zPuzzleType = zPuzzleType;
    }

    public String getzPuzzleType() {
        return zPuzzleType;
    }

    public String getzSubType() {
        return zSubType;
    }

    public void setzSubType(String zSubType) {
        this.zSubType = zSubType;
    }

    public Boolean isHavingCoin() {
        return isHavingCoin;
    }

    public void setHavingCoin(Boolean isHavingCoin) {
        this.isHavingCoin = isHavingCoin;
    }

    public void setLesson_id(int lesson_id) {
        this.lesson_id = lesson_id;
    }

    public int getLesson_id() {
        return lesson_id;
    }
    private static final String uriString_amazon ="assets://Contents"+File.separator+"Content Thumbnails"+File.separator;
    private static final String uri_dragQuestionString_amazon = "assets://Contents"+File.separator+"DragDrop"+File.separator+"Questions"+File.separator;

    private static final String uriString_google = "obb://assets"+File.separator+"Contents"+File.separator+"Content Thumbnails"+File.separator;
    private static final String uri_dragQuestionString_google = "obb://assets"+File.separator+"Contents"+File.separator+"DragDrop"+File.separator+"Questions"+File.separator;


    /**
     * Null and empty names come back unchanged, and any other name gets the DragDrop Questions
     * prefix chosen in the constructor. The field keeps only the bare name, so handing this result
     * back to setzQuestionImage would add the prefix a second time.
     */
    public String getzQuestionImage() {
        if(zQuestionImage!=null&& !zQuestionImage.equalsIgnoreCase(""))
            return uri_dragQuestionString+zQuestionImage;
        return zQuestionImage;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setzQuestionImage(String zQuestionImage) {
        this.zQuestionImage = zQuestionImage;
    }

    public ZVideo getzVideo() {
        return zVideo;
    }

    public void setzVideo(ZVideo zVideo) {
        this.zVideo = zVideo;
    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getzContentStatus() {
        return zContentStatus;
    }
    public void setzContentStatus(int zContentStatus) {
        this.zContentStatus = zContentStatus;
    }
    public int getzOrder() {
        return zOrder;
    }
    public void setzOrder(int zOrder) {
        this.zOrder = zOrder;
    }
    public int getzContentID() {
        return zContentID;
    }
    public void setzContentID(int zContentID) {
        this.zContentID = zContentID;
    }
    public String getzContentTitle() {
        return zContentTitle;
    }
    public void setzContentTitle(String zContentTitle) {
        this.zContentTitle = zContentTitle;
    }
    public String getzContentType() {
        return zContentType;
    }
    public void setzContentType(String zContentType) {
        this.zContentType = zContentType;
    }
    public String getzSource() {
        return zSource;
    }
    public void setzSource(String zSource) {
        this.zSource = zSource;
    }
    public String getzSubSubject() {
        return zSubSubject;
    }
    public void setzSubSubject(String zSubSubject) {
        this.zSubSubject = zSubSubject;
    }
    public String getzSubject() {
        return zSubject;
    }
    public void setzSubject(String zSubject) {
        this.zSubject = zSubject;
    }
    /**
     * Same rule as getzQuestionImage, but with the Content Thumbnails prefix: "" stays "", null
     * stays null, and a name gains the prefix only when it is read.
     */
    public String getzThumbnail() {
        if(zThumbnail!=null&&!zThumbnail.equalsIgnoreCase(""))
            return uriString+zThumbnail;
        return zThumbnail;
    }
    public void setzThumbnail(String zThumbnail) {
        this.zThumbnail = zThumbnail;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Moving, adding or dropping a
     * field on one side alone shifts every later read onto the wrong value.
     */
    protected ZContent(Parcel in) {
        id = in.readInt();
        zContentStatus = in.readInt();
        isSelected = in.readByte() != 0;
        zOrder = in.readInt();
        zContentID = in.readInt();
        zContentTitle = in.readString();
        zContentType = in.readString();
        zSubType = in.readString();
        zSource = in.readString();
        zSubSubject = in.readString();
        zSubject = in.readString();
        zThumbnail = in.readString();
        // readValue needs ZVideo's class loader to find its CREATOR, and a null written for zVideo
        // comes back as null.
        zVideo = (ZVideo) in.readValue(ZVideo.class.getClassLoader());
        zQuestionImage = in.readString();
        lesson_id = in.readInt();
        // Restoring the prefixes from the parcel, not from a flag, keeps the Google or Amazon
        // choice made when the sending instance was built.
        uriString = in.readString();
        uri_dragQuestionString = in.readString();
        countingRange = in.readString();
        zPuzzleType = in.readString();
        isHavingCoin = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * isSelected goes out as one byte, 1 or 0, which the readByte() != 0 test turns back into a
     * boolean on the reading side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(zContentStatus);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(zOrder);
        dest.writeInt(zContentID);
        dest.writeString(zContentTitle);
        dest.writeString(zContentType);
        dest.writeString(zSubType);
        dest.writeString(zSource);
        dest.writeString(zSubSubject);
        dest.writeString(zSubject);
        dest.writeString(zThumbnail);
        dest.writeValue(zVideo);
        dest.writeString(zQuestionImage);
        dest.writeInt(lesson_id);
        dest.writeString(uriString);
        dest.writeString(uri_dragQuestionString);
        dest.writeString(countingRange);
        dest.writeString(zPuzzleType);
        dest.writeValue(isHavingCoin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this CREATOR field by name to rebuild instances. newArray only allocates an
     * empty array of the given size.
     */
    public static final Parcelable.Creator<ZContent> CREATOR = new Parcelable.Creator<ZContent>() {
        @Override
        public ZContent createFromParcel(Parcel in) {
            return new ZContent(in);
        }

        @Override
        public ZContent[] newArray(int size) {
            return new ZContent[size];
        }
    };
}
