/*
 * Animates a value of type T by running it as a numeric vector through an AnimationState, while
 * two observable states expose whether an animation runs and what its target is. animateTo and
 * snapTo both do their work inside mutatorMutex.mutate, and both leave the controller stopped
 * through endAnimation. The bounds are chosen once, at construction, from the vector's dimension.
 */
package app.state2

import conversion.VectorConverter
import state.MutableState
import state.StructuralEqualityPolicy
import state.mutableStateOf

class AnimationController<T, V : AnimationVector>(
    initialValue: T,
    val typeConverter: VectorConverter<T, V>,
    val visibilityThreshold: T? = null
) {
    val internalState = AnimationState(typeConverter, initialValue)
    val isRunningState: MutableState<Boolean> = mutableStateOf(false, StructuralEqualityPolicy)
    val targetValueState: MutableState<T> = mutableStateOf(initialValue, StructuralEqualityPolicy)
    val mutatorMutex = MutationMutex()
    internal val defaultSpring = SpringSpec(visibilityThreshold = visibilityThreshold)

    val defaultLowerBound: V
    val defaultUpperBound: V
    val lowerBound: V
    val upperBound: V

    init {
        // the default bounds depend on the dimension of the vector type
        val velocity = internalState.velocityVector
        // The velocity vector's runtime class picks the bound set: 1D, 2D and 3D each have their
        // own, and any other class falls to the 4D bounds, which the cast to V relies on.
        @Suppress("UNCHECKED_CAST")
        defaultLowerBound = when (velocity) {
            is AnimationVector1D -> VectorBounds.lower1D
            is AnimationVector2D -> VectorBounds.lower2D
            is AnimationVector3D -> VectorBounds.lower3D
            else -> VectorBounds.lower4D
        } as V
        @Suppress("UNCHECKED_CAST")
        defaultUpperBound = when (velocity) {
            is AnimationVector1D -> VectorBounds.upper1D
            is AnimationVector2D -> VectorBounds.upper2D
            is AnimationVector3D -> VectorBounds.upper3D
            else -> VectorBounds.upper4D
        } as V
        lowerBound = defaultLowerBound
        upperBound = defaultUpperBound
    }

    val value: T
        get() = internalState.valueState.value

    // Clamps each component of the value into the bounds, when bounds other than the defaults are set.
    private fun clampToBounds(value: T): T {
        if (lowerBound != defaultLowerBound || upperBound != defaultUpperBound) {
            val valueVector = typeConverter.convertToVector(value)
            var clamped = false
            for (i in 0 until valueVector.size) {
                // Only out-of-range components are rewritten; with bounds 0..1, the vector (1.5,
                // 0.4) becomes (1.0, 0.4) and clamped turns true.
                if (valueVector.get(i) < lowerBound.get(i) || valueVector.get(i) > upperBound.get(i)) {
                    valueVector.update(valueVector.get(i).coerceIn(lowerBound.get(i), upperBound.get(i)), i)
                    clamped = true
                }
            }
            if (clamped) {
                return typeConverter.convertFromVector(valueVector)
            }
        }
        return value
    }

    private fun endAnimation() {
        internalState.velocityVector.reset()
        // Long.MIN_VALUE marks that no frame has been seen, and animateTo hands this field to the
        // next run as its start time.
        internalState.lastFrameTime = Long.MIN_VALUE
        isRunningState.value = false
    }

    suspend fun animateTo(
        targetValue: T,
        animationSpec: AnimationSpec<T>,
        initialVelocity: T = typeConverter.convertFromVector(internalState.velocityVector),
        block: ((AnimationController<T, V>) -> Unit)? = null
    ): Any? {
        // The animation is built before entering the mutex, from the value and initialVelocity (by
        // default the current velocity, converted back to T) at the moment of the call.
        val animation = TargetBasedAnimation(
            animationSpec,
            typeConverter,
            value,
            targetValue,
            typeConverter.convertToVector(initialVelocity)
        )
        val startTime = internalState.lastFrameTime
        return mutatorMutex.mutate {
            // Target and running flag are published before animate starts, so observers see the
            // new target for the whole run.
            targetValueState.value = animation.targetValue
            isRunningState.value = true
            try {
                internalState.animate(animation, initialVelocity, startTime) {
                    block?.invoke(this@AnimationController)
                }
            } finally {
                // This runs on normal return and on any exception or cancellation out of animate,
                // so isRunningState is not left true.
                endAnimation()
            }
        }
    }

    suspend fun snapTo(targetValue: T) {
        mutatorMutex.mutate {
            endAnimation()
            val clampedValue = clampToBounds(targetValue)
            internalState.valueState.value = clampedValue
            // Value and target get the same clamped value, so after a snap the controller sits at
            // its target.
            targetValueState.value = clampedValue
        }
    }
}
