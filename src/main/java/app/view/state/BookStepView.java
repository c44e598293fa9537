/*
 * Book step screen that fills its content and toolbar from a BookStepType.
 */
package app.view.state;

import com.qualeren.domain.model.enums.BookStepType;

import app.book.support.PresenterView;

public interface BookStepView extends PresenterView {

    void populateData(BookStepType stepType);

    void updateToolbar(BookStepType stepType);
}
