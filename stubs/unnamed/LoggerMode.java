// Stand-in for the Play services Clearcut logger modes.
package unnamed;

public enum LoggerMode {
  DEIDENTIFIED
}
