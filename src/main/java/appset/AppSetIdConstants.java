/*
 * Feature descriptor named app_set_id at version 1, plus an array that holds it as the only entry.
 */
package appset;

public abstract class AppSetIdConstants {
    public static final com.google.android.gms.common.Feature APP_SET_ID_KEY = new com.google.android.gms.common.Feature("app_set_id", 1L);

    public static final com.google.android.gms.common.Feature[] KEYS = {APP_SET_ID_KEY};
}
