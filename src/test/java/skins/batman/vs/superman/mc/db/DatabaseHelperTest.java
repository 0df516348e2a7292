/*
 * Runs DatabaseHelper's DAOs against Robolectric's SQLite. One test creates linked rows in every
 * table and checks each lookup's ids and each table's count. The other checks that onUpgrade
 * leaves tables empty and still writable. A fresh helper is opened before each test and closed
 * after it.
 */
package skins.batman.vs.superman.mc.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.j256.ormlite.dao.Dao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import skins.batman.vs.superman.mc.db.tables.elements.NavigationItem;
import skins.batman.vs.superman.mc.db.tables.elements.PageContent;
import skins.batman.vs.superman.mc.db.tables.elements.TabItem;
import skins.batman.vs.superman.mc.db.tables.elements.TabItemContent;
import skins.batman.vs.superman.mc.db.tables.items.Image;
import skins.batman.vs.superman.mc.db.tables.items.Sound;
import skins.batman.vs.superman.mc.db.tables.items.Text;
import skins.batman.vs.superman.mc.db.tables.items.Video;
import skins.batman.vs.superman.mc.db.tables.options.ButtonStyle;
import skins.batman.vs.superman.mc.db.tables.options.GlobalOptions;
import skins.batman.vs.superman.mc.db.tables.options.TextOptions;
import skins.batman.vs.superman.mc.db.tables.screens.Navigation;
import skins.batman.vs.superman.mc.db.tables.screens.Screen;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private DatabaseHelper helper;

    @Before
    public void open() {
        helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        helper.close();
    }

    /** Creates the row and returns its generated id. */
    private static <T> int create(Dao<T, Integer> dao, T row) throws SQLException {
        // ORMLite's create fills the generated id into the object, so the same object can then
        // serve as a foreign reference for child rows.
        dao.create(row);
        return dao.extractId(row);
    }

    /** The ids of rows, null standing for a missing row. */
    private static <T> List<Integer> ids(Dao<T, Integer> dao, List<T> rows) throws SQLException {
        List<Integer> ids = new ArrayList<>();
        for (T row : rows) {
            // A null row stays null, so a lookup that misses compares equal to a null slot; lists
            // are compared in order.
            ids.add(row == null ? null : dao.extractId(row));
        }
        return ids;
    }

    private static <T> Integer id(Dao<T, Integer> dao, T row) throws SQLException {
        // Wraps one row, which may be null, through ids, so single lookups reuse the same null
        // handling.
        return ids(dao, Arrays.asList(row)).get(0);
    }

    @Test
    public void everyLookupFindsItsRows() throws Exception {
        Screen main = new Screen("main");
        int mainId = create(helper.getScreenDao(), main);
        int otherId = create(helper.getScreenDao(), new Screen("other"));
        // The tab hangs on main; the nested item has no screen, only the tab as its parent.
        TabItem tab = new TabItem("tab", main, null);
        int tabId = create(helper.getTabItemDao(), tab);
        int nestedId = create(helper.getTabItemDao(), new TabItem("nested", null, tab));
        int pageId = create(helper.getPageContentDao(), new PageContent(main));
        int contentId = create(helper.getTabContentsDao(), new TabItemContent(tab));
        // One image per parent, the other parent left null, so each image lookup can match just
        // one row.
        int tabImageId = create(helper.getImageDao(), new Image(tab, null));
        int screenImageId = create(helper.getImageDao(), new Image(null, main));
        int soundId = create(helper.getSoundDao(), new Sound("theme", "one.wav"));
        int defaultTextId = create(helper.getTextDAO(), new Text("hello", "en", true));
        // Same textID twice, told apart by language and default flag.
        int frenchTextId = create(helper.getTextDAO(), new Text("hello", "fr", false));
        int textOptionsId = create(helper.getTextOptionsDao(), new TextOptions());
        int styleId = create(helper.getButtonStyleDao(), new ButtonStyle("round"));
        // Tables with only an id get one row each, checked later by count.
        create(helper.getVideoDao(), new Video());
        create(helper.getNavigationDao(), new Navigation());
        create(helper.getNavigationItemDao(), new NavigationItem());
        create(helper.getGlobalOptionsDao(), new GlobalOptions());

        assertEquals(mainId, (int) id(helper.getScreenDao(), helper.getScreenDao().getScreen("main")));
        // An unknown name returns null rather than throwing.
        assertNull(helper.getScreenDao().getScreen("none"));
        assertEquals(soundId, (int) id(helper.getSoundDao(), helper.getSoundDao().getSound("theme")));
        assertEquals("one.wav", helper.getSoundDao().getSound("theme").getValue());
        assertNull(helper.getSoundDao().getSound("none"));
        assertEquals(tabId, (int) id(helper.getTabItemDao(), helper.getTabItemDao().getTab("tab")));
        // Only the tab on main matches; the nested item has a null screen and is left out.
        assertEquals(Arrays.asList(tabId), ids(helper.getTabItemDao(), helper.getTabItemDao().getTabsFromScreen(mainId)));
        // A screen with no tabs yields an empty list, not null.
        assertEquals(Arrays.asList(), helper.getTabItemDao().getTabsFromScreen(otherId));
        // Children are found by the parent tab's id.
        assertEquals(Arrays.asList(nestedId), ids(helper.getTabItemDao(), helper.getTabItemDao().getItemsFromTab(tabId)));
        assertEquals(Arrays.asList(pageId), ids(helper.getPageContentDao(), helper.getPageContentDao().getPageContents(mainId)));
        assertEquals(Arrays.asList(), helper.getPageContentDao().getPageContents(otherId));
        assertEquals(Arrays.asList(contentId),
                ids(helper.getTabContentsDao(), helper.getTabContentsDao().getTabItemContents(tabId)));
        assertEquals(Arrays.asList(tabImageId), ids(helper.getImageDao(), helper.getImageDao().getImagesFromTab(tabId)));
        assertEquals(Arrays.asList(screenImageId), ids(helper.getImageDao(), helper.getImageDao().getImagesFromScreen(mainId)));
        assertEquals(defaultTextId, (int) id(helper.getTextDAO(), helper.getTextDAO().getDefaultText("hello")));
        assertEquals(frenchTextId, (int) id(helper.getTextDAO(), helper.getTextDAO().getTextByLanguage("hello", "fr")));
        // No de row exists, and the lookup returns null instead of the default text.
        assertNull(helper.getTextDAO().getTextByLanguage("hello", "de"));
        assertEquals(textOptionsId, (int) id(helper.getTextOptionsDao(), helper.getTextOptionsDao().getTextOptions(textOptionsId)));
        assertEquals(styleId, (int) id(helper.getButtonStyleDao(), helper.getButtonStyleDao().getButtonStyle("round")));

        // Two screens, two tab items and two images were created above; every other table has one
        // row.
        assertEquals(2, helper.getScreenDao().getAllScreens().size());
        assertEquals(2, helper.getTabItemDao().getAllTabItems().size());
        assertEquals(1, helper.getPageContentDao().getAllPageContents().size());
        assertEquals(1, helper.getTabContentsDao().getAllTabContents().size());
        assertEquals(2, helper.getImageDao().getAllImages().size());
        assertEquals(1, helper.getSoundDao().getAllSounds().size());
        assertEquals(1, helper.getTextOptionsDao().getAllTextOptions().size());
        // VideoDAO has no list lookup, so BaseDaoImpl's countOf is used.
        assertEquals(1, helper.getVideoDao().countOf());
        assertEquals(1, helper.getNavigationDao().getAllNavigations().size());
        assertEquals(1, helper.getNavigationItemDao().getAllNavigationItems().size());
        assertEquals(1, helper.getGlobalOptionsDao().getAllGlobalOptions().size());
    }

    @Test
    public void upgradeLeavesTheTablesEmptyAndUsable() throws Exception {
        create(helper.getSoundDao(), new Sound("theme", "one.wav"));
        create(helper.getScreenDao(), new Screen("main"));

        // Calls onUpgrade directly with versions 1 to 2 on the helper's own database and
        // connection.
        helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 1, 2);

        assertTrue(helper.getSoundDao().getAllSounds().isEmpty());
        assertTrue(helper.getScreenDao().getAllScreens().isEmpty());
        // Writing the same idSound again after the upgrade succeeds, and the new value reads back.
        create(helper.getSoundDao(), new Sound("theme", "two.wav"));
        assertEquals("two.wav", helper.getSoundDao().getSound("theme").getValue());
    }
}
