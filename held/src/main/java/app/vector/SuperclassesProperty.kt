/*
 * Property reference whose get maps a KClass receiver to the classes of its direct supertypes,
 * dropping classifiers that are not classes.
 */
package app.vector

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.reflect.KClass

object SuperclassesProperty : PropertyReference1Impl(TaggedObject::class.java, "superclasses", "getSuperclasses(Lkotlin/reflect/KClass;)Ljava/util/List;", 1) {
    override fun get(receiver: Any?) =
        (receiver as KClass<*>).supertypes.mapNotNull { it.classifier as? KClass<*> }
}
