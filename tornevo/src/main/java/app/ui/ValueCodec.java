package app.ui;

import descriptors.SerialDescriptor;

import encoding.Encoder;

import decoding.Decoder;

/**
 * Pairs a descriptor with decode and encode for values of one serial shape.
 */
public interface ValueCodec {

    SerialDescriptor getDescriptor();

    Object decodeValue(Decoder decoder);

    void encodeValue(Encoder encoder, Object value);

}
