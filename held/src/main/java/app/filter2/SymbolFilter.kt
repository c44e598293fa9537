/*
 * Tests a ByteArrayPool by reading the symbol from its symbol source and rejects a null symbol.
 * Kind 0 accepts only a ReaderUseCase whose container is a PropertyUseCase. Any other kind accepts
 * either a PropertyUseCase or a ReaderUseCase.
 */
package app.filter2

import cu.ByteArrayPool
import gs.PropertyUseCase
import gs.ReaderUseCase

class SymbolFilter(@JvmField val kind: Int) : (ByteArrayPool) -> Boolean {
    companion object { @JvmField val REFERENCE_FILTER = SymbolFilter(1); @JvmField val PROPERTY_ACCESS_FILTER = SymbolFilter(0) }
    override fun invoke(type: ByteArrayPool): Boolean {
        val symbol = when (kind) {
            0 -> type.symbolSource().symbol()
            else -> type.symbolSource().symbol()
        }
        return symbol != null && {
            when (kind) {
                0 -> symbol is ReaderUseCase && symbol.container() is PropertyUseCase
                else -> symbol is PropertyUseCase || symbol is ReaderUseCase
            }
        }()
    }
}
