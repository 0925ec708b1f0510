/*
 * Value key of a MIME type string and two flags. It can be used in hash maps because equals and
 * hashCode cover the same three fields.
 */
package codec;

import android.text.TextUtils;

public final class CodecKey {

  public final String mimeType;
  public final boolean firstOption;
  public final boolean secondOption;

  public CodecKey(String mimeType, boolean firstOption, boolean secondOption) {
    this.mimeType = mimeType;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj != null && obj.getClass() == CodecKey.class) {
      CodecKey codecKey = (CodecKey) obj;
      // TextUtils.equals treats two null MIME types as equal, so a null type is a valid key.
      return TextUtils.equals(this.mimeType, codecKey.mimeType) && this.firstOption == codecKey.firstOption && this.secondOption == codecKey.secondOption;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false. Each flag is added
    // after a multiply by 31.
    return (androidx.compose.animation.a_2.d(31, 31, this.mimeType) + (this.firstOption ? 1231 : 1237)) * 31
        + (this.secondOption ? 1231 : 1237);
  }
}
