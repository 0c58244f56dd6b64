package com.sw.advantage.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable pair of a content id and a subtype, plus a z_pk value, that compares itself by
 * content id against several content model types. The Parcel constructor reads the fields in the
 * order writeToParcel writes them: z_pk, then contentID, then subType.
 */
public class DataValidation implements Parcelable {
	private int z_pk;
	private int contentID;
	private String subType;

	/**
	 * z_pk stays 0 until setZ_pk is called.
	 */
	public DataValidation(int contentID, String subType) {
		super();
		this.contentID = contentID;
		this.subType = subType;
	}

	public int getZ_pk() {
		return z_pk;
	}

	public void setZ_pk(int z_pk) {
		this.z_pk = z_pk;
	}

	public int getContentID() {
		return contentID;
	}

	public void setContentID(int contentID) {
		this.contentID = contentID;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	protected DataValidation(Parcel in) {
		z_pk = in.readInt();
		contentID = in.readInt();
		subType = in.readString();
	}

	public static final Creator<DataValidation> CREATOR = new Creator<DataValidation>() {
		@Override
		public DataValidation createFromParcel(Parcel in) {
			return new DataValidation(in);
		}

		@Override
		public DataValidation[] newArray(int size) {
			return new DataValidation[size];
		}
	};

	/**
	 * Matches a ZContent, Contents, LessonContents or Puzzles whose content id equals contentID,
	 * so contentID 42 equals a Contents with id 42. Any other object falls back to an identity
	 * comparison.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ZContent) {
			return ((ZContent) obj).getzContentID() == contentID;
		} else if (obj instanceof Contents) {
			return ((Contents) obj).getContentId() == contentID;
		} else if (obj instanceof LessonContents) {
			return ((LessonContents) obj).getContentId() == contentID;
		} else if (obj instanceof Puzzles) {
			return ((Puzzles) obj).getContentId() == contentID;
		}
		return super.equals(obj);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(z_pk);
		dest.writeInt(contentID);
		dest.writeString(subType);
	}
}
