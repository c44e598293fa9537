/*
 * Turns a book's already loaded entities into the lines of a plain-text export, and starts writing
 * that export into a folder on the IO dispatcher. buildExportText writes five blocks in a fixed
 * order: title and summaries, characters, scenes, text notes and world features. Every block
 * except the title is built in its own list and appended only when that list is non-empty, so a
 * block with no content leaves no heading behind. Block headings are "****" banners between dashed
 * rules, and subsections use "--- name ---". All labels are localized through the target's
 * Context.
 */
package app.sync

import android.content.Context
import android.net.Uri
import app.gateway.ExportTarget
import com.qualeren.app.R
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.NoteEntity
import com.qualeren.data.storage.entity.SceneEntity
import com.qualeren.data.storage.entity.WorldEntity
import com.qualeren.data.storage.entity.toAppearanceFeatureType
import com.qualeren.data.storage.entity.toPersonalityFeatureType
import com.qualeren.domain.model.enums.MediaType
import com.qualeren.domain.model.enums.world.WorldFeatureSectionElementType
import com.qualeren.domain.model.enums.world.WorldFeatureSectionType
import com.qualeren.domain.model.enums.world.WorldFeatureType
import app.sync3.BookRepository
import app.sync3.CharacterRepository
import app.sync3.NoteRepository
import app.sync3.SceneDao
import app.world2.WorldRepository
import tagmapping.toSceneTag
import kotlin.jvm.internal.Ref
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The repositories and Context are public vals so that code handed this instance can reach them;
 * buildExportText reads only context.
 */
class BookExportTarget(
    val bookRepository: BookRepository,
    val characterRepository: CharacterRepository,
    val sceneRepository: SceneDao,
    val noteRepository: NoteRepository,
    val worldRepository: WorldRepository,
    val context: Context
) : ExportTarget {

    /** Writes the book's text into a new file in the folder [uri]; returns the file (null when it could not be opened). */
    override suspend fun writeToUri(uri: Uri, bookId: Long): Uri? {
        // The box lets the export set its result from inside the withContext lambda; element
        // starts as null, so null is returned unless the export sets it.
        val result = Ref.ObjectRef<Uri?>()
        // withContext suspends until export() finishes on Dispatchers.IO, so result.element is
        // read only after the export is done.
        withContext(Dispatchers.IO) { BookExporter(this@BookExportTarget, bookId, uri, result).export() }
        return result.element
    }

    companion object {
        /**
         * Pure formatting: it loads nothing and only appends strings. Example: a book whose only
         * filled field is summary2, with all lists empty and world null, yields the title banner,
         * two blanks, the summaries banner, a blank, "--- <second synopsis_tabs entry> ---", the
         * text and two blanks.
         */
        fun buildExportText(
            exporter: BookExportTarget,
            book: BookEntity,
            characters: List<CharacterEntity>,
            scenes: List<SceneEntity>,
            notes: List<NoteEntity>,
            world: WorldEntity?
        ): List<String> {
            // Collects every block in output order and is returned as is.
            val result = mutableListOf<String>()

            val ctx = exporter.context

            // Блок 1 — Название и краткое содержание
            result.add("-----------------------------------------")
            // The title banner is always written, even when the name is empty.
            result.add("**** ${book.name} ****")
            result.add("-----------------------------------------")
            result.add("")
            result.add("")
            // The summaries banner is written only if at least one of the four summaries has
            // non-whitespace text.
            if (listOf(
                    book.summary1,
                    book.summary2,
                    book.summary3,
                    book.summary4
                ).any { it.isNotBlank() })
            {
                result.add("-----------------------------------------")
                result.add("**** ${ctx.getString(R.string.summaries)} ****")
                result.add("-----------------------------------------")
            }
            // Summary titles are looked up by index in the same order as summary1..summary4; if
            // the array has three entries, summary4 gets the heading "---  ---".
            val summariesNames = ctx.resources.getStringArray(R.array.synopsis_tabs)
            listOf(
                book.summary1,
                book.summary2,
                book.summary3,
                book.summary4
            ).forEachIndexed { i, text ->
                if (text.isNotBlank()) {
                    result.add("")
                    result.add("--- ${summariesNames.getOrElse(i) { "" }} ---")
                    result.add(text)
                }
            }
            // These two blank lines are added whether or not any summary was written.
            result.add("")
            result.add("")

            // Блок 2 — Персонажи
            buildList {
                // An empty characters list leaves this builder empty, so takeIf drops it and no
                // heading appears.
                if (characters.isNotEmpty()) {
                    add("-----------------------------------------")
                    add("**** ${ctx.getString(R.string.characters)} ****")
                    add("-----------------------------------------")
                    characters.forEach { ch ->
                        add("")
                        add("**** ${ch.name} ****")

                        // Tracks whether a subsection has already been written, so a blank line
                        // separates subsections but none comes before the first.
                        var needLine = false

                        if (ch.descripton.isNotBlank()) {
                            add("--- ${ctx.getString(R.string.description)} ---")
                            add(ch.descripton)
                            needLine = true
                        }

                        // Appearance entries only need to be non-deleted; an entry with blank text
                        // still prints as "Label: ". Personality below also requires non-blank
                        // text.
                        if (ch.appearance.any { !it.isDeleted }) {
                            if (needLine) add("")
                            add("--- ${ctx.getString(R.string.appearance)} ---")
                            ch.appearance.filter { !it.isDeleted }.forEach {
                                // The label comes from the entry's type target mapped by
                                // toAppearanceFeatureType and localized with ctx.
                                add(
                                    "${
                                        it.type.target.toAppearanceFeatureType()
                                            .getLocalizedName(ctx)
                                    }: ${it.text}"
                                )
                            }
                            needLine = true
                        }

                        if (ch.personality.any { it.text.isNotBlank() && !it.isDeleted }) {
                            if (needLine) add("")
                            add("--- ${ctx.getString(R.string.personality)} ---")
                            ch.personality.filter { it.text.isNotBlank() && !it.isDeleted }.forEach {
                                add(
                                    "${
                                        it.type.target.toPersonalityFeatureType()
                                            .getLocalizedName(ctx)
                                    }: ${it.text}"
                                )
                            }
                            needLine = true
                        }

                        // Biography is the last subsection, so needLine is not updated here.
                        if (ch.biography.isNotBlank()) {
                            if (needLine) add("")
                            add("--- ${ctx.getString(R.string.biography)} ---")
                            add(ch.biography)
                        }
                        // One blank line ends each character, and one more ends the whole block.
                        add("")
                    }
                    add("")
                }
            }.takeIf { it.isNotEmpty() }?.let { result.addAll(it) }

            // Блок 3 — Сцены
            buildList {
                if (scenes.isNotEmpty()) {
                    add("-----------------------------------------")
                    add("**** ${ctx.getString(R.string.scenes)} ****")
                    add("-----------------------------------------")
                    scenes.forEachIndexed { idx, scene ->
                        add("")
                        // Scenes are numbered from 1 in the book's order (BookExporter sorts them).
                        add("**** ${idx + 1}. ${scene.name} ****")

                        // A scene with no tag target set gets no tag line.
                        val tag = scene.tag.target
                        if (tag != null) {
                            add(
                                "${ctx.getString(R.string.scene_tag)}: ${
                                    tag.toSceneTag().getLocalizedName(ctx)
                                }"
                            )
                        }

                        // A blank scene text is skipped, but the numbered heading is still
                        // written.
                        if (scene.text.isNotBlank()) {
                            add(scene.text)
                        }

                        add("")
                    }
                    add("")
                }
            }.takeIf { it.isNotEmpty() }?.let { result.addAll(it) }

            // Блок 4 — Записи
            buildList {
                // Only notes whose typeId is MediaType.TEXT.id are exported, in reverse of the
                // given order; input [A, B, C] prints C, B, A.
                val textNotes = notes.filter { it.typeId == MediaType.TEXT.id }.reversed()
                if (textNotes.isNotEmpty()) {
                    add("-----------------------------------------")
                    add("**** ${ctx.getString(R.string.notes)} ****")
                    add("-----------------------------------------")
                    // Dates print as day.month.year hours:minutes in the device's default locale;
                    // the formatter is created locally on each call.
                    val format = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
                    textNotes.forEach {
                        add("")
                        add("--- ${format.format(it.createTimestamp)} ---")
                        add(it.text)
                        add("")
                    }
                }
            }.takeIf { it.isNotEmpty() }?.let { result.addAll(it) }

            // Блок 5 — Мир
            buildList {
                // Hidden and deleted features are dropped, and a null world gives an empty list,
                // so no world block is written.
                val worldFeatures = world?.features?.filter {
                    !it.isHidden && !it.isDeleted
                }.orEmpty()
                if (worldFeatures.isNotEmpty()) {
                    // Ensures the world banner is written once, just before the first feature that
                    // has content; if no feature qualifies, the block stays empty.
                    var first = true
                    worldFeatures.forEach { feature ->
                        val sections = feature.sections
                        // Any non-deleted element counts here, including images, which the section
                        // filter later drops. A feature whose only live elements are images still
                        // gets its title, but no sections.
                        val hasContent =
                            sections.any { section -> section.elements.any { !it.isDeleted } }
                        if (sections.isNotEmpty() && hasContent) {
                            if (first) {
                                add("-----------------------------------------")
                                add("**** ${ctx.getString(R.string.tap_world)} ****")
                                add("-----------------------------------------")
                                first = false
                            }
                            add("")
                            // Custom features print their own title, known types print their
                            // localized name, and a type that getOrNull does not recognize prints
                            // "****  ****".
                            val isCustom = feature.type == WorldFeatureType.CUSTOM.id.toInt()
                            val featureNameRes = WorldFeatureType.getOrNull(feature.type.toLong())?.nameResId
                            val featureTitle = when {
                                isCustom -> feature.title
                                featureNameRes != null -> ctx.getString(featureNameRes)
                                else -> ""
                            }
                            add("**** $featureTitle ****")
                            add("")

                            // Per section, image and deleted elements are removed, and non-list
                            // elements are kept only when their value is non-blank; sections left
                            // empty print nothing.
                            sections.forEach { section ->
                                val filtered = section.elements.filter { el ->
                                    el.type != WorldFeatureSectionElementType.IMAGE.id.toInt() && !el.isDeleted
                                }.filter { el ->
                                    if (el.type == WorldFeatureSectionElementType.LIST.id.toInt()) {
                                        el.value.split("<-separator->").isNotEmpty()
                                    } else el.value.isNotBlank()
                                }
                                if (filtered.isNotEmpty()) {
                                    // get is called for every section type, but its name is used
                                    // only for non-custom sections; custom sections print their
                                    // stored title.
                                    val sectionNameRes = WorldFeatureSectionType.get(
                                        section.type.toLong()
                                    ).nameResId
                                    val sectionTitle =
                                        if (section.type == WorldFeatureSectionType.CUSTOM.id.toInt()) {
                                            section.title
                                        } else {
                                            ctx.getString(sectionNameRes)
                                        }
                                    add("--- $sectionTitle ---")
                                    add("")
                                    filtered.forEach { element ->
                                        if (element.type == WorldFeatureSectionElementType.LIST.id.toInt()) {
                                            // A list element stores its items in one string joined
                                            // by "<-separator->"; "a<-separator->b" prints "* a"
                                            // and "* b", and an empty value prints "* ".
                                            element.value.split(
                                                "<-separator->"
                                            ).forEach { add("* $it") }
                                        } else {
                                            add(element.value)
                                        }
                                        // A blank line follows every element, including each list.
                                        add("")
                                    }
                                }
                            }
                        }
                    }
                }
            }.takeIf { it.isNotEmpty() }?.let { result.addAll(it) }

            // The caller gets lines without line terminators; joining and writing them is done
            // elsewhere.
            return result
        }
    }
}
