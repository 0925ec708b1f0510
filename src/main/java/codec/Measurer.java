package codec;

/**
 * Interface that turns any target object into an int measurement.
 */
public interface Measurer {
  int measure(Object target);
}
