package net.jalvinex.network2.api.web

/** Default policy using the default behaviour of [IWebUrlPolicy]. */
object DefaultWebUrlPolicy : IWebUrlPolicy
