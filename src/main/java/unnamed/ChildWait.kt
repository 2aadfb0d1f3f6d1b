package unnamed

/**
 * Pairing config of a kit or light-choice step; no device type of this build sets its own, so the
 * child screens read the plain one.
 */
class ChildWait
