/*
 * Plain mutable holder for one ringtone, filled through setters and read by the list and the
 * player.
 */
package com.callerel.islamicringtones;

/** One ringtone of the list: its title, mp3 file, favorite value and R.raw id. */
public class SongInfo {
	private String name;
	private String fileName;
	/**
	 * Null when no preference holds a value for the file.
	 */
	private String favorite;
	/**
	 * Passed to MediaPlayer.create on a tap; zero until set.
	 */
	private int audioResource;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFavorite() {
		return favorite;
	}

	public void setFavorite(String favorite) {
		this.favorite = favorite;
	}

	public int getAudioResource() {
		return audioResource;
	}

	public void setAudioResource(int audioResource) {
		this.audioResource = audioResource;
	}
}
