/*
 * Pairs a media download URL with the file name it is saved under.
 */
package app.stories;

public final class MediaItem {
	public String fileName;
	public String url;

	public MediaItem(String url, String fileName) {
		this.url = url;
		this.fileName = fileName;
	}
}
