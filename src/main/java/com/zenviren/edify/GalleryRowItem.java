/*
 * Plain holder for one gallery album row, filled through its setters by the caller and read back
 * through its getters; nothing is computed or checked here.
 */
package com.zenviren.edify;

/**
 * One photo album: the event id and title, its thumbnail path and its image and video counts.
 */
public class GalleryRowItem {
	private int id;
	private String contenttypeid;
	private String img;
	/**
	 * images and videos are counts of items in the album, not lists of them.
	 */
	private int images;
	private int videos;
	private String title;
	private int rightImage;

	/**
	 * The accessor names use upper-case ID while the field is id, so callers must use getID and
	 * setID.
	 */
	public int getID() {
		return id;
	}

	public void setID(int id) {
		this.id = id;
	}

	public void setContenttypeid(String contenttypeid) {
		this.contenttypeid = contenttypeid;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getImages() {
		return images;
	}

	public void setImages(int images) {
		this.images = images;
	}

	public int getVideos() {
		return videos;
	}

	public void setVideos(int videos) {
		this.videos = videos;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setRightImage(int rightImage) {
		this.rightImage = rightImage;
	}
}
