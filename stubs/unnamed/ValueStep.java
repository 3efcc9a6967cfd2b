// Stand-in for the clock view library's ValueStep enum (the library is not served).
package unnamed;

public enum ValueStep { full, quarter }
