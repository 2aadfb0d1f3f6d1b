package unnamed

fun okhttp3.q.normalizeRequest(): okhttp3.q = rebuildRequest()

// A request that has a body and a body-carrying method is rebuilt with its body set again
fun okhttp3.q.rebuildRequest(): okhttp3.q {
    val body = this.c()
    // POST passes even when HttpMethods.isBodyMethod rejects it; a null body returns the request
    // unchanged.
    return if (body != null && (HttpMethods.isBodyMethod(this.i()) || this.i() == "POST")) {
        this.j().i().A(body).d(null).b()
    } else {
        this
    }
}
