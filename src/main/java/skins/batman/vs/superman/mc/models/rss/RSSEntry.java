/*
 * Declares an empty class for RSS entries, with no fields or methods.
 */
package skins.batman.vs.superman.mc.models.rss;

public class RSSEntry {
}
