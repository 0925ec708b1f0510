/*
 * Interface for listing media codecs by index and asking whether a codec's capabilities fit a
 * given name or type.
 */
package codec;

import android.media.MediaCodecInfo;

public interface CodecSelector {
  /**
   * Expected to be called with indices from 0 up to getCodecCount() minus 1.
   */
  MediaCodecInfo getCodecInfoAt(int index);

  int getCodecCount();

  boolean isFormatSupported(String name, MediaCodecInfo.CodecCapabilities codecCapabilities);

  boolean supportsCapabilities(String name, String type, MediaCodecInfo.CodecCapabilities codecCapabilities);

  boolean isAvailable();
}
