package app.feature

import app.coroutines.CoroutineLambda2
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.AppearanceFeatureTypeSync
import app.sync.IndexedFlowAdapter
import app.sync3.GroupQueryJob
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntityInfo
import com.qualeren.domain.model.AppearanceFeatureType
import kotlinx.coroutines.flow.Flow

class ObserveAppearanceTypes(
    private val appearanceTypeGateway: AppearanceFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {

    override fun flowSource(): Flow<List<AppearanceFeatureType>> {
        val builder = appearanceTypeGateway.typeRepository.store.query()
        // Set on the builder before build(), since the built query is what gets subscribed.
        builder.l(AppearanceFeatureTypeEntityInfo.isDeletedProperty, false)
        val query = builder.build()

        // The same query feeds both this subscription and the GroupQueryJob, and each flowSource
        // call builds its own.
        val subscription = query.N()
        val dataFlow = uu.o0_2.g(CoroutineLambda2(subscription, null, 15))
        val queryJob = GroupQueryJob(query, null, 1)
        val jobFlow = uu.n_2(dataFlow, queryJob)
        return IndexedFlowAdapter(jobFlow, 0)
    }
}
