/*
 * Presenter view that also receives a picked media URI with its type.
 */
package view2;

import android.net.Uri;

import app.book.support.PresenterView;

import com.qualeren.domain.model.enums.MediaType;

public interface MediaPickView extends PresenterView {

    void pickMedia(Uri uri, MediaType mediaType);

}
