/*
 * Routes each emitted value by the type code given at construction, with receiver and argument
 * carrying per-case context that each branch casts to the types it needs. Codes 0 and 1 store a
 * loaded book on a presenter and refresh its view. Code 2 keeps a list of interactions on a state
 * layer and hands work to g0_2.w when the newest one changes. Codes 3 to 5 skip, capture or act on
 * values around a downstream collector. Code 6 and the rest filter or replace strings using
 * BookGroupChangeUseCase's source. A receiver or argument of the wrong type fails with a
 * ClassCastException on emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.book.mvp

import app.coroutines.IndexedSuspendLambda
import app.flow.UseCaseResult
import app.usecase.BookGroupChangeUseCase

import com.qualeren.app.presentation.book.summary.SummaryPresenter
import com.qualeren.app.presentation.book.world.WorldFeaturePresenter
import com.qualeren.app.ui.fragment.book.BaseBookPresenter
import com.qualeren.domain.model.Book

import et.c_2

import j0.p_2

import k0.e2_2
import k0.s0_2

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.internal.AbortFlowException

import su.e0_2
import su.g0_2

import uu.j_2

import app.state2.a1_2
import app.state2.z_2

import y.i_2
import y.m_2
import y.n_2

class BookStateCollector(val type: Int, val receiver: Any?, val argument: Any?) : j_2<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                val loadedBook = (value as UseCaseResult<*>).data as Book?
                if (loadedBook != null) {
                    val presenter = receiver as SummaryPresenter
                    val position = argument as Int?
                    presenter.book = loadedBook
                    val viewState = presenter.viewState
                    // Reads the book back from the presenter; the !! relies on the assignment just
                    // made.
                    val currentBook = presenter.book
                    viewState.showSummary(currentBook!!, presenter.summaryData, presenter.summaryOptions, position)
                }
            }
            1 -> {
                val result = value as UseCaseResult<*>
                val presenter = receiver as WorldFeaturePresenter
                // Unlike code 0, a null book is stored too, and onBookChanged and showFeature
                // still run, in that order.
                presenter.book = result.data as Book?
                BaseBookPresenter.onBookChanged(presenter)
                presenter.viewState.showFeature(argument as String?)
            }
            2 -> {
                val scope = argument as e0_2
                val interaction = value as y.j_2
                val instance = receiver as c_2
                // m_2 goes to E0 with the scope, n_2 and l_2 both pass their a to U0, and every
                // other kind updates the state layer below.
                if (interaction is m_2) {
                    instance.E0(interaction, scope)
                } else if (interaction is n_2) {
                    instance.U0(interaction.a)
                } else if (interaction is y.l_2) {
                    instance.U0(interaction.a)
                } else {
                    val stateLayer = instance.d as w7.h
                    val rippleAlpha: e2_2<*> = stateLayer.c as s0_2<*>
                    val interactions = stateLayer.e as ArrayList<Any?>
                    // Starts (y.h, d_2, b_2) are appended and their end events (i_2, e_2, c_2,
                    // a_2) remove the start they carry in a; any other kind returns with no
                    // change.
                    val isFirstKind = interaction is y.h
                    if (isFirstKind) {
                        interactions.add(interaction)
                    } else if (interaction is i_2) {
                        interactions.remove(interaction.a)
                    } else if (interaction is y.d_2) {
                        interactions.add(interaction)
                    } else if (interaction is y.e_2) {
                        interactions.remove(interaction.a)
                    } else if (interaction is y.b_2) {
                        interactions.add(interaction)
                    } else if (interaction is y.c_2) {
                        interactions.remove(interaction.a)
                    } else {
                        if (interaction !is y.a_2) {
                            return
                        }
                        interactions.remove(interaction.a)
                    }
                    // The latest start still listed wins; e.g. add y.h, add d_2, then end the d_2
                    // with e_2, and y.h is newest again.
                    val newInteraction = interactions.lastOrNull() as y.j_2?
                    if ((stateLayer.f as y.j_2?) != newInteraction) {
                        if (newInteraction != null) {
                            // Alpha follows the event just received, not newInteraction, so an end
                            // event that leaves an older interaction on top yields 0.0f.
                            val targetAlpha = if (isFirstKind) {
                                (rippleAlpha.value as j0.e_2).c
                            } else if (interaction is y.d_2) {
                                (rippleAlpha.value as j0.e_2).b
                            } else if (interaction is y.b_2) {
                                (rippleAlpha.value as j0.e_2).a
                            } else {
                                0.0f
                            }
                            // The spec follows newInteraction: j0.m_2.a for y.h, and a1_2(45,
                            // z_2.c) for d_2 or b_2.
                            var incomingSpec = j0.m_2.a
                            if (newInteraction !is y.h) {
                                if (newInteraction is y.d_2) {
                                    incomingSpec = a1_2(45, z_2.c)
                                } else if (newInteraction is y.b_2) {
                                    incomingSpec = a1_2(45, z_2.c)
                                }
                            }
                            g0_2.w(scope, null, null, p_2(stateLayer, targetAlpha, incomingSpec, null), 3)
                        } else {
                            val current = stateLayer.f as y.j_2?
                            var outgoingSpec = j0.m_2.a
                            // With the list empty, a1_2(150, z_2.c) is used only for a b_2 that is
                            // neither y.h nor d_2; otherwise j0.m_2.a.
                            if (current !is y.h && current !is y.d_2 && current is y.b_2) {
                                outgoingSpec = a1_2(150, z_2.c)
                            }
                            g0_2.w(scope, null, null, IndexedSuspendLambda(stateLayer, outgoingSpec, null, 26), 3)
                        }
                        // Recorded only after a change, so emissions that leave the same newest
                        // interaction start nothing new.
                        stateLayer.f = newInteraction
                    }
                }
            }
            3 -> {
                // passes values on only after the first one has been skipped
                val counter = receiver as Ref.IntRef
                // The IntRef lives outside this collector, so the count survives across emits and
                // stops at 1; e.g. A, B, C forwards B and C.
                val count = counter.element
                if (count >= 1) {
                    (argument as j_2<Any?>).emit(value)
                } else {
                    counter.element = count + 1
                }
            }
            4 -> {
                // stores the first matching value and aborts the flow
                val predicate = receiver as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (argument as Ref.ObjectRef<Any?>).element = value
                    // The match is stored before the throw ends collection; if nothing matches,
                    // the element stays untouched.
                    throw AbortFlowException(this)
                }
            }
            5 -> {
                val downstream = receiver as j_2<Any?>
                val action = argument as suspend (Any?) -> Any?
                action(value)
                downstream.emit(value)
            }
            6 -> {
                val downstream = receiver as j_2<Any?>
                val text = value as String?
                if (text == ((argument as BookGroupChangeUseCase).source as androidx.appcompat.view.menu.e_2).j() || text == null) {
                    downstream.emit(value)
                }
            }
            else -> {
                val downstream = receiver as j_2<Any?>
                // The cast only checks the type; the value itself is replaced by the source's h()
                // result.
                value as String?
                val mapped = ((argument as BookGroupChangeUseCase).source as androidx.appcompat.view.menu.e_2).h()
                downstream.emit(mapped)
            }
        }
    }
}
