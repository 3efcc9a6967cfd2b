// Stand-in for the clock view library's DegreesStep enum (the library is not served).
package unnamed;

public enum DegreesStep { full, quarter, twelve }
