/*
 * Value type grouping DpItem entries under a name and id. Equality compares all three fields, with
 * the list compared element by element through DpItem.equals, and hashCode mixes the same fields
 * with a multiplier of 31 so equal categories hash equally.
 */
package app.veldelor;

import java.util.ArrayList;
import java.util.List;

public final class Category
{
    public final int categoryId;
    public final String categoryName;
    public final List<DpItem> itemList;

    public Category(String categoryName, int categoryId, ArrayList<DpItem> itemList)
    {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.itemList = itemList;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof Category)) return false;
        Category other = (Category) o;
        return categoryId == other.categoryId && categoryName.equals(other.categoryName) && itemList.equals(other.itemList);
    }

    @Override
    public int hashCode()
    {
        // Example: id 2 gives 2, then 31*2 plus the name's hash, then that times 31 plus the
        // list's hash.
        int result = categoryId;
        result = 31 * result + (categoryName != null ? categoryName.hashCode() : 0);
        result = 31 * result + (itemList != null ? itemList.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "Category(" +
                "categoryId=" + categoryId +
                ", categoryName=" + categoryName +
                ", itemList=" + itemList +
                ")";
    }
}
