/*
 * Applies a batch of incoming picture records to the local picture box, matching each one by uuid
 * and comparing edit timestamps. In both modes an equal timestamp counts in favour of the incoming
 * picture.
 */
package app.sync3

import com.qualeren.data.storage.entity.CharacterPictureEntity

class PictureUpdater(
  private val pictures: ArrayList<CharacterPictureEntity>,
  private val sourceRepository: CharacterPictureRepository,
  private val mode: Int
) {
  // Mode 0 clears the upload flag of stored pictures the given ones are not older than;
  // any other mode stores the given pictures unless the stored copy is newer.
  suspend fun update() {
    val pictureRepository = sourceRepository
    val pictureBox = pictureRepository.box
    for (remotePicture in pictures) {
      val dbPicture = pictureRepository.getByUuid(remotePicture.uuid)
      if (mode == 0) {
        if (dbPicture != null && remotePicture.editTimestamp >= dbPicture.editTimestamp) {
          dbPicture.needToUpload = false
          pictureBox.put(dbPicture)
        }
      } else {
        if (dbPicture != null) {
          if (dbPicture.editTimestamp <= remotePicture.editTimestamp) {
            // Reusing the local id makes put overwrite the existing row instead of inserting a
            // second one. The local deletion flag and image path are carried over.
            remotePicture.id = dbPicture.id
            remotePicture.isDeleted = dbPicture.isDeleted
            remotePicture.imagePath = dbPicture.imagePath
            val uuid = dbPicture.imageUuid
            // A different image uuid means the stored file no longer matches, so the path is
            // cleared. For example, local image uuid A and incoming B give a null path.
            if (uuid != remotePicture.imageUuid) {
              remotePicture.imagePath = null
            }
            remotePicture.needToUpload = false
            // The character is linked before put so the relation is saved with the picture.
            pictureRepository.attachCharacter(remotePicture)
            pictureBox.put(remotePicture)
          }
        } else {
          // Pictures not yet stored are inserted as received, with no pending upload.
          remotePicture.needToUpload = false
          pictureRepository.attachCharacter(remotePicture)
          pictureBox.put(remotePicture)
        }
      }
    }
  }
}
