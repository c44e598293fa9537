package app.usecase

import kotlinx.coroutines.Dispatchers
import app.coroutines.CoroutineLambda2
import bg.BookGroupGateway
import com.qualeren.data.storage.entity.GroupEntityMeta
import com.qualeren.domain.model.BookGroup
import cq.a_2
import app.flow.DispatchedSource
import app.ui.lambda.MappedFlow
import app.sync.GroupSyncManager
import uu.f0_2
import uu.g
import uu.i_2
import uu.n_2
import app.sync3.BookRepository
import app.sync3.GroupQueryJob

class ObserveBookGroupsUseCase(
    private val bookGroupGateway: BookGroupGateway
) : DispatchedSource(Dispatchers.IO) {
    override fun flowSource(): i_2<List<BookGroup>> {
        // Requires a GroupSyncManager gateway, and the box must be an a_2, or the casts throw.
        val groupRepository = (bookGroupGateway as GroupSyncManager).groupRepository
        val bookChanges = BookRepository.observeChanges(groupRepository.bookRepository)
        val builder = (groupRepository.box as a_2).k()
        builder.y()
        builder.B(GroupEntityMeta.filterProperty, 0)
        // Each createFlow call builds and subscribes its own query, so nothing is shared between
        // calls.
        val query = builder.build()
        val subscription = query.N()
        // Query results as a flow; the query is released once the flow completes
        val groupUpdates = g(CoroutineLambda2(subscription, null, 15))
        val closingGroupUpdates = n_2(groupUpdates, GroupQueryJob(query, null, 7))
        val combined = f0_2(bookChanges, closingGroupUpdates, GroupQueryJob(3, null))
        return MappedFlow(combined, 3)
    }
}
