/*
 * Empty abstract base for zero-argument function objects; subclasses provide invoke.
 */
package app.book.support;

import kotlin.jvm.functions.Function0;

public abstract class BaseAction implements Function0 {
}
