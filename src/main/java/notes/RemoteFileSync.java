/*
 * Declares what a book view must also handle for notes and remote files: note flags, tag-based
 * note sync, upload, download, rename, removal, and start, stop and flush; showNotes is the only
 * method given a body.
 */
package notes;

import app.book.support.BookPresenterView;
import app.book.ui.BookView;

import com.qualeren.domain.model.Note;
import com.qualeren.domain.model.NoteTag;
import com.qualeren.domain.model.RemoteFile;

import java.util.List;

public interface RemoteFileSync extends BookPresenterView, BookView {
   void setNoteFlag(String noteName, boolean isEmpty);

   // FieldTextWatcher (kind 5) sends the typed note under this name: the same text setNoteFlag shows.
   default void showNotes(String text, boolean refreshed) {
      // refreshed is passed straight through as setNoteFlag's isEmpty flag.
      setNoteFlag(text, refreshed);
   }

   void syncNotesWithTag(List<Note> toUpdate, NoteTag remoteFileRoot, boolean overwrite, List<Note> tags, boolean syncFromRemote);

   void cancelUpload(String noteName);

   void removeFileById(long id);

   void start();

   void stop();

   void flush();

   void uploadFile(RemoteFile file);

   void downloadFile(String remoteNote);

   void renameRemoteFile(String oldTitle, String newTitle);
}
