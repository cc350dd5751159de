package unnamed

import io.grpc.MethodDescriptor
import java.io.ByteArrayInputStream
import java.io.InputStream

/** Passes gRPC messages through as the raw bytes that Dart serialized and will parse. */
object ByteArrayMarshaller : MethodDescriptor.Marshaller<ByteArray> {
    override fun stream(value: ByteArray): InputStream = ByteArrayInputStream(value)

    override fun parse(stream: InputStream): ByteArray = stream.readBytes()
}
