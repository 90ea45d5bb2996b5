package listeners;

/**
 * Told which media url a FragmentShowPicture page asks to play (WhatsappImageViewActivity implements it).
 */
public interface OnItemClickListener {
    void onItemClick(String url);
}
