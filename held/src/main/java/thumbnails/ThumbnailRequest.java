/*
 * Groups everything a thumbnail lookup needs into one object: the list of URIs, the ThumbnailQuery
 * that fetches each cursor, the callback to notify, and the ContentResolver.
 */
package thumbnails;

import android.content.ContentResolver;

import java.util.ArrayList;

import callbacks.ThumbnailCallback;

public final class ThumbnailRequest {
   public final ThumbnailQuery query;
   public final ThumbnailCallback callback;
   public final ContentResolver contentResolver;
   public final ArrayList uris;

    public ThumbnailRequest(ArrayList uris, ThumbnailQuery query, ThumbnailCallback callback, ContentResolver contentResolver) {
        this.query = query;
        this.callback = callback;
        this.contentResolver = contentResolver;
        this.uris = uris;
    }
}
