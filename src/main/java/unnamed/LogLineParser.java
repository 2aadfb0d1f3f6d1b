/*
 * Turns single lines of log text into LogEntry objects holding a calendar timestamp, a level word,
 * a tag and a message. parseLine first rejects buffer-start marker lines, then matches the full
 * line pattern and reads fields from its numbered groups, with parseTimestamp converting the date
 * and time groups. The two matchers belong to the instance and are reset for each line, so one
 * parser must not be shared across concurrent callers.
 */
package unnamed;

import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogLineParser {
    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    public static final Pattern beginPattern = Pattern.compile("--------- beginning of (.*)");
    /**
     * Groups used below: 2 is the optional year; 3 to 8 are month, day, hour, minute, second and
     * milliseconds; 11 is the one-character level; 12 is the tag, matched lazily so it ends at the
     * first colon followed by whitespace; 13 is the message.
     */
    public static final Pattern linePattern = Pattern.compile("((?:(\\d\\d\\d\\d)-)?(\\d\\d)-(\\d\\d)\\s+(\\d\\d):(\\d\\d):(\\d\\d)\\.(\\d\\d\\d)\\s+(\\d+)\\s+(\\d+)\\s+(.)\\s+)(.*?):\\s(.*)");
    public final Matcher beginMatcher = beginPattern.matcher("");
    public final Matcher lineMatcher = linePattern.matcher("");

    /**
     * Returns the same matcher on a whole-line match so the caller can read its groups, or null
     * otherwise. The next reset overwrites those groups.
     */
    public static Matcher matchLine(Matcher matcher, String line) {
        matcher.reset(line);
        if (matcher.matches()) {
            return matcher;
        }
        return null;
    }

    /**
     * Fields are read from consecutive groups starting at yearGroup. The calendar starts at the
     * current time in the default zone, so a missing year keeps the current year, and withMillis
     * false keeps the current milliseconds. Example: "03-15 10:20:30.456" sets month 2, because
     * Calendar months start at 0, day 15, time 10:20:30 and millisecond 456.
     */
    public static GregorianCalendar parseTimestamp(Matcher matcher, int yearGroup, boolean withMillis) {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        if (matcher.group(yearGroup) != null) {
            gregorianCalendar.set(1, Integer.parseInt(matcher.group(yearGroup)));
        }
        int monthGroup = yearGroup + 1;
        gregorianCalendar.set(2, Integer.parseInt(matcher.group(monthGroup)) - 1);
        int dayGroup = monthGroup + 1;
        gregorianCalendar.set(5, Integer.parseInt(matcher.group(dayGroup)));
        int hourGroup = dayGroup + 1;
        gregorianCalendar.set(11, Integer.parseInt(matcher.group(hourGroup)));
        int minuteGroup = hourGroup + 1;
        gregorianCalendar.set(12, Integer.parseInt(matcher.group(minuteGroup)));
        int secondGroup = minuteGroup + 1;
        gregorianCalendar.set(13, Integer.parseInt(matcher.group(secondGroup)));
        if (withMillis) {
            gregorianCalendar.set(14, Integer.parseInt(matcher.group(secondGroup + 1)));
        }
        return gregorianCalendar;
    }

    public LogEntry parseLine(String line) {
        String level;
        try {
            // Buffer-start marker lines hold no entry and yield null, the same as unmatched lines.
            if (matchLine(this.beginMatcher, line) != null) {
                return null;
            }
            Matcher matcher = matchLine(this.lineMatcher, line);
            if (matcher != null) {
                LogEntry entry = new LogEntry();
                entry.timestamp = parseTimestamp(matcher, 2, true);
                switch (matcher.group(11).charAt(0)) {
                    case 'E':
                    case 'F':
                        level = "error";
                        break;
                    case 'I':
                        level = "info";
                        break;
                    case 'W':
                        level = "warn";
                        break;
                    default:
                        level = "debug";
                        break;
                }
                entry.level = level;
                entry.tag = matcher.group(12);
                entry.message = matcher.group(13);
                return entry;
            }
        } catch (Throwable ignored) {
        }
        // Reached for unmatched lines and for any Throwable during parsing, which the empty catch
        // swallows.
        return null;
    }
}
