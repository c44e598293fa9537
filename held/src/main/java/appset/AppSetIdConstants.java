package appset;

public abstract class AppSetIdConstants {
    public static final wi.d_2 APP_SET_ID_KEY = new wi.d_2("app_set_id", 1L);

    /**
     * KEYS holds the same instance as APP_SET_ID_KEY; add any new key here too.
     */
    public static final wi.d_2[] KEYS = {APP_SET_ID_KEY};
}
