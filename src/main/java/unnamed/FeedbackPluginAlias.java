/*
 * Registers the same feedback plugin under another class name; all behavior comes from
 * FeedbackPlugin.
 */
package unnamed;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public final class FeedbackPluginAlias extends FeedbackPlugin implements FlutterPlugin {}
