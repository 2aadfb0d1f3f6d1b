package net.jalvinex.wansviewplus.main.device

class ListItemGetter(
    private val items: List<Any?>
) : (Int) -> Any? {

    // Looks the element up but always yields a null content type.
    operator fun get(index: Int): Any? {
        // An index outside items still throws IndexOutOfBoundsException.
        items[index]
        return null
    }

    override operator fun invoke(index: Int): Any? {
        return get(index)
    }
}
