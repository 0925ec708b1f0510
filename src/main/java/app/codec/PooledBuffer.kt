/*
 * Provides one mutable holder whose kind code decides how the shared data and size fields are
 * read: a lazily loaded codec list, a fixed-size object pool, a growable long array, a growable
 * char buffer, a list cursor or a reader of variable-length integers. Each constructor sets the
 * kind and fills data, and every method casts data to the type its role expects, so a method meant
 * for another role throws ClassCastException.
 */
package app.codec

import android.media.MediaCodecInfo
import android.media.MediaCodecList

import bytes.ScratchBytes

import checks.Guard

import com.google.android.gms.common.ConnectionResult

import extractor.InputSource

import media.CodecListSource

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

import kotlin.ranges.coerceAtLeast

/**
 * Small multi-purpose buffer whose role is chosen by [kind]: a lazily loaded
 * codec list, an object pool, a growable long or char array, a cursor over a
 * list, or a reader of variable-length integers.
 */
class PooledBuffer : CodecListSource {
      var kind: Int = 0
      /**
       * Holds the role's storage: codec info array, pool slots, LongArray, CharArray, ArrayList or
       * scratch bytes.
       */
      var data: Any? = null
      /**
       * Count of used entries for arrays and pools, cursor position for lists, bytes consumed by
       * readVarLong, and the codec list kind for the codec source.
       */
      var size: Int = 0

      constructor(type: Int, tag: Byte) {
            kind = type
            when (type) {
                  3 -> {
                        kind = 3
                        data = LongArray(32)
                  }

                  4 -> {
                        // The cursor starts at 1 over a one-element list, so hasRemaining is false
                        // from the start.
                        size = 1
                        data = ArrayList<Any?>(Collections.singletonList(null as Any?))
                  }

                  7 -> {
                        data = ScratchBytes(8)
                  }
            }
      }

      constructor(capacity: Int, type: Int) {
            kind = type
            when (type) {
                  5 -> {
                        if (capacity <= 0)
                              throw IllegalArgumentException("The max pool size must be > 0")
                        data = arrayOfNulls<Any?>(capacity)
                  }

                  else -> {
                        data = LongArray(capacity)
                  }
            }
      }

      constructor(items: ArrayList<*>?, type: Int) {
            kind = type
            when (type) {
                  4 -> {
                        size = 0
                        data = items
                  }

                  else -> {
                        data = items
                  }
            }
      }

      constructor(result: ConnectionResult?, count: Int) {
            kind = 1
            Guard.requireNonNull(result)
            data = result
            size = count
      }

      constructor(primary: Boolean, secondary: Boolean) {
            kind = 6
            // size becomes the MediaCodecList kind: 0 selects regular codecs and 1 all codecs when
            // codecInfoAt or codecCount first loads the list.
            size = if (!primary && !secondary) 0 else 1
      }

      override fun codecInfoAt(index: Int): MediaCodecInfo {
            if (data as Array<MediaCodecInfo>? == null)
                  data = MediaCodecList(size).codecInfos
            return (data as Array<MediaCodecInfo>)[index]
      }
      fun pop(): Any? {
            val slots = data as Array<Any?>
            var top = size
            // An empty pool returns null; a taken slot is set to null so the pool keeps no
            // reference to the handed-out instance.
            if (top > 0) {
                  top--
                  val instance = slots[top]
                  slots[top] = null
                  size--
                  return instance
            }
            return null
      }
      override fun isFeatureSupported(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities): Boolean = capabilities.isFeatureSupported(feature)
      fun add(value: Long) {
            val count = size
            if (count == (data as LongArray).size)
                  // Doubles when full, for example 32 slots grow to 64.
                  data = Arrays.copyOf((data as LongArray), count * 2)
            (data as LongArray)[size++] = value
      }
      fun addAll(values: LongArray) {
            val newSize = size + values.size
            if (newSize > (data as LongArray).size)
                  // Grows to the larger of double capacity and the needed size: with 32 slots,
                  // size 30 and 40 new values, the array becomes 70 long.
                  data = Arrays.copyOf((data as LongArray), maxOf((data as LongArray).size * 2, newSize))
            System.arraycopy(values, 0, data as LongArray, size, values.size)
            size = newSize
      }
      fun ensureCapacity(oldSize: Int, additional: Int) {
            val newSize = additional + oldSize
            // Grows even when capacity exactly equals the needed size: capacity 16, oldSize 10 and
            // additional 6 give a new length of max(16, 20) = 20.
            if ((data as CharArray).size <= newSize) {
                  data = Arrays.copyOf((data as CharArray), newSize.coerceAtLeast(oldSize * 2))
            }
      }
      fun getLong(index: Int): Long {
            // The check is against size, not array capacity, so unused trailing slots are
            // rejected.
            if (index < 0 || index >= size) {
                  throw IndexOutOfBoundsException("Invalid index " + index + ", size is " + size)
            }
            return (data as LongArray)[index]
      }
      override fun isFeatureRequired(feature: String?, capabilities: MediaCodecInfo.CodecCapabilities): Boolean = capabilities.isFeatureRequired(feature)
      override fun codecCount(): Int {
            if (data as Array<MediaCodecInfo>? == null)
                  data = MediaCodecList(size).codecInfos
            return (data as Array<MediaCodecInfo>).size
      }
      fun hasRemaining(): Boolean = size < (data as ArrayList<*>).size

      /**
       * Reads an integer whose byte count is given by the position of the first
       * set bit in its leading byte; a zero leading byte yields Long.MIN_VALUE.
       */
      fun readVarLong(input: InputSource): Long {
            val scratch = data as ScratchBytes
            var extraBytes: Int
            var first: Int
            var mask: Int
            input.readFully(scratch.data, 0, 1, false)
            first = (scratch.data[0].toInt() and 0xFF)
            if (first == 0) {
                  return Long.MIN_VALUE
            }
            mask = 128
            extraBytes = 0
            // Counts zero bits before the first set bit; for leading byte 0x40 the loop stops at
            // mask 0x40 with one extra byte.
            while ((first and mask) == 0) {
                  mask = mask shr 1
                  extraBytes++
            }
            // The marker bit is cleared and the remaining low bits become the high part: 0x40
            // followed by 0x05 yields 5, and 0x81 alone yields 1.
            var value = (first and mask.inv()).toLong()
            input.readFully(scratch.data, 1, extraBytes, false)
            for (offset in 0..<extraBytes) {
                  value = (value shl 8) + (scratch.data[offset + 1].toInt() and 0xFF).toLong()
            }
            // size accumulates the total bytes consumed, including the leading byte.
            size += extraBytes + 1
            return value
      }
      override fun secureDecodersExplicit(): Boolean = true
      fun recycle() {
            val pool = BufferPools.chars
            val chars = data as CharArray
            synchronized(pool) {
                  // Under the shared pool's lock the array is added only while the total stays
                  // below the limit; otherwise it is not pooled.
                  if (pool.charsTotal + chars.size < PoolLimits.MAX_TOTAL_CHARS) {
                        pool.charsTotal = pool.charsTotal + chars.size
                        pool.arrays.addLast(chars)
                  }
            }
      }
      fun release(instance: Any) {
            val slots = data as Array<Any?>
            for (slot in 0..<size) {
                  // Duplicates are detected by identity across occupied slots; when every slot is
                  // full the instance is dropped without error.
                  if (slots[slot] === instance) {
                        throw IllegalStateException("Already in the pool!")
                  }
            }
            if (size < slots.size) {
                  slots[size++] = instance
            }
      }
      fun appendText(text: String) {
            val length = text.length
            if (length == 0) return
            ensureCapacity(size, length)
            text.toCharArray(data as CharArray, size, 0, text.length)
            size += length
      }

      override fun toString(): String = when (kind) {
            // Only the first size characters form the text.
            0 -> String(data as CharArray, 0, size)
            else -> super.toString()
      }
}
