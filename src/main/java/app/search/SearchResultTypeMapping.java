/*
 * Builds int tables that turn enum ordinals into switch case numbers, filled once in the static
 * initializer. SearchResultType values map to cases 1 to 8 in the order listed below, from BOOK
 * through NOTE.
 */
package app.search;

import com.qualeren.domain.model.enums.SearchResultType;

import app.files.SearchQuery;

// Ordinal lookup tables for switches; only the result type table is published.
public abstract class SearchResultTypeMapping {
    /**
     * Holds the SearchResultType table. A switch on value t reads
     * $SwitchMap$model$SearchCategory[t.ordinal()], so SUMMARY3 gives case 4 and NOTE gives case
     * 8.
     */
    public static final int[] $SwitchMap$model$SearchCategory;

    static {
        int[] categoryMap = new int[SearchQuery.values().length];
        try {
            categoryMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SearchQuery category = SearchQuery.ALL;
            categoryMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SearchQuery category = SearchQuery.ALL;
            categoryMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SearchQuery category = SearchQuery.ALL;
            categoryMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SearchQuery category = SearchQuery.ALL;
            categoryMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SearchQuery category = SearchQuery.ALL;
            categoryMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        // Sized from values(), so every constant has a slot. Any constant not set below keeps 0,
        // which matches no case, so a switch on it takes its default branch.
        int[] resultTypeMap = new int[SearchResultType.values().length];
        try {
            // Each store sits in its own try, so a constant missing from the enum at run time
            // throws NoSuchFieldError and skips only its own entry.
            resultTypeMap[SearchResultType.BOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            resultTypeMap[SearchResultType.SUMMARY1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            resultTypeMap[SearchResultType.SUMMARY2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            resultTypeMap[SearchResultType.SUMMARY3.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            resultTypeMap[SearchResultType.SUMMARY4.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            resultTypeMap[SearchResultType.CHARACTER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            resultTypeMap[SearchResultType.SCENE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            resultTypeMap[SearchResultType.NOTE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$SearchCategory = resultTypeMap;
    }
}
