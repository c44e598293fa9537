/*
 * View action carrying the scene that was selected.
 */
package app.event

import app.dispatch3.ViewAction
import com.qualeren.domain.model.Scene

class SceneSelectedEvent(val scene: Scene) : ViewAction()
