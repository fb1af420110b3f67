/*
 * Declares a serial descriptor plus paired decode and encode operations for converting one value.
 */
package app.ui;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.Decoder;

public interface ValueCodec {

    SerialDescriptor getDescriptor();

    Object decodeValue(Decoder decoder);

    void encodeValue(Encoder encoder, Object value);

}
