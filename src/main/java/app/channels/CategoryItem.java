/*
 * Holds a category name and its item count, compared by value. Equality and the hash both use both
 * fields, so ("News", 3) and ("News", 4) are different items. The constructor rejects a null name.
 */
package app.channels;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryItem {
    public final int count;
    public final String name;

    public CategoryItem(String name, int count) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.count = count;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryItem)) {
            return false;
        }
        CategoryItem categoryItem = (CategoryItem) obj;
        return Intrinsics.areEqual(this.name, categoryItem.name) && this.count == categoryItem.count;
    }

    public int hashCode() {
        // Computes 31 * name.hashCode() + count, so items that are equal always hash equally.
        return Integer.hashCode(this.count) + (this.name.hashCode() * 31);
    }

    public String toString() {
        return "CategoryItem(name=" + this.name + ", count=" + this.count + ")";
    }
}
