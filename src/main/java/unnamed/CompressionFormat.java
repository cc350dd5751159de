/*
 * Export formats for frames, with DEFAULT as the only choice.
 */
package unnamed;

/** The format of an exported frame. */
enum CompressionFormat {
  DEFAULT
}
