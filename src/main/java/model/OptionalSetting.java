package model;

/**
 * Mutable holder of a label and a flag whose null value means no setting was given.
 */
public final class OptionalSetting {
  public String label;
  public Boolean flag;

  public boolean hasValue() {
    return flag != null;
  }
}
