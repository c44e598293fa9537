package app.usecase

import com.qualeren.domain.model.SceneTag

data class GetSceneListParams(
    val bookId: Long,
    val limit: Long,
    val sceneTag: SceneTag?
) {
    // The offset is always 0; it only shows up in hashCode and toString.
    override fun hashCode(): Int {
        // Mixes in a constant 0 for the offset. Equal params still hash equally because every
        // other term comes from a field.
        var result = bookId.hashCode()
        result = result * 31 + 0L.hashCode()
        result = result * 31 + limit.hashCode()
        result = result * 31 + (sceneTag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetSceneListParams(bookId=$bookId, offset=0, limit=$limit, sceneTag=$sceneTag)"
    }
}
