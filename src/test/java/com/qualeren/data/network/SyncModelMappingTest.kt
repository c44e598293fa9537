/*
 * For each synced kind, a stored entity is mapped to its request model and written as JSON. Its
 * keys are rewritten to camel case, createdAt and deletedAt are added, and it is decoded as the
 * response model and mapped back to an entity. Each listed field must keep its value through all
 * of this. sendAndRead does the JSON part and assertTravels compares the fields. Each test gives
 * every field a distinct value, so two fields crossed by a mapper break the comparison.
 */
package com.qualeren.data.network

import app.mapper.toModel
import com.qualeren.data.network.model.*
import com.qualeren.data.storage.entity.*
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each synced kind, stored -> sent (the request model, as Retrofit's Json writes it) -> read back
 * (the response model, as the server stand-in gives it: camel-case keys, createdAt, deletedAt) ->
 * stored again, keeps every field that travels, none crossed with its neighbour.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SyncModelMappingTest {
    /**
     * encodeDefaults writes fields still at their default values, so those fields also make the
     * trip. ignoreUnknownKeys lets a response model decode a body that holds request keys it
     * doesn't declare.
     */
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }

    /**
     * Encodes sent with out, renames the keys, adds createdAt = 7 and a null deletedAt, and
     * decodes the result with back.
     */
    private fun <S, R> sendAndRead(out: KSerializer<S>, sent: S, back: KSerializer<R>): R {
        // The Regex replaces each underscore followed by a lowercase letter with that letter
        // upper-cased, so "edit_timestamp" becomes "editTimestamp". Keys already in camel case
        // pass through unchanged.
        val body = json.encodeToJsonElement(out, sent).jsonObject
            .mapKeys { (key, _) -> key.replace(Regex("_([a-z])")) { it.groupValues[1].uppercase() } }
        // Map plus Pair keeps the right-hand value, so the added createdAt and deletedAt replace
        // any keys of the same names that the request wrote.
        return json.decodeFromJsonElement(back, JsonObject(body + ("createdAt" to JsonPrimitive(7L)) + ("deletedAt" to JsonNull)))
    }

    /**
     * Applies each getter to both entities and compares the two lists in one assertEquals. A
     * failure therefore shows every field's value side by side instead of stopping at the first
     * mismatch.
     */
    private fun <T> assertTravels(sent: T, back: T, vararg fields: (T) -> Any?) =
        assertEquals(fields.map { it(sent) }, fields.map { it(back) })

    @Test
    fun charactersAndTheirPicturesAndFeatures() {
        // The search fields differ from their plain counterparts ("heir" and "heir d"), so a
        // mapper that filled one from the other would fail.
        val character = CharacterEntity(uuid = "c1", name = "Paul", searchName = "paul", descripton = "heir", searchDescripton = "heir d",
            biography = "born", searchBiography = "born b", imageUuid = "img", order = 3, editTimestamp = 11L, bookUuid = "b1", isGroupShared = true)
        // isGroupShared is compared through its getter function rather than as a property.
        assertTravels(character, sendAndRead(CharactersModel.serializer(), character.toModel(), CharacterResponseModel.serializer()).toCharacterEntity(),
            { it.uuid }, { it.name }, { it.searchName }, { it.descripton }, { it.searchDescripton }, { it.biography }, { it.searchBiography },
            { it.imageUuid }, { it.order }, { it.editTimestamp }, { it.bookUuid }, { it.isGroupShared() })

        val picture = CharacterPictureEntity(uuid = "p1", description = "desert", imageUuid = "img2", characterUuid = "c1", editTimestamp = 12L)
        assertTravels(picture, sendAndRead(CharacterPictureModel.serializer(), picture.toCharacterPictureModel(), CharacterPictureResponseModel.serializer()).toCharacterPictureEntity(),
            { it.uuid }, { it.description }, { it.imageUuid }, { it.characterUuid }, { it.editTimestamp })

        val appearance = AppearanceFeatureEntity(uuid = "a1", text = "tall", editTimestamp = 13L, appearanceFeatureTypeUuid = "at1", characterUuid = "c1")
        assertTravels(appearance, sendAndRead(AppearanceFeatureModel.serializer(), appearance.toAppearanceFeatureModel(), AppearanceFeatureResponseModel.serializer()).toEntity(),
            { it.uuid }, { it.text }, { it.editTimestamp }, { it.appearanceFeatureTypeUuid }, { it.characterUuid })

        val personality = PersonalityFeatureEntity(uuid = "pf1", text = "brave", editTimestamp = 14L, personalityFeatureTypeUuid = "pt1", characterUuid = "c1")
        assertTravels(personality, sendAndRead(PersonalityFeatureModel.serializer(), personality.toPersonalityFeatureModel(), PersonalityFeatureResponseModel.serializer()).toPersonalityFeatureEntity(),
            { it.uuid }, { it.text }, { it.editTimestamp }, { it.personalityFeatureTypeUuid }, { it.characterUuid })

        // The two ends differ ("c1" and "c2"), so a mapper that swaps source and destination
        // fails.
        val relation = RelationFeatureEntity(uuid = "r1", editTimestamp = 15L, sourceUuid = "c1", destinationUuid = "c2", relationFeatureTypeUuid = "rt1", comment = "rivals")
        assertTravels(relation, sendAndRead(RelationFeatureModel.serializer(), relation.toRelationsFeatureModel(), RelationFeatureResponseModel.serializer()).toRelationFeatureEntity(),
            { it.uuid }, { it.editTimestamp }, { it.sourceUuid }, { it.destinationUuid }, { it.relationFeatureTypeUuid }, { it.comment })
    }

    /**
     * The type kinds go out through their Post models and come back through the matching response
     * models.
     */
    @Test
    fun featureAndRelationTypes() {
        // system is true here and false for the personality type, so a mapper that fixes it to one
        // value fails in one of the two cases.
        val appearanceType = AppearanceFeatureTypeEntity(uuid = "at1", name = "Scar", system = true, type = 4L, editTimestamp = 21L)
        assertTravels(appearanceType, sendAndRead(AppearanceFeatureTypePostModel.serializer(), appearanceType.toAppearanceFeatureTypePostModel(), AppearanceFeatureTypeResponseModel.serializer()).toAppearanceFeatureEntity(),
            { it.uuid }, { it.name }, { it.system }, { it.type }, { it.editTimestamp })

        val personalityType = PersonalityFeatureTypeEntity(uuid = "pt1", name = "Fear", type = 10L, system = false, required = true, editTimestamp = 22L)
        assertTravels(personalityType, sendAndRead(PersonalityFeatureTypePostModel.serializer(), personalityType.toPersonalityFeatureTypePostModel(), PersonalityFeatureTypeResponseModel.serializer()).toPersonalityFeatureEntity(),
            { it.uuid }, { it.name }, { it.type }, { it.system }, { it.required }, { it.editTimestamp })

        val relationType = RelationFeatureTypeEntity(uuid = "rt1", name = "Rivalry", type = 2L, color = 0x7F00FF, system = true, editTimestamp = 23L)
        assertTravels(relationType, sendAndRead(RelationFeatureTypePostModel.serializer(), relationType.toRelationFeatureTypePostModel(), RelationFeatureTypeResponseModel.serializer()).toRelationFeatureEntity(),
            { it.uuid }, { it.name }, { it.type }, { it.color }, { it.system }, { it.editTimestamp })
    }

    @Test
    fun notesScenesTagsAndWorlds() {
        // createTimestamp must come back as 30, not as the createdAt of 7 that sendAndRead adds.
        // The two timestamps also differ (30 and 31), so neither can be filled from the other.
        val note = NoteEntity(uuid = "n1", typeId = 2, text = "Sand", searchText = "sand", fileUuid = "f1", createTimestamp = 30L, editTimestamp = 31L, bookUuid = "b1")
        assertTravels(note, sendAndRead(NoteModel.serializer(), note.toNoteModel(), NoteResponseModel.serializer()).toNoteEntity(),
            { it.uuid }, { it.typeId }, { it.text }, { it.searchText }, { it.fileUuid }, { it.createTimestamp }, { it.editTimestamp }, { it.bookUuid })

        val scene = SceneEntity(uuid = "s1", name = "Arrival", searchName = "arrival", text = "Heat", searchText = "heat", order = 2, wordCount = 1, editTimestamp = 32L, bookUuid = "b1")
        assertTravels(scene, sendAndRead(SceneModel.serializer(), scene.toSceneModel(), SceneResponseModel.serializer()).toSceneEntity(),
            { it.uuid }, { it.name }, { it.searchName }, { it.text }, { it.searchText }, { it.order }, { it.wordCount }, { it.editTimestamp }, { it.bookUuid })

        val tag = SceneTagEntity(uuid = "t1", name = "Draft", color = 0x123456, editTimestamp = 33L, editable = false)
        assertTravels(tag, sendAndRead(SceneTagModel.serializer(), tag.toSceneTagModel(), SceneTagResponseModel.serializer()).toSceneTagEntity(),
            { it.uuid }, { it.name }, { it.color }, { it.editTimestamp }, { it.editable })

        // The world keeps both a book uuid and a group uuid, and each must survive the trip.
        val world = WorldEntity(uuid = "w1", bookUuid = "b1", groupUuid = "g1", editTimestamp = 34L)
        assertTravels(world, sendAndRead(WorldModel.serializer(), world.toWorldModel(), WorldResponseModel.serializer()).toWorldEntity(),
            { it.uuid }, { it.bookUuid }, { it.groupUuid }, { it.editTimestamp })

        // type and order differ (2 and 4) and isHidden is true, so a crossed or dropped field
        // shows.
        val feature = WorldFeatureEntity(uuid = "wf1", title = "Spice", editTimestamp = 35L, worldUuid = "w1", type = 2, order = 4, isHidden = true)
        assertTravels(feature, sendAndRead(WorldFeatureModel.serializer(), feature.toWorldFeatureModel(), WorldFeatureResponseModel.serializer()).toWorldFeatureEntity(),
            { it.uuid }, { it.title }, { it.editTimestamp }, { it.worldUuid }, { it.type }, { it.order }, { it.isHidden })

        val section = WorldFeatureSectionEntity(uuid = "ws1", title = "Trade", worldFeatureUuid = "wf1", type = 5, order = 6, editTimestamp = 36L)
        assertTravels(section, sendAndRead(WorldFeatureSectionModel.serializer(), section.toWorldFeatureSectionModel(), WorldFeatureSectionResponseModel.serializer()).toWorldFeatureSectionEntity(),
            { it.uuid }, { it.title }, { it.worldFeatureUuid }, { it.type }, { it.order }, { it.editTimestamp })

        // The section and the element list type and order in opposite positions. Their distinct
        // values (5 and 6, then 1 and 7) still catch any crossed pair.
        val element = WorldFeatureSectionElementEntity(uuid = "we1", value = "Melange", worldFeatureSectionUuid = "ws1", order = 7, type = 1, editTimestamp = 37L)
        assertTravels(element, sendAndRead(WorldFeatureSectionElementModel.serializer(), element.toWorldFeatureSectionElementModel(), WorldFeatureSectionElementResponseModel.serializer()).toWorldFeatureSectionElementEntity(),
            { it.uuid }, { it.value }, { it.worldFeatureSectionUuid }, { it.order }, { it.type }, { it.editTimestamp })
    }
}
