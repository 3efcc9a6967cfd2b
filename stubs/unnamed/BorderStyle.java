// Stand-in for the clock view library's BorderStyle enum (the library is not served).
package unnamed;

public enum BorderStyle { circle, rounded_rectangle }
