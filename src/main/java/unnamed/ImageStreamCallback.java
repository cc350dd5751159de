package unnamed;

/** Marks what carries a camera's frame stream (see ImageReaderHolder). */
public interface ImageStreamCallback {}
