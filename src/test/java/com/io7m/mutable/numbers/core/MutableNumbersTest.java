/*
 * Checks the behaviour of the six boxes for int, long, short, char, float and double, each through
 * the same set of steps, so that every test repeats one pattern six times and any change to one
 * box should be matched in the others. Each box is built through a static create, changed in place
 * with setValue, unsetValue, clear and from, and compared by value through equals, hashCode and
 * toString. A box tracks whether a value is set apart from the value it reads, and equality
 * ignores that flag. The interfaces' default value() of zero stands in for any source that sets
 * nothing.
 */
package com.io7m.mutable.numbers.core;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Tests of the six mutable number classes.
 */

public final class MutableNumbersTest
{
  /**
   * Runs the action, requires it to throw NullPointerException, and then requires that exception's
   * message to be exactly "instance", so a null check that throws with any other message, or none,
   * fails here.
   */
  private static void assertRefusesNull(final Executable executable)
  {
    // assertThrows hands back the exception it caught, which is why its message can be read
    // straight from the call.
    assertEquals(
      "instance",
      assertThrows(NullPointerException.class, executable).getMessage());
  }

  /**
   * An empty box reads zero and reports valueIsSet false, yet isInitialized is still true, so the
   * two flags mean different things and must not be merged.
   */
  @Test
  public void testCreateAndRead()
  {
    final MutableIntegerMutable i = MutableIntegerMutable.create();
    assertEquals(0, i.value());
    assertFalse(i.valueIsSet());
    assertTrue(i.isInitialized());
    // Each assertion builds its own box, so the value check and the set flag check do not share
    // state.
    assertEquals(3, MutableIntegerMutable.create(3).value());
    assertTrue(MutableIntegerMutable.create(3).valueIsSet());

    final MutableLongMutable l = MutableLongMutable.create();
    assertEquals(0L, l.value());
    assertFalse(l.valueIsSet());
    assertTrue(l.isInitialized());
    assertEquals(3L, MutableLongMutable.create(3L).value());
    assertTrue(MutableLongMutable.create(3L).valueIsSet());

    final MutableShortMutable s = MutableShortMutable.create();
    assertEquals((short) 0, s.value());
    assertFalse(s.valueIsSet());
    assertTrue(s.isInitialized());
    assertEquals((short) 3, MutableShortMutable.create((short) 3).value());
    assertTrue(MutableShortMutable.create((short) 3).valueIsSet());

    final MutableCharacterMutable c = MutableCharacterMutable.create();
    assertEquals((char) 0, c.value());
    assertFalse(c.valueIsSet());
    assertTrue(c.isInitialized());
    assertEquals('x', MutableCharacterMutable.create('x').value());
    assertTrue(MutableCharacterMutable.create('x').valueIsSet());

    final MutableFloatMutable f = MutableFloatMutable.create();
    assertEquals(0.0F, f.value());
    assertFalse(f.valueIsSet());
    assertTrue(f.isInitialized());
    assertEquals(3.5F, MutableFloatMutable.create(3.5F).value());
    assertTrue(MutableFloatMutable.create(3.5F).valueIsSet());

    final MutableDoubleMutable d = MutableDoubleMutable.create();
    assertEquals(0.0, d.value());
    assertFalse(d.valueIsSet());
    assertTrue(d.isInitialized());
    assertEquals(3.5, MutableDoubleMutable.create(3.5).value());
    assertTrue(MutableDoubleMutable.create(3.5).valueIsSet());
  }

  /**
   * setValue must hand back the very same object, not a new box, which assertSame checks by
   * identity; callers rely on this to chain setValue into other calls.
   */
  @Test
  public void testSetValueChangesInPlace()
  {
    final MutableIntegerMutable i = MutableIntegerMutable.create();
    assertSame(i, i.setValue(7));
    assertEquals(7, i.value());
    assertTrue(i.valueIsSet());

    final MutableLongMutable l = MutableLongMutable.create();
    assertSame(l, l.setValue(7L));
    assertEquals(7L, l.value());
    assertTrue(l.valueIsSet());

    final MutableShortMutable s = MutableShortMutable.create();
    assertSame(s, s.setValue((short) 7));
    assertEquals((short) 7, s.value());
    assertTrue(s.valueIsSet());

    final MutableCharacterMutable c = MutableCharacterMutable.create();
    assertSame(c, c.setValue('y'));
    assertEquals('y', c.value());
    assertTrue(c.valueIsSet());

    final MutableFloatMutable f = MutableFloatMutable.create();
    assertSame(f, f.setValue(7.5F));
    assertEquals(7.5F, f.value());
    assertTrue(f.valueIsSet());

    final MutableDoubleMutable d = MutableDoubleMutable.create();
    assertSame(d, d.setValue(7.5));
    assertEquals(7.5, d.value());
    assertTrue(d.valueIsSet());
  }

  /**
   * unsetValue and clear each return a box equal to a fresh empty one, and the set flag then reads
   * false.
   */
  @Test
  public void testUnsetAndClearReadZero()
  {
    final MutableIntegerMutable i = MutableIntegerMutable.create(1);
    assertEquals(MutableIntegerMutable.create(), i.unsetValue());
    assertFalse(i.valueIsSet());
    // setValue(1) runs first so that clear is tried on a box that holds a value again, not on one
    // that unsetValue already emptied.
    assertEquals(MutableIntegerMutable.create(), i.setValue(1).clear());
    assertFalse(i.valueIsSet());

    final MutableLongMutable l = MutableLongMutable.create(1L);
    assertEquals(MutableLongMutable.create(), l.unsetValue());
    assertFalse(l.valueIsSet());
    assertEquals(MutableLongMutable.create(), l.setValue(1L).clear());
    assertFalse(l.valueIsSet());

    final MutableShortMutable s = MutableShortMutable.create((short) 1);
    assertEquals(MutableShortMutable.create(), s.unsetValue());
    assertFalse(s.valueIsSet());
    assertEquals(MutableShortMutable.create(), s.setValue((short) 1).clear());
    assertFalse(s.valueIsSet());

    final MutableCharacterMutable c = MutableCharacterMutable.create('a');
    assertEquals(MutableCharacterMutable.create(), c.unsetValue());
    assertFalse(c.valueIsSet());
    assertEquals(MutableCharacterMutable.create(), c.setValue('a').clear());
    assertFalse(c.valueIsSet());

    final MutableFloatMutable f = MutableFloatMutable.create(1.0F);
    assertEquals(MutableFloatMutable.create(), f.unsetValue());
    assertFalse(f.valueIsSet());
    assertEquals(MutableFloatMutable.create(), f.setValue(1.0F).clear());
    assertFalse(f.valueIsSet());

    final MutableDoubleMutable d = MutableDoubleMutable.create(1.0);
    assertEquals(MutableDoubleMutable.create(), d.unsetValue());
    assertFalse(d.valueIsSet());
    assertEquals(MutableDoubleMutable.create(), d.setValue(1.0).clear());
    assertFalse(d.valueIsSet());
  }

  /**
   * from has two overloads, one for the interface and one for the concrete box, and the casts pick
   * which one runs.
   */
  @Test
  public void testFromCopiesEitherImplementation()
  {
    final MutableIntegerMutable i = MutableIntegerMutable.create(1);
    // Casting to the interface type makes the interface overload copy from i, so ic starts at 1.
    final MutableIntegerMutable ic = MutableIntegerMutable.create().from((MutableIntegerType) i);
    // Passing the box returned by setValue picks the concrete overload; the value it reads is 2.
    assertEquals(2, MutableIntegerMutable.create().from(i.setValue(2)).value());
    // ic still reads 1 after i was set to 2, so from copies the value at the time of the call
    // rather than keeping a link to its source.
    assertEquals(1, ic.value());
    assertEquals(3, ic.from(new MutableIntegerType() { @Override public int value() { return 3; } }).value());
    // An anonymous interface that overrides nothing falls back to the default value() of 0, and
    // from copies that 0 as it would any other value.
    assertEquals(0, ic.from(new MutableIntegerType() { }).value());

    final MutableLongMutable l = MutableLongMutable.create(1L);
    final MutableLongMutable lc = MutableLongMutable.create().from((MutableLongType) l);
    assertEquals(2L, MutableLongMutable.create().from(l.setValue(2L)).value());
    assertEquals(1L, lc.value());
    assertEquals(3L, lc.from(new MutableLongType() { @Override public long value() { return 3L; } }).value());
    assertEquals(0L, lc.from(new MutableLongType() { }).value());

    final MutableShortMutable s = MutableShortMutable.create((short) 1);
    final MutableShortMutable sc = MutableShortMutable.create().from((MutableShortType) s);
    assertEquals((short) 2, MutableShortMutable.create().from(s.setValue((short) 2)).value());
    assertEquals((short) 1, sc.value());
    assertEquals((short) 3, sc.from(new MutableShortType() { @Override public short value() { return 3; } }).value());
    assertEquals((short) 0, sc.from(new MutableShortType() { }).value());

    final MutableCharacterMutable c = MutableCharacterMutable.create('a');
    final MutableCharacterMutable cc = MutableCharacterMutable.create().from((MutableCharacterType) c);
    assertEquals('b', MutableCharacterMutable.create().from(c.setValue('b')).value());
    assertEquals('a', cc.value());
    assertEquals('c', cc.from(new MutableCharacterType() { @Override public char value() { return 'c'; } }).value());
    assertEquals((char) 0, cc.from(new MutableCharacterType() { }).value());

    final MutableFloatMutable f = MutableFloatMutable.create(1.0F);
    final MutableFloatMutable fc = MutableFloatMutable.create().from((MutableFloatType) f);
    assertEquals(2.0F, MutableFloatMutable.create().from(f.setValue(2.0F)).value());
    assertEquals(1.0F, fc.value());
    assertEquals(3.0F, fc.from(new MutableFloatType() { @Override public float value() { return 3.0F; } }).value());
    assertEquals(0.0F, fc.from(new MutableFloatType() { }).value());

    final MutableDoubleMutable d = MutableDoubleMutable.create(1.0);
    final MutableDoubleMutable dc = MutableDoubleMutable.create().from((MutableDoubleType) d);
    assertEquals(2.0, MutableDoubleMutable.create().from(d.setValue(2.0)).value());
    assertEquals(1.0, dc.value());
    assertEquals(3.0, dc.from(new MutableDoubleType() { @Override public double value() { return 3.0; } }).value());
    assertEquals(0.0, dc.from(new MutableDoubleType() { }).value());
  }

  /**
   * Both overloads of from must refuse null with the message "instance".
   */
  @Test
  public void testFromRefusesNull()
  {
    // The cast on null is needed because a bare null matches both overloads and the call would not
    // compile.
    assertRefusesNull(() -> MutableIntegerMutable.create().from((MutableIntegerType) null));
    assertRefusesNull(() -> MutableIntegerMutable.create().from((MutableIntegerMutable) null));
    assertRefusesNull(() -> MutableLongMutable.create().from((MutableLongType) null));
    assertRefusesNull(() -> MutableLongMutable.create().from((MutableLongMutable) null));
    assertRefusesNull(() -> MutableShortMutable.create().from((MutableShortType) null));
    assertRefusesNull(() -> MutableShortMutable.create().from((MutableShortMutable) null));
    assertRefusesNull(() -> MutableCharacterMutable.create().from((MutableCharacterType) null));
    assertRefusesNull(() -> MutableCharacterMutable.create().from((MutableCharacterMutable) null));
    assertRefusesNull(() -> MutableFloatMutable.create().from((MutableFloatType) null));
    assertRefusesNull(() -> MutableFloatMutable.create().from((MutableFloatMutable) null));
    assertRefusesNull(() -> MutableDoubleMutable.create().from((MutableDoubleType) null));
    assertRefusesNull(() -> MutableDoubleMutable.create().from((MutableDoubleMutable) null));
  }

  /**
   * Two boxes holding different values must be unequal and must hash differently. toString prints
   * the simple class name with the value in braces, for example "MutableIntegerMutable{value=3}".
   */
  @Test
  public void testEqualsHashCodeToStringByValue()
  {
    assertNotEquals(MutableIntegerMutable.create(3), MutableIntegerMutable.create(4));
    assertNotEquals(MutableIntegerMutable.create(3).hashCode(), MutableIntegerMutable.create(4).hashCode());
    assertEquals("MutableIntegerMutable{value=3}", MutableIntegerMutable.create(3).toString());

    assertNotEquals(MutableLongMutable.create(3L), MutableLongMutable.create(4L));
    assertNotEquals(MutableLongMutable.create(3L).hashCode(), MutableLongMutable.create(4L).hashCode());
    assertEquals("MutableLongMutable{value=3}", MutableLongMutable.create(3L).toString());

    assertNotEquals(MutableShortMutable.create((short) 3), MutableShortMutable.create((short) 4));
    assertNotEquals(MutableShortMutable.create((short) 3).hashCode(), MutableShortMutable.create((short) 4).hashCode());
    assertEquals("MutableShortMutable{value=3}", MutableShortMutable.create((short) 3).toString());

    assertNotEquals(MutableCharacterMutable.create('a'), MutableCharacterMutable.create('b'));
    assertNotEquals(MutableCharacterMutable.create('a').hashCode(), MutableCharacterMutable.create('b').hashCode());
    // The char box prints the character itself, "a", not its numeric code.
    assertEquals("MutableCharacterMutable{value=a}", MutableCharacterMutable.create('a').toString());

    assertNotEquals(MutableFloatMutable.create(3.5F), MutableFloatMutable.create(4.5F));
    assertNotEquals(MutableFloatMutable.create(3.5F).hashCode(), MutableFloatMutable.create(4.5F).hashCode());
    assertEquals("MutableFloatMutable{value=3.5}", MutableFloatMutable.create(3.5F).toString());

    assertNotEquals(MutableDoubleMutable.create(3.5), MutableDoubleMutable.create(4.5));
    assertNotEquals(MutableDoubleMutable.create(3.5).hashCode(), MutableDoubleMutable.create(4.5).hashCode());
    assertEquals("MutableDoubleMutable{value=3.5}", MutableDoubleMutable.create(3.5).toString());
  }

  /**
   * Float and double equality follows the bit pattern, as Float.equals and Double.equals do, not
   * the == operator.
   */
  @Test
  public void testFloatAndDoubleCompareByBits()
  {
    // NaN == NaN is false, yet two NaN boxes must be equal and hash alike.
    assertEquals(MutableFloatMutable.create(Float.NaN), MutableFloatMutable.create(Float.NaN));
    assertEquals(MutableFloatMutable.create(Float.NaN).hashCode(), MutableFloatMutable.create(Float.NaN).hashCode());
    // 0.0F == -0.0F is true, yet these two boxes must be unequal because the sign bit differs.
    assertNotEquals(MutableFloatMutable.create(0.0F), MutableFloatMutable.create(-0.0F));

    assertEquals(MutableDoubleMutable.create(Double.NaN), MutableDoubleMutable.create(Double.NaN));
    assertEquals(MutableDoubleMutable.create(Double.NaN).hashCode(), MutableDoubleMutable.create(Double.NaN).hashCode());
    assertNotEquals(MutableDoubleMutable.create(0.0), MutableDoubleMutable.create(-0.0));
  }

  /**
   * An empty box must equal a box explicitly set to zero of the same class, with the same hash, so
   * the set flag plays no part in equality or hashing. A box must never equal a box of another
   * class, even when both read zero, and must never equal null.
   */
  @Test
  public void testEqualsRefusesOtherClassesAndNull()
  {
    // The two lists are in the same class order, so the same index in each pairs boxes of one
    // class.
    final List<Object> unset = List.of(
      MutableIntegerMutable.create(),
      MutableLongMutable.create(),
      MutableShortMutable.create(),
      MutableCharacterMutable.create(),
      MutableFloatMutable.create(),
      MutableDoubleMutable.create());
    final List<Object> zero = List.of(
      MutableIntegerMutable.create(0),
      MutableLongMutable.create(0L),
      MutableShortMutable.create((short) 0),
      MutableCharacterMutable.create((char) 0),
      MutableFloatMutable.create(0.0F),
      MutableDoubleMutable.create(0.0));

    // Walks each class once, comparing it against its own zero and against the next class in the
    // list.
    for (int index = 0; index < unset.size(); ++index) {
      final Object box = unset.get(index);
      assertEquals(box, zero.get(index));
      assertEquals(box.hashCode(), zero.get(index).hashCode());
      // The modulo wraps the last index around to the first, so with six entries index 5 picks (5
      // + 1) % 6 = 0, and the empty double box is compared with the zero int box; each box is thus
      // compared with a box of another class.
      assertNotEquals(box, zero.get((index + 1) % zero.size()));
      // Passes null as the argument, so the box's own equals must return false for null rather
      // than throw.
      assertNotEquals(box, null);
    }
  }
}
