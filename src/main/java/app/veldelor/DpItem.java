/*
 * Immutable record for one selectable item: preview is the Glide model and the badge preference
 * key, background is the link handed over on click. Equality compares all five fields and hashCode
 * combines them with a multiplier of 31, so two items with the same id but different strings or
 * pro flag are unequal.
 */
package app.veldelor;

public final class DpItem
{
    public final int itemId;
    public final String preview;
    public final String background;
    public final String categoryName;
    public final boolean isPro;

    public DpItem(int itemId, String preview, String background, String cat_name, boolean isPro)
    {
        this.itemId = itemId;
        this.preview = preview;
        this.background = background;
        this.categoryName = cat_name;
        this.isPro = isPro;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof DpItem)) return false;
        DpItem other = (DpItem) o;
        return itemId == other.itemId && preview.equals(other.preview) && background.equals(other.background) && categoryName.equals(other.categoryName) && isPro == other.isPro;
    }

    @Override
    public int hashCode()
    {
        int result = itemId;
        result = 31 * result + (preview != null ? preview.hashCode() : 0);
        result = 31 * result + (background != null ? background.hashCode() : 0);
        result = 31 * result + (categoryName != null ? categoryName.hashCode() : 0);
        // The flag adds 1 for pro and 0 otherwise to the final mix.
        result = 31 * result + (isPro ? 1 : 0);
        return result;
    }

    @Override
    public String toString()
    {
        // The labels, such as Preview and BG, differ from the field names.
        return "Item(" +
                "itemId=" + itemId +
                ", Preview=" + preview +
                ", BG=" + background +
                ", cat_name=" + categoryName +
                ", IsPro=" + isPro +
                ")";
    }
}
