/*
 * Holds one Disposable under the BaseHolder type.
 */
package subject

import rx.Disposable

class DisposableHolder(
    val disposable: Disposable,
) : BaseHolder()
