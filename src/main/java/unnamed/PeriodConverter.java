/*
 * Extends ObjectConverter to resolve a PeriodType from an object and to write into a
 * WritablePeriod.
 */
package unnamed;

import org.joda.time.PeriodType;

public interface PeriodConverter
    extends ObjectConverter
{
    PeriodType resolvePeriodType(final Object p0);

    void encode(final WritablePeriod p0, final Object p1, final CalendarSystem p2);
}
