package evmevex.freevideodownloder.savevideos.fragments;

import evmevex.freevideodownloder.savevideos.models.Tray;

/**
 * Told which story tray was tapped in StoryUserAdapter (FragmentInstaDownload's StoryObserver
 * opens that user's stories).
 */
public interface StoryTrayListener {
    void onItemSelected(int position, Tray tray);
}
