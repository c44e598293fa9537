/*
 * Immutable pair of an app set ID string and an integer scope type.
 */
package appset;

public class AppSetScope {
    public final String appSetId;
    public final int scopeType;

    public AppSetScope(String appSetId, int scopeType) {
        this.appSetId = appSetId;
        this.scopeType = scopeType;
    }
}
