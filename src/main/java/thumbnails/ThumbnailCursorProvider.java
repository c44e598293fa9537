/*
 * Looks up the file path of a media thumbnail for a content URI, querying either the image or the
 * video thumbnail table depending on the kind given at construction.
 */
package thumbnails;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ThumbnailCursorProvider implements ThumbnailQuery {
   
   public static final String[] IMAGE_PROJECTION = new String[] { "_data" };
   public static final String[] VIDEO_PROJECTION = new String[] { "_data" };
   /**
    * 0 selects image thumbnails; every other value selects video thumbnails.
    */
   public final int thumbnailKind;
   public final ContentResolver contentResolver;

    public ThumbnailCursorProvider(ContentResolver contentResolver, int kind) {
        this.thumbnailKind = kind;
        this.contentResolver = contentResolver;
    }

   @Override
   public final Cursor query(Uri uri) {
        String[] imageId;
        switch(this.thumbnailKind) {
        case 0:
           // The last path segment is taken as the media id; a URI ending in /media/42 yields
           // "42", bound to the placeholder rather than spliced into the SQL.
           imageId = new String[] { uri.getLastPathSegment() };
           return this.contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, "kind = 1 AND image_id = ?", imageId, null);
        default:
           imageId = new String[] { uri.getLastPathSegment() };
           return this.contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION, "kind = 1 AND video_id = ?", imageId, null);
        }
    }

}
