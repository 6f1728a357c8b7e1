package app.extras

/** Extras that start as a copy of [initialExtras]. */
class CopyableExtras(initialExtras: BaseExtras) : BaseExtras() {
    constructor() : this(EmptyExtras)
    /**
     * Copies every entry of the initial extras into this instance's map.
     */
    init { this.map.putAll(initialExtras.map) }
}
