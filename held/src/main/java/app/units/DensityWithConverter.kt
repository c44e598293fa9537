package app.units

data class DensityWithConverter(
    override val density: Float,
    val fontScale: Float,
    val converter: k2.a_2,
) : j2.b_2 {

    override fun S(): Float {
        return fontScale
    }

    // 4294967296L is the unit type that marks Sp values.
    override fun g(value: Float): Long {
        return hp.e_2.G(converter.a(value), 4294967296L)
    }

    override fun j(textUnit: Long): Float {
        // Throws IllegalStateException unless textUnit carries the same Sp unit marker that g
        // writes.
        check(j2.n_2.a(j2.m_2.b(textUnit), 4294967296L)) { "Only Sp can convert to Px" }
        return converter.b(j2.m_2.c(textUnit))
    }
}
