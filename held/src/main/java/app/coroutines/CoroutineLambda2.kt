/*
 * Runs one of thirty coroutine bodies, chosen by an integer kind, from a single suspend function
 * object. The bodies cover presenter use-case calls, Compose and view work, Firebase session
 * storage and billing checks. The constructor stores two values, and invoke casts them to whatever
 * types the selected branch expects. Many branches call a use case and pass its result to two
 * handler blocks built from the same presenter. Others write a presenter field or collect a flow.
 * A caller must pair each kind with values of the matching types, or the casts in invoke fail.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_PARAMETER")

package app.coroutines

import app.factory.UnsubscribeAction
import android.graphics.BitmapFactory
import android.os.Message
import android.util.Base64
import android.view.View
import androidx.compose.ui.platform.a3_2
import androidx.compose.ui.platform.e3_2
import androidx.compose.ui.platform.p1_2
import androidx.compose.ui.platform.v1_2
import androidx.datastore.preferences.core.MutablePreferences
import app.book.support.NameErrorBlock
import app.view.state.ValueCollector
import app.book.mvp.SummaryCollector
import com.qualeren.app.R
import com.qualeren.app.presentation.app.AppPresenter
import com.qualeren.app.presentation.book.scenes.tags.SceneTagsPresenter
import com.qualeren.app.presentation.book.steps.StepsPresenter
import com.qualeren.app.presentation.book.summary.SummaryPresenter
import com.qualeren.app.presentation.book.world.WorldFeaturePresenter
import com.qualeren.app.presentation.book.world.WorldPresenter
import com.qualeren.app.presentation.library.LibraryPresenter
import com.qualeren.app.presentation.library.group.ManageGroupsPresenter
import com.qualeren.app.presentation.onboarding.OnboardingEnterNamePresenter
import com.qualeren.app.presentation.settings.SettingsPresenter
import com.qualeren.app.ui.fragment.book.characters.edit.relation.scheme.RelationSchemeFragment
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment
import com.qualeren.domain.model.SceneTag
import com.qualeren.domain.model.enums.Language
import com.qualeren.domain.model.enums.world.WorldFeatureSectionElementType
import com.qualeren.domain.model.subscriptions.SubscriptionValidate
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import com.google.firebase.sessions.SessionDatastoreImpl
import com.google.firebase.sessions.SessionLifecycleClient
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.google.firebase.sessions.settings.SettingsCache
import com.google.firebase.sessions.settings.d_2
import app.world.view.ElementAddedBlock
import app.world.view.ElementErrorBlock
import app.world.view.VisibilityErrorBlock
import app.world.view.VisibilityUpdatedBlock
import app.flow.UseCase
import app.flow.UseCaseResult
import fq.ChannelForwarder
import analytics.metrica.AnalyticsEvent
import app.coroutine.GroupErrorBlock
import app.coroutine.PreferencesEditBlock
import app.relation.SchemeUiBlock
import library.groups.ManageGroupsErrorBlock
import iq.EventSource
import java.io.IOException
import k0.c2_2
import k0.d1_2
import k0.m1_2
import app.commands.LanguageErrorBlock
import app.commands.SettingsView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.presenterScope
import app.subscriptions2.PurchaseBlock
import app.files.FileUtils
import app.usecase2.UpdateNameParams
import app.rating.RatingPromptTrigger
import app.billing.ProductId
import app.billing.PurchaseInfo
import app.billing.SubscriptionProducts
import uu.v0_2

/**
 * Suspend blocks for presenters, fragments and library callbacks; [kind] selects the block,
 * [slot] and [captured] hold the values it works on.
 */
class CoroutineLambda2 private constructor(
    private val slot: Any?,
    private val captured: Any?,
    private val kind: Int
) : suspend (Any?) -> Any? {

    /**
     * Leaves slot null, so this form suits kinds that read only captured or arg; a kind that casts
     * slot to a non-null type, such as 0 or 10, would fail on that cast.
     */
    constructor(captured: Any?, completion: Continuation<*>?, kind: Int) : this(null, captured, kind)

    /**
     * Four-argument form for kinds that need both a receiver in slot and a value in captured.
     */
    constructor(slot: Any?, captured: Any?, completion: Continuation<*>?, kind: Int) : this(slot, captured, kind)

    /**
     * arg is read only by kinds 15 and 16. Kind 14 returns the wrapped use case output; every
     * other path ends with Unit, and kind 20 can also return Unit early.
     */
    override suspend fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val tag = captured as SceneTag
                val presenter = slot as SceneTagsPresenter
                // The tag id goes to the use case; handle then gets one block that carries both
                // the presenter and the tag and a second block that carries only the presenter,
                // and the result decides which applies.
                val result = presenter.sceneTagUseCase.execute(tag.id)
                result.handle(ActionBlock(presenter, tag, null, 0), FailureBlock(presenter, null, 2))
            }
            1 -> {
                val presenter = captured as SceneTagsPresenter
                val result = presenter.checkStatusUseCase.fetch()
                // Only data that is exactly true sets the flag; false or null data both leave
                // isStatusActive false.
                presenter.isStatusActive = result.data == true
            }
            2 -> {
                val recomposer = slot as m1_2
                val view = captured as View
                try {
                    // first suspends on r until a value passes the given block; the finally clause
                    // runs whether this returns, throws or is cancelled.
                    recomposer.r.first(d_2(2, null, 1))
                } finally {
                    // Detach the composition context only if it still belongs to this recomposer
                    if (e3_2.b(view) == recomposer) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                }
            }
            // Suspends until the flow in slot finishes, handing each value to a collector wrapped
            // around captured.
            3 -> {
                (slot as v0_2).collect(a3_2(captured as v1_2))
            }
            4 -> {
                val presenter = captured as StepsPresenter
                val result = presenter.checkStatusUseCase.fetch()
                presenter.isStatusActive = result.data == true
            }
            5 -> {
                val node = slot as c0.j_2
                // Uses the node returned by the lookup and falls back to p only when that lookup
                // yields null.
                val parent = node.a(c0.c_2.a) as c0.d_2? ?: node.p
                // takeIf turns a q whose c() is false into null, so a missing q and a failing
                // check both skip the call below.
                val coordinates = node.q?.takeIf { it.c() }
                if (coordinates != null) {
                    parent.c(coordinates, captured as a0.o_2)
                }
            }
            6 -> {
                val presenter = slot as SummaryPresenter
                val flow = presenter.summaryUseCase.observe(presenter.bookId)
                // collect suspends for as long as the observed flow keeps emitting; a null
                // captured value is passed on unchanged.
                flow.collect(SummaryCollector(0, presenter, captured as Int?))
            }
            7 -> {
                try {
                    val datastore = slot as SessionDatastoreImpl
                    // The dataStore extension is declared in the companion object, so with brings
                    // it into scope for this context.
                    val dataStore = with(SessionDatastoreImpl.Companion) { datastore.context.dataStore }
                    val sessionId = captured as String
                    // updateData applies the edit block to the stored preferences; the session id
                    // travels inside the nested ActionBlock.
                    dataStore.updateData(PreferencesEditBlock(ActionBlock(sessionId, null, 4), null, 2))
                } catch (e: IOException) {
                    // An IOException from reading or writing the store ends the block here and
                    // does not reach the caller.
                    e.toString()
                }
            }
            8 -> {
                val messages = captured as List<Message>
                val client = slot as SessionLifecycleClient
                val subscribers = FirebaseSessionsDependencies.getRegisteredSubscribers()
                // Messages are forwarded only if at least one registered subscriber has data
                // collection enabled; with no subscribers any() is false and nothing is sent.
                if (subscribers.values.any { it.isDataCollectionEnabled }) {
                    // At most two messages go out: the latest with code 2 and the latest with code
                    // 1. Missing ones are dropped, and the rest are ordered by their when time, so
                    // the older one is sent first.
                    val latest = listOf(client.getLatestByCode(messages, 2), client.getLatestByCode(messages, 1))
                        .filterNotNull()
                        .sortedBy { it.`when` }
                    for (message in latest) {
                        client.sendMessageToServer(message)
                    }
                }
            }
            9 -> {
                val settingsCache = captured as SettingsCache
                // first() takes a single snapshot of the store and stops observing it.
                val preferences = settingsCache.dataStore.data.first()
                // toMutableMap copies the snapshot, so changes made through the new
                // MutablePreferences leave the map from first() untouched.
                settingsCache.updateSessionConfigs(MutablePreferences(preferences.asMap().toMutableMap(), true))
            }
            10 -> {
                val presenter = slot as WorldFeaturePresenter
                // Precondition: section must be set, or the !! throws before any element is built
                // or the use case runs.
                val uuid = presenter.section!!.uuid
                val id = presenter.section!!.id
                val type = captured as WorldFeatureSectionElementType
                val element = WorldFeatureSectionElement(sectionId = id, sectionUuid = uuid, type = type)
                val result = presenter.sectionElementUseCase.execute(element)
                result.handle(ElementAddedBlock(presenter, null, 0), ElementErrorBlock(presenter, null, 0))
            }
            11 -> {
                val presenter = slot as WorldPresenter
                // The event is logged before the update runs, so it is recorded whatever the use
                // case result turns out to be.
                presenter.analytics.logEvent(AnalyticsEvent.WORLDS_UPDATE_DEFAULT_FEATURES_VISIBILITY)
                val result = presenter.featuresVisibilityUseCase.execute(captured as List<*>)
                result.handle(VisibilityUpdatedBlock(presenter, null, 2), VisibilityErrorBlock(presenter, null, 7))
            }
            12 -> {
                val presenter = captured as WorldPresenter
                val result = presenter.checkStatusUseCase.fetch()
                presenter.isStatusActive = result.data == true
            }
            13 -> {
                (slot as Flow<Any?>).collect(captured as ValueCollector)
            }
            14 -> {
                // run's output is wrapped in UseCaseResult and returned directly, skipping the
                // shared Unit return.
                val data = (slot as UseCase<Any?, Any?>).run(captured)
                return UseCaseResult(data)
            }
            15 -> {
                // arg must be the ProducerScope of a callback-driven flow; each event from the
                // source is forwarded into that scope.
                val scope = arg as ProducerScope<Any?>
                val subscription = (captured as EventSource).subscribe(ChannelForwarder(scope, 0))
                // awaitClose keeps the producer suspended until the channel closes, then runs the
                // UnsubscribeAction so the subscription ends with the flow.
                scope.awaitClose(UnsubscribeAction(subscription, 13))
            }
            16 -> {
                val presenter = captured as LibraryPresenter
                // Only a non-null list of size 0 triggers the empty-library handling; a null or
                // non-empty list skips it. The content update and hiding of the loader run in
                // every case.
                val list = arg as List<*>?
                if (list != null && list.isEmpty()) {
                    presenter.handleEmptyLibrary()
                }
                presenter.viewState.updateContent()
                presenter.viewState.hideLoading()
            }
            17 -> {
                val groupName = captured as String
                val presenter = slot as LibraryPresenter
                val result = presenter.groupUseCase.execute(groupName)
                // The same group name goes to the use case and into the first handler block, so
                // that block works with the name that was requested.
                result.handle(p1_2(presenter, groupName, null, 6), GroupErrorBlock(presenter, null, 4))
            }
            18 -> {
                val ratingPromptManager = (slot as LibraryPresenter).ratingPromptManager
                val trigger = captured as RatingPromptTrigger
                // Only logs the event, attaching the trigger's name under the
                // rating_prompt_trigger key.
                ratingPromptManager.analytics.logEvent(
                    AnalyticsEvent.RATING_PROMPT_SHOWN,
                    Pair("rating_prompt_trigger", trigger.triggerName)
                )
            }
            19 -> {
                val fragment = captured as RelationSchemeFragment
                try {
                    // Both UI blocks run on the main thread, one before and one after the image
                    // work, which stays on the caller's dispatcher.
                    withContext(Dispatchers.Main, SchemeUiBlock(fragment, null, 1))
                    // A null slot skips all image work. For a value such as
                    // "data:image/png;base64,AAAA", only "AAAA" reaches the decoder.
                    val image = slot as String?
                    if (image != null) {
                        // The image comes as a data URL; only the part after the last comma is Base64
                        val bytes = Base64.decode(image.split(",").last(), 0)
                        // decodeByteArray returns null for bytes it cannot decode as an image, and
                        // then nothing is saved or shared.
                        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        if (bitmap != null) {
                            val uri = FileUtils.saveBitmap(fragment.requireContext(), bitmap, null)
                            // Sharing happens only when saveBitmap produced a uri.
                            if (uri != null) {
                                FileUtils.shareImage(fragment.requireContext(), uri)
                            }
                        }
                    }
                    withContext(Dispatchers.Main, SchemeUiBlock(fragment, null, 2))
                } catch (e: NullPointerException) {
                    // A NullPointerException anywhere in the sequence is printed here, which also
                    // means the second main-thread block is skipped.
                    e.printStackTrace()
                }
            }
            20 -> {
                val fragment = captured as SubscriptionsFragment
                // Billing readiness is awaited first; if it resolves to false, the block returns
                // before any purchases are queried.
                if (!fragment.isBillingReady.await()) {
                    return Unit
                }
                val productIds = listOf(
                    ProductId(SubscriptionProducts.primaryId),
                    ProductId(SubscriptionProducts.secondaryId)
                )
                val purchases = fragment.billingManager.queryPurchases()
                // Keeps active purchases of the two subscription products and picks the largest
                // purchaseTime. For example, active matches at times 100 and 250 leave the one at
                // 250; no match gives null and nothing is launched.
                val latest = purchases
                    .filter { it.isActive() && productIds.contains(ProductId(it.productId)) }
                    .maxByOrNull { it.purchaseTime }
                if (latest != null) {
                    val presenter = fragment.presenter
                    // launch starts the PurchaseBlock as a separate coroutine in the presenter's
                    // scope, so this block does not wait for it to finish.
                    presenter.presenterScope.launch(block = PurchaseBlock(2, presenter, null, latest))
                }
            }
            21 -> {
                val state = slot as h0.n_2
                val bounds = captured as h0.h
                // All four fields are copied before b() is called, so b() runs after the full set
                // of new values is in place.
                state.a = bounds.a
                state.b = bounds.b
                state.c = bounds.c
                state.d = bounds.d
                state.b()
            }
            22 -> {
                (slot as h0.n_2).a(captured as y.j_2)
            }
            23 -> {
                val purchase = slot as PurchaseInfo
                // Token, product id and order id are taken from the purchase in that order to
                // build the request.
                val validate = SubscriptionValidate(purchase.purchaseToken, purchase.productId, purchase.orderId)
                (captured as AppPresenter).validateSubscriptionUseCase.execute(validate)
            }
            24 -> {
                val groupName = captured as String
                val presenter = slot as ManageGroupsPresenter
                val result = presenter.groupUseCase.execute(groupName)
                // Same flow as kind 17, but with the group-management presenter and its own error
                // block.
                result.handle(p1_2(presenter, groupName, null, 11), ManageGroupsErrorBlock(presenter, null, 2))
            }
            25 -> {
                val presenter = captured as OnboardingEnterNamePresenter
                val name = slot as String
                // The entered name is wrapped in UpdateNameParams, and both handler blocks also
                // receive the raw name.
                val result = presenter.updateNameUseCase.execute(UpdateNameParams(name))
                result.handle(ActionBlock(presenter, name, null, 11), NameErrorBlock(presenter, name, null, 5))
            }
            26 -> {
                val animatable = (slot as w7.h).d as v.e_2
                animatable.c(0.0f, captured as v.k_2)
            }
            27 -> {
                (slot as Flow<Any?>).collect(c2_2(captured as d1_2, 1))
            }
            28 -> {
                val language = captured as Language
                val presenter = slot as SettingsPresenter
                val result = presenter.changeLanguageUseCase.execute(language)
                // The chosen language goes both to the use case and into the first handler block.
                result.handle(ActionBlock(presenter, language, null, 12), LanguageErrorBlock(presenter, null, 6))
            }
            else -> {
                // Any kind not matched above, including values outside 0 to 28, lands here and
                // needs captured to be a SettingsPresenter.
                val presenter = captured as SettingsPresenter
                val result = presenter.settingsValueUseCase.fetch()
                // data must be a Long or null or this cast fails; a null result is stored and
                // shown as null.
                presenter.settingsValue = result.data as Long?
                (presenter.viewState as SettingsView).showSettingsValue(presenter.settingsValue)
            }
        }
        // Shared return for every branch that has not returned earlier.
        return Unit
    }
}
