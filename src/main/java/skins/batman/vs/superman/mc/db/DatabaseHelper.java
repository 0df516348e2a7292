/*
 * Opens the app's SQLite database through ORMLite, creates its thirteen entity tables on first
 * open, and hands out one DAO per table. Each get*Dao method builds its DAO on the first call from
 * getConnectionSource() and caches it in a field. close() shuts the connection and clears every
 * cached field, so later calls build fresh DAOs. An upgrade drops every table and recreates it
 * through onCreate, so stored rows do not survive a version change.
 */
package skins.batman.vs.superman.mc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import skins.batman.vs.superman.mc.db.dao.ButtonStyleDAO;
import skins.batman.vs.superman.mc.db.dao.GlobalOptionsDAO;
import skins.batman.vs.superman.mc.db.dao.ImageDAO;
import skins.batman.vs.superman.mc.db.dao.NavigationDAO;
import skins.batman.vs.superman.mc.db.dao.NavigationItemDAO;
import skins.batman.vs.superman.mc.db.dao.PageContentDAO;
import skins.batman.vs.superman.mc.db.dao.ScreenDAO;
import skins.batman.vs.superman.mc.db.dao.SoundDAO;
import skins.batman.vs.superman.mc.db.dao.TabContentDAO;
import skins.batman.vs.superman.mc.db.dao.TabItemDAO;
import skins.batman.vs.superman.mc.db.dao.TextDAO;
import skins.batman.vs.superman.mc.db.dao.TextOptionsDAO;
import skins.batman.vs.superman.mc.db.dao.VideoDAO;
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

/**
 * Database helper class used to manage the creation and upgrading of your
 * database. This class also usually provides the DAOs used by the other classes.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper
{
		/**
		 * Log tag taken from the class name, used by the error messages in onCreate and onUpgrade.
		 */
		private static final String		TAG						= DatabaseHelper.class.getSimpleName();

		// name of the database file
		private static final String		DATABASE_NAME			= "database.db";
		// any time you make changes to your database objects, you may have to
		// increase the database version
		private static final int		DATABASE_VERSION		= 1;

		// cached DAO objects, created on first use
		private TabItemDAO				tabDao					= null;
		/**
		 * Caches the DAO for the TabItemContent table, which getTabContentsDao returns; the field
		 * name differs from the entity it serves.
		 */
		private TabContentDAO			tabContentDao			= null;
		/**
		 * Caches the DAO for the PageContent table, which getPageContentDao returns.
		 */
		private PageContentDAO			contentDao				= null;
		private GlobalOptionsDAO		globalOptionsDao		= null;
		private NavigationDAO			navigationDao			= null;
		private NavigationItemDAO		navigationItemDao		= null;
		private ScreenDAO				screenDao				= null;
		private SoundDAO				soundDao				= null;
		private TextOptionsDAO			textOptionsDao			= null;
		private VideoDAO				videoDao				= null;
		private ImageDAO				imageDao				= null;
		/**
		 * buttonStyleDAO and textDAO use an upper-case suffix, unlike the other fields; close()
		 * clears them along with the rest.
		 */
		private ButtonStyleDAO			buttonStyleDAO			= null;
		private TextDAO					textDAO					= null;

		/**
		 * Passes a null cursor factory, so SQLite's default cursors are used. When the file is
		 * opened, DATABASE_VERSION decides whether onCreate or onUpgrade runs.
		 */
		public DatabaseHelper(Context context)
		{
				super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * This is called when the database is first created. Usually you should call createTable statements here to create the tables
		 * that will store your data.
		 */
		@Override
		public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource)
		{
				// Creates one table per entity class. Any SQLException stops the sequence and is
				// rethrown unchecked, so the open fails rather than continuing with missing
				// tables. SQLiteOpenHelper wraps onCreate in a transaction, so the rethrow leaves
				// that transaction unmarked as successful.
				try
				{
						// Each new entity class needs a createTable call here and a matching
						// dropTable call in onUpgrade. Otherwise an upgrade leaves its old table
						// in place, and the plain CREATE TABLE fails on it.
						TableUtils.createTable(connectionSource, Sound.class);
						TableUtils.createTable(connectionSource, Video.class);
						TableUtils.createTable(connectionSource, PageContent.class);
						TableUtils.createTable(connectionSource, Navigation.class);
						TableUtils.createTable(connectionSource, NavigationItem.class);
						TableUtils.createTable(connectionSource, Screen.class);
						TableUtils.createTable(connectionSource, TextOptions.class);
						TableUtils.createTable(connectionSource, GlobalOptions.class);
						TableUtils.createTable(connectionSource, TabItem.class);
						TableUtils.createTable(connectionSource, TabItemContent.class);
						TableUtils.createTable(connectionSource, Image.class);
						TableUtils.createTable(connectionSource, ButtonStyle.class);
						TableUtils.createTable(connectionSource, Text.class);
				}
				catch (SQLException e)
				{
						// Logs only the file name; the cause travels inside the wrapped exception.
						Log.e(TAG, "error creating DB " + DATABASE_NAME);
						throw new RuntimeException(e);
				}
		}

		/**
		 * This is called when your application is upgraded and it has a higher version number. All tables are dropped
		 * and created again.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVer, int newVer)
		{
				// Runs when DATABASE_VERSION is higher than the version stored in the file. oldVer
				// is used only in the log message and newVer not at all, so every upgrade path
				// does the same full rebuild.
				try
				{
						// The true argument makes each drop ignore errors, so a table missing from
						// the old file does not stop the rebuild.
						TableUtils.dropTable(connectionSource, TabItem.class, true);
						TableUtils.dropTable(connectionSource, PageContent.class, true);
						TableUtils.dropTable(connectionSource, Navigation.class, true);
						TableUtils.dropTable(connectionSource, NavigationItem.class, true);
						TableUtils.dropTable(connectionSource, Screen.class, true);
						TableUtils.dropTable(connectionSource, Sound.class, true);
						TableUtils.dropTable(connectionSource, TabItemContent.class, true);
						TableUtils.dropTable(connectionSource, TextOptions.class, true);
						TableUtils.dropTable(connectionSource, Video.class, true);
						TableUtils.dropTable(connectionSource, GlobalOptions.class, true);
						TableUtils.dropTable(connectionSource, Image.class, true);
						TableUtils.dropTable(connectionSource, ButtonStyle.class, true);
						TableUtils.dropTable(connectionSource, Text.class, true);
						// Recreates all tables through the same path as a fresh install, so the
						// schema after an upgrade matches onCreate exactly; the dropped rows are
						// not restored.
						onCreate(db, connectionSource);
				}
				catch (SQLException e)
				{
						// Logs the old version, then rethrows unchecked, which aborts the open
						// just as in onCreate.
						Log.e(TAG, "error upgrading db " + DATABASE_NAME + "from ver " + oldVer);
						throw new RuntimeException(e);
				}
		}

		/**
		 * Returns the Database Access Object (DAO) for the ButtonStyle class. It will create it or just give the cached value.
		 */
		public ButtonStyleDAO getButtonStyleDao() throws SQLException
		{
				// First call builds the DAO from the current connection source; later calls return
				// the same instance until close() resets the field.
				if (buttonStyleDAO == null)
				{
						// If the constructor throws SQLException, the field stays null, so the
						// next call tries again instead of returning a half-built DAO.
						buttonStyleDAO = new ButtonStyleDAO(getConnectionSource(), ButtonStyle.class);
				}
				return buttonStyleDAO;
		}

		/**
		 * Same lazy caching as getButtonStyleDao, backed by tabDao.
		 */
		public TabItemDAO getTabItemDao() throws SQLException
		{
				if (tabDao == null)
				{
						tabDao = new TabItemDAO(getConnectionSource(), TabItem.class);
				}
				return tabDao;
		}

		/**
		 * Backed by contentDao; it returns the DAO for PageContent rows.
		 */
		public PageContentDAO getPageContentDao() throws SQLException
		{
				if (contentDao == null)
				{
						contentDao = new PageContentDAO(getConnectionSource(), PageContent.class);
				}
				return contentDao;
		}

		public GlobalOptionsDAO getGlobalOptionsDao() throws SQLException
		{
				if (globalOptionsDao == null)
				{
						globalOptionsDao = new GlobalOptionsDAO(getConnectionSource(), GlobalOptions.class);
				}
				return globalOptionsDao;
		}

		public NavigationDAO getNavigationDao() throws SQLException
		{
				if (navigationDao == null)
				{
						navigationDao = new NavigationDAO(getConnectionSource(), Navigation.class);
				}
				return navigationDao;
		}

		public NavigationItemDAO getNavigationItemDao() throws SQLException
		{
				if (navigationItemDao == null)
				{
						navigationItemDao = new NavigationItemDAO(getConnectionSource(), NavigationItem.class);
				}
				return navigationItemDao;
		}

		public ScreenDAO getScreenDao() throws SQLException
		{
				if (screenDao == null)
				{
						screenDao = new ScreenDAO(getConnectionSource(), Screen.class);
				}
				return screenDao;
		}

		public SoundDAO getSoundDao() throws SQLException
		{
				if (soundDao == null)
				{
						soundDao = new SoundDAO(getConnectionSource(), Sound.class);
				}
				return soundDao;
		}

		/**
		 * Serves TabItemContent rows and is cached in tabContentDao, even though the method name
		 * says TabContents.
		 */
		public TabContentDAO getTabContentsDao() throws SQLException
		{
				if (tabContentDao == null)
				{
						tabContentDao = new TabContentDAO(getConnectionSource(), TabItemContent.class);
				}
				return tabContentDao;
		}

		public TextOptionsDAO getTextOptionsDao() throws SQLException
		{
				if (textOptionsDao == null)
				{
						textOptionsDao = new TextOptionsDAO(getConnectionSource(), TextOptions.class);
				}
				return textOptionsDao;
		}

		public VideoDAO getVideoDao() throws SQLException
		{
				if (videoDao == null)
				{
						videoDao = new VideoDAO(getConnectionSource(), Video.class);
				}
				return videoDao;
		}

		public ImageDAO getImageDao() throws SQLException
		{
				if (imageDao == null)
				{
						imageDao = new ImageDAO(getConnectionSource(), Image.class);
				}
				return imageDao;
		}

		/**
		 * Spelled getTextDAO with an upper-case suffix, unlike the other getters; it caches in the
		 * same way.
		 */
		public TextDAO getTextDAO() throws SQLException
		{
				if (textDAO == null)
				{
						textDAO = new TextDAO(getConnectionSource(), Text.class);
				}
				return textDAO;
		}

		/**
		 * Close the database connections and clear any cached DAOs.
		 */
		@Override
		public void close()
		{
				// Closes the connection first, then drops every cached DAO, since each was built
				// from the connection source being closed. The next get*Dao call builds a new one.
				super.close();
				tabDao = null;
				tabContentDao = null;
				contentDao = null;
				globalOptionsDao = null;
				navigationDao = null;
				navigationItemDao = null;
				screenDao = null;
				soundDao = null;
				textOptionsDao = null;
				videoDao = null;
				imageDao = null;
				buttonStyleDAO = null;
				textDAO = null;
		}
}
