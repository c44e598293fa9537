/*
 * View action carrying a scene tag that was removed.
 */
package app.event

import app.dispatch3.ViewAction
import com.qualeren.domain.model.SceneTag

class SceneTagRemovedEvent(val sceneTag: SceneTag) : ViewAction()
