/*
 * Serializable wrapper around a non-null list of per-device push settings.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class PushSetList(
    var settings:List<PushSetBean>
):Serializable
