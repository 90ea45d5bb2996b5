package listeners;

/**
 * Told the position of the downloaded file tapped in an InstaDownloadAdapter list
 * (the Instagram, Facebook and Twitter saved-files fragments implement it).
 */
public interface PositionClickListener {
    void onClick(int position);
}
