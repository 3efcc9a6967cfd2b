// Stand-in for the clock view library's ClockType enum (the library is not served).
package unnamed;

public enum ClockType { analogical, numeric, cus_digital, emoji }
