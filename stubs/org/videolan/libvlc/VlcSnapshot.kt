package org.videolan.libvlc

/**
 * Stand-in for the snapshot call of the camera maker's own libVLC build, which the served libVLC
 * (org.videolan.android:libvlc-all) lacks: no frame can be captured, so no file is written and
 * the snapshot reports failure.
 */
fun MediaPlayer.takeSnapShot(path: String?, width: Int, height: Int): Boolean = false
