package unnamed

import net.jalvinex.wansviewplus.R

/** The brand's splash and sign-in artwork. */
class SplashImages {

    /** Upper image of the two-image splash. */
    val top: Int = R.drawable.ic_splash_logo

    /** Lower image of the two-image splash. */
    fun bottom(): Int = R.drawable.ic_splash

    /** Full-screen background behind the sign-in page. */
    fun backgroundRes(): Int = R.drawable.ic_splash_bg

    /** Icon of the LINE sign-in button. */
    fun lineIconRes(): Int = R.drawable.ic_signin_line
}
