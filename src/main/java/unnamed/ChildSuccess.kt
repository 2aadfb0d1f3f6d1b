package unnamed

/** Pairing config of a kit or light-choice step; no device type of this build sets it. */
class ChildSuccess
