// Stand-in for the Play services feedback options: what one feedback report carries.
package unnamed;

import android.app.ApplicationErrorReport;
import android.graphics.Bitmap;
import android.os.Bundle;
import java.util.List;

public final class FeedbackOptions {
  public final ApplicationErrorReport errorReport;
  public Bitmap screenshot;
  public Object fileAttachment;
  public String accountName;
  public Object systemLogs;
  public Bundle productSpecificValues;
  public String categoryTag;
  public List tags;
  public boolean magicMode;
  public ColorThemeOptions colorTheme;
  public Object serviceTimeoutConfig;
  public boolean addContextualSystemLogs;
  /** Holds the log text. */
  public Holder logAttachment;
  public String issueId;
  public boolean overviewScreenshotFirst;
  public long timestampMillis;
  public boolean silentMode;
  public Object dynamiteLogs;
  public Object dimensionsInfo;
  public Object extras;

  public FeedbackOptions(ApplicationErrorReport errorReport) {
    this.errorReport = errorReport;
  }

  @Override
  public String toString() {
    return "report " + issueId
        + (accountName == null ? "" : ", account " + accountName)
        + (categoryTag == null ? "" : ", category " + categoryTag)
        + (productSpecificValues == null ? "" : ", values " + productSpecificValues)
        + (screenshot == null ? ""
            : ", screenshot " + screenshot.getWidth() + "x" + screenshot.getHeight())
        + (colorTheme == null ? "" : ", theme " + colorTheme.themeMode)
        + (logAttachment == null ? "" : ", log of " + ((String) logAttachment.value).length());
  }
}
