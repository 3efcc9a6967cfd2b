// Stand-in for the clock view library's ValueType enum (the library is not served).
package unnamed;

public enum ValueType { none, roman, arabic }
