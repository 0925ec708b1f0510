/*
 * Combines Decoder and StructureDecoder and exposes a b_2 instance through getJson.
 */
package app.serialization;

import decoding.StructureDecoder;

import kotlinx.serialization.encoding.Decoder;

public interface JsonDecoder extends Decoder, StructureDecoder {
    kotlinx.serialization.json.b_2 getJson();
}
