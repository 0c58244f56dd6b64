package com.sw.advantage.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * There is no SerializedName, so the field names are the JSON keys. Expose only matters when Gson
 * is built to skip unannotated fields.
 */
public class BookmarkResponse implements Serializable{ 

    private static final long serialVersionUID = 3609634296895849889L;

	/**
	 * This field is the only one used by equals and hashCode.
	 */
	@Expose
	private String $id;

	@Expose
	private Integer Id;

	@Expose
	private Integer ContentId;

	@Expose
	private Integer ProfileId;

	@Expose
	private String Created;

	@Expose
	private Object Profile;

	@Expose
	private ChangeTracker ChangeTracker;

	@Expose
	private Contents Content;



	/**
	 * 
	 * @return
	 * The $id
	 */
	public String get$id() {
		return $id;
	}

	/**
	 * 
	 * @param $id
	 * The $id
	 */
	public void set$id(String $id) {
		this.$id = $id;
	}

	@Override
	public int hashCode() {
		// With a null $id this gives 31 * 1 + 0 = 31, so all bookmarks without an id share one
		// hash.
		final int prime = 31;
		int result = 1;
		result = prime * result + (($id == null) ? 0 : $id.hashCode());
		return result;
	}

	/**
	 * Two bookmarks are equal when their $id values match, whatever the other fields hold. Two
	 * null ids also count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match is required, so a subclass instance never equals a
		// BookmarkResponse.
		if (getClass() != obj.getClass())
			return false;
		BookmarkResponse other = (BookmarkResponse) obj;
		if ($id == null) {
			if (other.$id != null)
				return false;
		} else if (!$id.equals(other.$id))
			return false;
		return true;
	}

	/**
	 * 
	 * @return
	 * The Id
	 */
	public Integer getId() {
		return Id;
	}

	/**
	 * 
	 * @param Id
	 * The Id
	 */
	public void setId(Integer Id) {
		this.Id = Id;
	}

	/**
	 * 
	 * @return
	 * The ContentId
	 */
	public Integer getContentId() {
		return ContentId;
	}

	/**
	 * 
	 * @param ContentId
	 * The ContentId
	 */
	public void setContentId(Integer ContentId) {
		this.ContentId = ContentId;
	}

	/**
	 * 
	 * @return
	 * The ProfileId
	 */
	public Integer getProfileId() {
		return ProfileId;
	}

	/**
	 * 
	 * @param profileId
	 * The ProfileId
	 */
	public void setProfileId(Integer profileId) {
		this.ProfileId = profileId;
	}

	/**
	 * 
	 * @return
	 * The Created
	 */
	public String getCreated() {
		return Created;
	}

	/**
	 * 
	 * @param Created
	 * The Created
	 */
	public void setCreated(String Created) {
		this.Created = Created;
	}

	/**
	 * 
	 * @return
	 * The Content
	 */
	public Contents getContent() {
		return Content;
	}

	/**
	 * 
	 * @param Content
	 * The Content
	 */
	public void setContent(Contents Content) {
		this.Content = Content;
	}


	/**
	 * 
	 * @return
	 * The Profile
	 */
	public Object getProfile() {
		return Profile;
	}

	/**
	 * 
	 * @param Profile
	 * The Profile
	 */
	public void setProfile(Object Profile) {
		this.Profile = Profile;
	}

	/**
	 * 
	 * @return
	 * The ChangeTracker
	 */
	public ChangeTracker getChangeTracker() {
		return ChangeTracker;
	}

	/**
	 * 
	 * @param changeTracker
	 * The ChangeTracker
	 */
	public void setChangeTracker(ChangeTracker changeTracker) {
		this.ChangeTracker = changeTracker;
	}
}
