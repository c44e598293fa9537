/*
 * Adds no members; it only joins ContextAwareBase with the Lifecycle contract.
 */
package animation.base;

import logging.ContextAwareBase;
import logging.Lifecycle;

public abstract class AnimatableValueBase extends ContextAwareBase implements Lifecycle {
}
