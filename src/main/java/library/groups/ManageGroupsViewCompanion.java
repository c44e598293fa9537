package library.groups;

/**
 * Stateless singleton published as ManageGroupsView.Companion. It has no members.
 */
public final class ManageGroupsViewCompanion {
    public static final ManageGroupsViewCompanion INSTANCE = new ManageGroupsViewCompanion();
}
