// Stand-in for the clock view library's NumericFormat enum (the library is not served).
package unnamed;

public enum NumericFormat { hour_12, hour_24 }
