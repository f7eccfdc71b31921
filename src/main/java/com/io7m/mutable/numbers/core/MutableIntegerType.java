package com.io7m.mutable.numbers.core;

/**
 * The type of values holding a single {@code int}.
 */

public interface MutableIntegerType
{
  /**
   * @return The value, or {@code 0} if no value is set
   */

  default int value()
  {
    // Implementations that override nothing read as zero, like an unset value.
    return 0;
  }
}
