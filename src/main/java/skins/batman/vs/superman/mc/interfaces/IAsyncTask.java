/*
 * Callback that receives loaded RSS entries or a notice about the internet connection.
 */
package skins.batman.vs.superman.mc.interfaces;

import java.util.List;

import skins.batman.vs.superman.mc.models.rss.RSSEntry;

public interface IAsyncTask {
    void onLoadFinished(List<RSSEntry> entries);
    void onConnectionInternet();
}
