package listeners;

/**
 * Told by StatusAdapter when a status has been saved, so the saved list can reload
 * (DownloadFragment implements it).
 */
public interface ItemClickListener {
    void onMenuItemClickView();
}
