package app.listeners;

/**
 * Told the id of the Facebook story bucket tapped in FbStoryAdapter (Downloader_Facebook_Fragment
 * implements it).
 */
public interface StoryClickListener {
    void StoryClick(String id);
}
