package com.io7m.mutable.numbers.core;

/**
 * The type of values holding a single {@code double}.
 */

public interface MutableDoubleType
{
  /**
   * @return The value, or {@code 0.0} if no value is set
   */

  default double value()
  {
    // Implementations that override nothing read as zero, like an unset value.
    return 0.0;
  }
}
