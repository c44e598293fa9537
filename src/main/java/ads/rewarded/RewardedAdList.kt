package ads.rewarded

import app.rewarded.RewardedTimeout
import analytics.metrica.AnalyticsEvent
import android.graphics.PointF
import android.graphics.RectF
import app.activity.ActivityBinding
import app.event.TimeEvent
import app.ui.error.AdFlowPresenter
import app.ui.error.RewardedAdType
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation
import com.airbnb.lottie.value.Keyframe
import io.PointTransform
import io.Polygon
import java.util.Collections
import kotlin.math.min
import lists.IndexedList
import lists.ListEntry
import lists.StoredEntry

class RewardedAdList : AnimatableValue, IndexedList {
    var items: ArrayList<Any?>? = null

    constructor(items: ArrayList<Any?>) {
        this.items = items
    }

    constructor() {
        items = ArrayList()
    }

    // Leaves the list unset.
    constructor(unused: Int)

    override fun getKeyframes(): List<Any?>? = items

    /**
     * Throws if the list is unset or empty. Only the first element decides whether a point or a path animation
     * is built, and both receive the whole list.
     */
    override fun createKeyframes(): BaseKeyframeAnimation<*, *> {
        val keyframes = items!!
        return when {
            (keyframes[0] as Keyframe<*>).isStatic -> PointKeyframeAnimation(keyframes as List<Keyframe<PointF>>)
            else -> PathKeyframeAnimation(keyframes as List<Keyframe<PointF>>)
        }
    }

    /**
     * True only for exactly one element that is static. Two or more elements always give false.
     */
    override fun isAnimated(): Boolean {
        val keyframes = items!!
        return keyframes.size == 1 && (keyframes[0] as Keyframe<*>).isStatic
    }

    override operator fun get(index: Int): ListEntry? = items!![index] as StoredEntry?

    fun transform(transformer: PointTransform): RewardedAdList {
        val result = ArrayList<Any?>()
        // Every element must be a Polygon. Each result keeps the label and gets the axis-aligned
        // box around the four transformed corners.
        for (polygon in items as ArrayList<Polygon>) {
            // Starts inverted, so the first included corner sets all four edges.
            val bounds = RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE)
            val corner = PointF()
            val source = polygon.bounds
            // Each transformed point is reused as the input for the next corner.
            corner.set(source.left, source.top)
            val topLeft = transformer.transform(corner)
            Polygon.include(bounds, topLeft)
            topLeft.set(source.right, source.top)
            val topRight = transformer.transform(topLeft)
            Polygon.include(bounds, topRight)
            topRight.set(source.right, source.bottom)
            val bottomRight = transformer.transform(topRight)
            Polygon.include(bounds, bottomRight)
            bottomRight.set(source.left, source.bottom)
            Polygon.include(bounds, transformer.transform(bottomRight))
            result.add(Polygon(bounds, polygon.label))
        }
        return RewardedAdList(result)
    }

    fun takeFirstMapped(count: Int, transformer: PointTransform): List<Any?> {
        val list = ArrayList<Any?>()
        val polygons = items as ArrayList<Polygon>
        // Sorts the backing list in place, so items keeps this order for later calls.
        Collections.sort(polygons)
        for (polygon in polygons) {
            list.add(transformer.mapBounds(polygon.bounds, polygon.label))
        }
        // Returns a view of the new list. A count above the size is clamped: a count of 5 with 3
        // polygons gives 3. A negative count throws.
        return list.subList(0, min(count, list.size))
    }

    fun showRewarded(adType: RewardedAdType, presenterBinding: ActivityBinding, startIndex: Int) {
        val ads = items!!
        // An index past the end shows no ad. It sends a TimeEvent for the pending reward and
        // reports a show error.
        if (startIndex >= ads.size) {
            presenterBinding.activity.apply {
                val basePresenter = presenter
                val rewardId = pendingRewardId
                basePresenter.eventBus.post(TimeEvent(rewardId))
                basePresenter.analytics.logEvent(AnalyticsEvent.REWARDED_AD_SHOW_ERROR)
            }
            return
        }

        // The element must be a RewardedTimeout (a provider). The presenter gets this list and the index being
        // shown.
        val adItem = ads[startIndex] as RewardedTimeout
        adItem.scheduleTimeout(
            adType,
            AdFlowPresenter(presenterBinding, this, adType, startIndex)
        )
    }
}
