package com.io7m.mutable.numbers.core;

/**
 * The type of values holding a single {@code float}.
 */

public interface MutableFloatType
{
  /**
   * @return The value, or {@code 0.0F} if no value is set
   */

  default float value()
  {
    // Implementations that override nothing read as zero, like an unset value.
    return 0.0F;
  }
}
