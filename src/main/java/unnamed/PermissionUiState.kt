package unnamed

/** Whether each entry of the permissions overview is granted; reset() marks them all not granted. */
data class PermissionUiState(
    var location: Boolean = false,
    var bluetooth: Boolean = false,
    var camera: Boolean = false,
    var window: Boolean = false,
    var record: Boolean = false,
    var storage: Boolean = false,
    var notification: Boolean = false,
) {
    fun reset() {
        location = false
        bluetooth = false
        camera = false
        window = false
        record = false
        storage = false
        notification = false
    }
}
