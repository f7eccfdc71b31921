package com.io7m.mutable.numbers.core;

/**
 * The type of values holding a single {@code long}.
 */

public interface MutableLongType
{
  /**
   * @return The value, or {@code 0L} if no value is set
   */

  default long value()
  {
    // Implementations that override nothing read as zero, like an unset value.
    return 0L;
  }
}
