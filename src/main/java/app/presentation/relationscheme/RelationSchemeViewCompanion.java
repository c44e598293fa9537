/*
 * Holds one eagerly created instance, reachable through RelationSchemeView.Companion.
 */
package app.presentation.relationscheme;

public final class RelationSchemeViewCompanion {
    public static final RelationSchemeViewCompanion instance = new RelationSchemeViewCompanion();
}
