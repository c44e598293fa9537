package app.usecase

import com.qualeren.domain.model.Scene

/**
 * The scene SceneUseCase loaded.
 */
data class SceneResult(val scene: Scene?)
