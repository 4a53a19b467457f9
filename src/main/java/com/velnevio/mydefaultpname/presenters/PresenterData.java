/*
 * Maps one presenter row for ORMLite: each annotated field is bound to the named column, and
 * presenterID is the primary key. Flags such as bookmarked, addedToContacts and isVip are kept as
 * strings, with "1" meaning set. Presenter wraps this record and reads the name, photo, social and
 * contact fields through the getters, and it reads city and state directly as public fields.
 * copyLocalData carries the two device-side flags from one instance to another. role has no column
 * and exists only on the object.
 */
package com.velnevio.mydefaultpname.presenters;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class PresenterData implements Serializable {

	private static final long serialVersionUID = -1869785642895524928L;
	
	/**
	 * presenterID is the primary key, so ORMLite calls such as queryForId and refresh locate the
	 * row by this value.
	 */
	@DatabaseField(id=true, columnName="presenterID")
	public String id = null;
	@DatabaseField(columnName="presenterChangeToken")
	public String changeToken = null;
	@DatabaseField(columnName="presenterPrefix")
	public String pre = null;
	@DatabaseField(columnName="presenterFirstName")
	public String fn = null;
	@DatabaseField(columnName="presenterMiddleInitial")
	public String mi = null;
	/**
	 * Presenter.getHeader takes the first character of this value as the list section letter.
	 */
	@DatabaseField(columnName="presenterLastName")
	public String ln = null;
	@DatabaseField(columnName="presenterSuffix")
	public String suff = null;
	@DatabaseField(columnName="presenterCredentials")
	public String cred = null;
	@DatabaseField(columnName="presenterPosition")
	public String pos = null;
	@DatabaseField(columnName="presenterOrganization")
	public String org = null;
	@DatabaseField(columnName="presenterBiography")
	public String bio = null;
	/**
	 * fulln is used for sharing and the email subject, while fulln2 is what Presenter.getTitle
	 * shows as the list row title.
	 */
	@DatabaseField(columnName="presenterFullName")
	public String fulln = null;
	@DatabaseField(columnName="presenterFullName2")
	public String fulln2 = null;
	/**
	 * A bare file name. Presenter.getIconURL and PresenterShareable.getShareFile both append it to
	 * the same fixed photo base URL.
	 */
	@DatabaseField(columnName="presenterPhotoFileName")
	public String photo = null;
	@DatabaseField(columnName="presenterSyncStamp")
	public String syncStamp = null;
	@DatabaseField(columnName="city")
	public String city = null;
	@DatabaseField(columnName="state")
	public String state = null;
	@DatabaseField(columnName="country")
	public String country = null;
	/**
	 * The default "0" applies only to the database column. A freshly constructed object still
	 * returns null here until a value is set or loaded.
	 */
	@DatabaseField(columnName="bookmarked", defaultValue="0")
	public String bookmarked = null;
	@DatabaseField(columnName="socialEmail")
	public String email = null;
	@DatabaseField(columnName="twitter")
	public String twitter = null;
	@DatabaseField(columnName="twitterHandler")
	public String twithand = null;
	@DatabaseField(columnName="facebook")
	public String fb = null;
	@DatabaseField(columnName="linkedIn")
	public String lin = null;
	@DatabaseField(columnName="instagram")
	public String inst = null;
	@DatabaseField(columnName="pinterest")
	public String pint = null;
	@DatabaseField(columnName="youtube")
	public String youtube = null;
	@DatabaseField(columnName="googlePlus")
	public String gplus = null;
	@DatabaseField(columnName="web")
	public String web = null;
	@DatabaseField(columnName="web2")
	public String web2 = null;
	@DatabaseField(columnName="blog")
	public String blog = null;
	@DatabaseField(columnName="harvesterId")
	public String hid = null;
	/**
	 * appEventID and appClientID are declared canBeNull=false, so the table columns are created
	 * NOT NULL and saving with either still null fails at the database.
	 */
	@DatabaseField(canBeNull = false, columnName="appEventID")
	private String appEventID = null;
	@DatabaseField(canBeNull = false, columnName="appClientID")
	private String appClientID = null;
	/**
	 * Same column-only default as bookmarked. Presenter.hasBeenAddedToContacts tests this value
	 * with StringUtils.isYes.
	 */
	@DatabaseField(columnName="addedToContacts", defaultValue="0")
	private String addedToContacts = null;
	/**
	 * Presenter.getCellPhone chooses between cellPhone and cellSharePhone depending on whether the
	 * requested name is in its shared-speaker list.
	 */
	@DatabaseField(columnName="cellPhone")
	private String cellPhone = null;
	@DatabaseField(columnName="username")
	private String username = null;
	@DatabaseField(columnName="cellSharePhone")
	private String cellSharePhone = null;
	/**
	 * Stored as text. isVip treats only exactly "1" as true, so "true", "yes", "0" and null all
	 * read as false.
	 */
	@DatabaseField(columnName="isVip")
	private String vip = null;
	@DatabaseField(columnName="vipNotes")
	private String vipNotes = null;
	/**
	 * Has no DatabaseField annotation, so ORMLite neither stores nor loads role. It lives on this
	 * object and in any serialized copy.
	 */
	private String role;

	/**
	 * Keeps the locally stored bookmark and contacts flags of the given
	 * record.
	 */
	public void copyLocalData(final PresenterData backup) {
		// Overwrites only these two fields on this object and leaves every other column as
		// received. backup must be non-null, or this line throws NullPointerException.
		bookmarked = backup.getBookmarked();
		addedToContacts = backup.getAddedToContacts();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(final String appEventID) {
		this.appEventID = appEventID;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public void setAppClientID(final String appClientID) {
		this.appClientID = appClientID;
	}

	public String getChangeToken() {
		return changeToken;
	}

	public void setChangeToken(final String changeToken) {
		this.changeToken = changeToken;
	}

	public String getPre() {
		return pre;
	}

	public void setPre(final String pre) {
		this.pre = pre;
	}

	public String getFn() {
		return fn;
	}

	public void setFn(final String fn) {
		this.fn = fn;
	}

	public String getMi() {
		return mi;
	}

	public void setMi(final String mi) {
		this.mi = mi;
	}

	public String getLn() {
		return ln;
	}

	public void setLn(final String ln) {
		this.ln = ln;
	}

	public String getSuff() {
		return suff;
	}

	public void setSuff(final String suff) {
		this.suff = suff;
	}

	public String getCred() {
		return cred;
	}

	public void setCred(final String cred) {
		this.cred = cred;
	}

	public String getPos() {
		return pos;
	}

	public void setPos(final String pos) {
		this.pos = pos;
	}

	public String getOrg() {
		return org;
	}

	public void setOrg(final String org) {
		this.org = org;
	}

	public String getBio() {
		return bio;
	}

	public void setBio(final String bio) {
		this.bio = bio;
	}

	public String getFulln() {
		return fulln;
	}

	public void setFulln(final String fulln) {
		this.fulln = fulln;
	}

	public String getFulln2() {
		return fulln2;
	}

	public void setFulln2(final String fulln2) {
		this.fulln2 = fulln2;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(final String photo) {
		this.photo = photo;
	}

	public String getSyncStamp() {
		return syncStamp;
	}

	public void setSyncStamp(final String syncStamp) {
		this.syncStamp = syncStamp;
	}

	public String getCity() {
		return city;
	}

	public void setCity(final String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(final String state) {
		this.state = state;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(final String country) {
		this.country = country;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(final String bookmarked) {
		this.bookmarked = bookmarked;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTwitter() {
		return twitter;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}
	
	public String getTwithand() {
		return twithand;
	}

	public void setTwithand(String twithand) {
		this.twithand = twithand;
	}

	public String getFb() {
		return fb;
	}

	public void setFb(String fb) {
		this.fb = fb;
	}

	public String getLin() {
		return lin;
	}

	public void setLin(String lin) {
		this.lin = lin;
	}

	public String getInst() {
		return inst;
	}

	public void setInst(String inst) {
		this.inst = inst;
	}

	public String getPint() {
		return pint;
	}

	public void setPint(String pint) {
		this.pint = pint;
	}

	public String getYoutube() {
		return youtube;
	}

	public void setYoutube(String youtube) {
		this.youtube = youtube;
	}

	public String getGplus() {
		return gplus;
	}

	public void setGplus(String gplus) {
		this.gplus = gplus;
	}

	public String getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web = web;
	}

	public String getWeb2() {
		return web2;
	}

	public void setWeb2(String web2) {
		this.web2 = web2;
	}
	
	public String getBlog() {
		return blog;
	}

	public void setBlog(String blog) {
		this.blog = blog;
	}

	public String getAddedToContacts() {
		return addedToContacts;
	}
	
	public void setAddedToContacts(String addedToContacts) {
		this.addedToContacts = addedToContacts;
	}

	public String getHid() {
		return hid;
	}
	
	public void setHid(String hid) {
		this.hid = hid;
	}

	public String getRole() {
		return role;
	}
	
	public void setRole(String role) {
		this.role = role;
	}

	public String getCellPhone() {
		return cellPhone;
	}
	
	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public String getUsername() {
		return username;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}

	public String getCellSharePhone() {
		return cellSharePhone;
	}

	public void setCellSharePhone(String cellSharePhone) {
		this.cellSharePhone = cellSharePhone;
	}

	public String getVip() {
		return vip;
	}
	
	public void setVip(String vip) {
		this.vip = vip;
	}

	public boolean isVip() {
		return "1".equals(getVip());
	}

	public String getVipNotes() {
		return vipNotes;
	}
	
	public void setVipNotes(String vipNotes) {
		this.vipNotes = vipNotes;
	}

}
