/*
 * Provides bit-level checks on doubles: whether a value is a whole number, whether it is an exact
 * power of two, and its base-2 logarithm rounded up. All three read the exponent from
 * Math.getExponent and the significand from DoubleBits.
 */
package app.math;

import app.support.DoubleBits;

import java.math.RoundingMode;

public abstract class DoubleMathUtils {
    public static final int ZERO_INT = 0;

    static {
        Math.log(2.0d);
    }

    /**
     * Non-finite values are never integers, and zero always is. Otherwise the significand bits
     * after the leading one must not outnumber the exponent. For example, 2.5 is binary 1.01 times
     * 2^1 and needs 2 fraction bits against exponent 1, so it is rejected; 3.0 is 1.1 times 2^1,
     * needs 1 bit and passes.
     */
    public static boolean isMathematicalInteger(double x) {
        if (!DoubleBits.isFinite(x)) {
            return false;
        }
        if (x != 0.0d && 52 - Long.numberOfTrailingZeros(DoubleBits.getSignificand(x)) > Math.getExponent(x)) {
            return false;
        }
        return true;
    }

    /**
     * Only positive finite values qualify, and only when the significand returned by DoubleBits
     * has at most one set bit.
     */
    public static boolean isPowerOfTwo(double x) {
        if (x > 0.0d && DoubleBits.isFinite(x)) {
            long significand = DoubleBits.getSignificand(x);
            if ((significand & (significand - 1)) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * roundingMode is fixed to CEILING, so the result is Math.getExponent(x), plus one unless x is
     * a power of two. For example, 8.0 gives 3, and 7.0, with exponent 2, also gives 3. Zero,
     * negative values, NaN and infinities throw IllegalArgumentException.
     */
    public static int log2Ceiling(double x) {
        RoundingMode roundingMode = RoundingMode.CEILING;
        if (x <= 0.0d || !DoubleBits.isFinite(x)) {
            throw new IllegalArgumentException("x must be positive and finite");
        }
        int exponent = Math.getExponent(x);
        // Math.getExponent reports every subnormal as -1023, the only result below -1022.
        if (Math.getExponent(x) < -1022) {
            // Subnormal input: scale up by 2^52 and correct the result
            return log2Ceiling(x * 4.503599627370496E15d) - 52;
        }
        switch (roundingMode) {
            case UNNECESSARY:
                if (!isPowerOfTwo(x)) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                break;
            case FLOOR:
                break;
            case CEILING:
                if (!isPowerOfTwo(x)) {
                    exponent++;
                }
                break;
            case DOWN:
                if (exponent < 0) {
                    if (!isPowerOfTwo(x)) {
                        exponent++;
                    }
                }
                break;
            case UP:
                if (exponent >= 0) {
                    if (!isPowerOfTwo(x)) {
                        exponent++;
                    }
                }
                break;
            case HALF_EVEN:
            case HALF_UP:
            case HALF_DOWN:
                double normalized = Double.longBitsToDouble((Double.doubleToRawLongBits(x) & 4503599627370495L) | 4607182418800017408L);
                if (normalized * normalized > 2.0d) {
                    exponent++;
                }
                break;
            default:
                throw new AssertionError();
        }
        return exponent;
    }
}
