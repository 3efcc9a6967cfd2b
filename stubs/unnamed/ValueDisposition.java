// Stand-in for the clock view library's ValueDisposition enum (the library is not served).
package unnamed;

public enum ValueDisposition { regular, alternate }
