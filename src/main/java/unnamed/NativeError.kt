package unnamed

/** The details of a GRPC_ERROR reply: the exception's class and message, which the codec can send. */
fun Throwable.toNativeError(): Any? = mapOf("type" to javaClass.name, "message" to message)
