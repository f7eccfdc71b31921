package com.io7m.mutable.numbers.core;

import java.util.Objects;

/**
 * A mutable implementation of {@link MutableLongType}.
 * <p>
 * This implementation is not thread-safe.
 * </p>
 */

public final class MutableLongMutable implements MutableLongType
{
  /**
   * Bit 0 of optBits records whether value was set, so a stored 0L differs from an unset field.
   */
  private static final long OPT_BIT_VALUE = 1L;

  private long optBits;

  private long value;

  private MutableLongMutable()
  {

  }

  /**
   * Create a mutable mutable instance.
   *
   * @param value value initializer
   *
   * @return A mutable mutable instance.
   */

  public static MutableLongMutable create(final long value)
  {
    return new MutableLongMutable().setValue(value);
  }

  /**
   * Create a mutable mutable instance.
   *
   * @return A mutable mutable instance.
   */

  public static MutableLongMutable create()
  {
    return new MutableLongMutable();
  }

  @Override
  public final long value()
  {
    // An unset instance answers with the interface default, not the zeroed field.
    return this.valueIsSet() ? this.value : MutableLongType.super.value();
  }

  /**
   * Reset this object to the default state
   *
   * @return A reference to this builder
   */

  public MutableLongMutable clear()
  {
    this.optBits = 0L;
    this.value = 0L;
    return this;
  }

  /**
   * Initialize this builder, copying the values from instance
   *
   * @param instance The instance providing the values to copy to this builder
   *
   * @return A reference to this builder
   */

  public MutableLongMutable from(final MutableLongType instance)
  {
    Objects.requireNonNull(instance, "instance");
    if (instance instanceof MutableLongMutable) {
      this.from((MutableLongMutable) instance);
      return this;
    }
    // Other implementations go through value() and setValue, so the copy is always marked set.
    this.setValue(instance.value());
    return this;

  }

  /**
   * Initialize this builder, copying the values from instance
   *
   * @param instance The instance providing the values to copy to this builder
   *
   * @return A reference to this builder
   */

  public MutableLongMutable from(final MutableLongMutable instance)
  {
    Objects.requireNonNull(instance, "instance");
    this.setValue(instance.value());
    return this;

  }

  /**
   * Initialize the value field
   *
   * @param value the new value for the field
   *
   * @return A reference to this builder
   */

  public MutableLongMutable setValue(final long value)
  {
    this.value = value;
    this.optBits |= OPT_BIT_VALUE;
    return this;

  }

  /**
   * Returns whether the value field is set
   */

  public final boolean valueIsSet()
  {
    return (this.optBits & OPT_BIT_VALUE) != 0L;
  }

  /**
   * Unset the value field to its default value
   *
   * @return A reference to this builder
   */

  public final MutableLongMutable unsetValue()
  {
    this.optBits &= ~OPT_BIT_VALUE;
    // Zeroing the field leaves no stale long behind the cleared flag.
    this.value = 0;
    return this;
  }

  /**
   * Returns True if the instance has all necessary fields initialized.
   *
   * @return True if the instance has all necessary fields initialized.
   */

  public final boolean isInitialized()
  {
    // Always true: no field is required, so even an unset instance counts as complete.
    return true;
  }

  @Override public boolean equals(final Object another)
  {
    if (this == another) {
      return true;
    }
    if (!(another instanceof MutableLongMutable)) {
      return false;
    }
    return this.equalTo((MutableLongMutable) another);
  }

  private boolean equalTo(final MutableLongMutable another)
  {
    // Effective values are compared and the set flag is not, so unset equals a set instance
    // holding the default.
    return this.value() == another.value();
  }

  /**
   * Compute a hash code for this object.
   *
   * @return The hash code value for this object.
   */

  @Override public int hashCode()
  {
    int h = 5381;
    // Long.hashCode folds the high and low 32 bits together, then 177573 (5381 * 33) is added,
    // wrapping on overflow.
    h += (h << 5) + Long.hashCode(this.value());
    return h;
  }

  /**
   * Generate a pretty-printed string for this object.
   *
   * @return A pretty-printed string for this object.
   */

  @Override public String toString()
  {
    return "MutableLongMutable{"
           + "value=" + this.value()
           + "}";
  }
}
