/*
 * Immutable value pairing title and icon ints with a BookTab, compared and hashed on all three
 * fields.
 */
package app.book.ui;

import app.files.BookTab;

public final class BottomNavItem {
    public final int icon;
    public final BookTab tab;
    public final int title;

    public BottomNavItem(int title, int icon, BookTab tab) {
        this.title = title;
        this.icon = icon;
        this.tab = tab;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BottomNavItem) {
                BottomNavItem bottomNavItem = (BottomNavItem)obj;
                // tab is compared with ==, so two items match only when they hold the same BookTab
                // object.
                if (this.title == bottomNavItem.title && this.icon == bottomNavItem.icon && this.tab == bottomNavItem.tab) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computed as (title*31 + icon)*31 plus the tab's hash, e.g. title 2 and icon 3 give 2015
        // plus that hash; a null tab throws here.
        return this.tab.hashCode() + (Integer.hashCode(this.title) * 31 + Integer.hashCode(this.icon)) * 31;
    }

    public final String toString() {
        return "BottomNavItem(title=" + this.title + ", icon=" + this.icon + ", tab=" + this.tab + ")";
    }
}
