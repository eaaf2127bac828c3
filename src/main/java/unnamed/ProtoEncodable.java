package unnamed;

import com.google.android.datatransport.runtime.AutoProtoEncoderDoNotUseEncoder;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.firebase.encoders.annotations.Encodable;
import com.google.firebase.encoders.proto.ProtobufEncoder;

/** An object that can be encoded with the Encoders library using the Protobuf format */
@Encodable
public abstract class ProtoEncodable {

  /** The ProtobufEncoder used to compute the proto encoding of objects to a byte array. */
  public static final ProtobufEncoder ENCODER =
      ProtobufEncoder.builder().configureWith(AutoProtoEncoderDoNotUseEncoder.CONFIG).build();

  /**
   * Creates a Protobuf encoding of the given object.
   *
   * @return a byte array representing the Protobuf encoding of the object.
   */
  public static byte[] encode(Object bundle) {
    // Every call shares the single encoder, built once at class load with the transport's config.
    return ENCODER.encode(bundle);
  }

  /**
   * Subclasses supply the message form of themselves.
   */
  public abstract ClientMetrics toProto();
}
