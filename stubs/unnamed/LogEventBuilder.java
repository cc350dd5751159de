// Stand-in for the Play services Clearcut log event: the message bytes and what the caller adds
// to them, for one logger.
package unnamed;

/**
 * Unlike the Clearcut builder, it has no log() of its own; LogEventSink.submit takes it instead.
 */
public final class LogEventBuilder {
  public final ClearcutLogger logger;
  public final ProtoBytes message;
  public String accountName;
  public Integer eventCode;
  public VisualElementsProto clientVisualElements;
  /** Set once the event has been submitted. */
  public boolean used;

  public LogEventBuilder(ClearcutLogger logger, ProtoBytes message) {
    this.logger = logger;
    this.message = message;
  }

  public LogEventBuilder setAccountName(String accountName) {
    this.accountName = accountName;
    return this;
  }

  public LogEventBuilder setEventCode(int eventCode) {
    this.eventCode = eventCode;
    return this;
  }

  @Override
  public String toString() {
    return logger + ": " + message.size() + " bytes"
        + (accountName == null ? "" : ", account " + accountName)
        + (eventCode == null ? "" : ", code " + eventCode)
        + (clientVisualElements == null ? "" : ", visual elements");
  }
}
