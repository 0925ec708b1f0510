/*
 * Three public, mutable boolean flags with no behaviour; each starts false.
 */
package app.serialization;

public final class EncodingFlags {
    public boolean enabled;
    public boolean active;
    public boolean pending;
}
