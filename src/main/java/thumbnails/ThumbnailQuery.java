/*
 * Abstracts fetching a Cursor for one URI so thumbnail lookups can vary.
 */
package thumbnails;

import android.database.Cursor;
import android.net.Uri;

public interface ThumbnailQuery {
   Cursor query(Uri uri);
}
