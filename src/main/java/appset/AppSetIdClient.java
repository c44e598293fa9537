/*
 * Contract for getting app set ID info as a Play services Task.
 */
package appset;

import com.google.android.gms.tasks.Task;

public interface AppSetIdClient {
    Task getAppSetIdInfo();
}
