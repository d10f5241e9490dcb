/*
 * Represents one MobiLink user as a container item whose children are that user's subscriptions.
 * Opening it loads a SubscriptionBO child for each subscription. It also supplies the user's own
 * column text and sort keys to the parent users list, plus cached menus, toolbar buttons and
 * detail panels. The context menu's "set authentication policy" submenu is built from the
 * database's authentication policy folder. The same build fills _authPolicyMenuList, which
 * setAuthPolicy later indexes by command id. So a policy command relies on the list left by the
 * last menu build. onCommand routes every command id either to local handlers or to the provider.
 */
package com.sybase.mobilink.plugin;

import com.sybase.central.DefaultSCTaskItem;
import com.sybase.central.DefaultSCTaskList;
import com.sybase.central.SCItem4;
import com.sybase.central.SCItem;
import com.sybase.central.SCMenu;
import com.sybase.central.SCProfile;
import com.sybase.central.SCTaskList;
import com.sybase.central.SCToolBarButton;
import com.sybase.mobilink.AuthenticationPolicy;
import com.sybase.mobilink.Database;
import com.sybase.mobilink.MLException;
import com.sybase.mobilink.Subscription;
import com.sybase.mobilink.SubscriptionSet;
import com.sybase.mobilink.User;
import com.sybase.sqlanywhere.plugin.DeleteObjectsDialog;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseContainer;
import com.sybase.sqlanywhere.plugin.SQLAnyHeader;
import com.sybase.sqlanywhere.plugin.SQLAnyMenu;
import com.sybase.sqlanywhere.plugin.SQLAnyMenuItem;
import com.sybase.sqlanywhere.plugin.SQLAnyToolBarButton;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.sqlanywhere.util.SQLAnyUtils;
import com.sybase.util.SybMessageFormat;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JFrame;

/**
 * Doubles as a row in the users list and as the folder of subscriptions shown beneath that row.
 */
class UserBO extends SQLAnyBaseContainer
{

    // constants for table columns

    static final int COL_PUB_NAME = 1;

    /**
     * These column ids head the subscription list but share values 1 to 6 with UserSetBO's
     * columns. getDisplayName therefore answers the parent list by the same numbers.
     */
    static final int COL_REMOTE_ID = 2;

    static final int COL_SUBSCRIPTION_ID = 3;

    static final int COL_PROGRESS = 4;

    static final int COL_LAST_UPLOAD_TIME = 5;

    static final int COL_LAST_DOWNLOAD_TIME = 6;

    // parent bo
    private UserSetBO _userSetBO;

    /**
     * The authentication policy folder of this user's database. Its items become the entries of
     * the set-policy submenu.
     */
    private AuthenticationPolicySetBO _policySetBO;

    // the user this bo represents
    private User _user;

    // authentication policies in the order of the "set policy" menu items
    private ArrayList<AuthenticationPolicy>  _authPolicyMenuList = new ArrayList<AuthenticationPolicy>(20);

    /**
     * Taken from the user. Its capability checks decide whether commit state, progress and times
     * are shown or left blank.
     */
    private Database _database;

    // constructor

    UserBO(UserSetBO userSetBO, User user)
    {
        // The user's name and the users folder are passed to the base container, along with a
        // scriptable wrapper of the user.
        super(user.getName(), false, userSetBO, new MLScriptable(user));

        _userSetBO = userSetBO;
        // Looked up through the database BO so that the policy submenu lists only policies of this
        // user's database.
        _policySetBO = _userSetBO.getDatabaseBO().getAuthenticationPolicySetBO();
        _user = user;
        // Must be set before any display method runs, because each of them checks the database's
        // capabilities first.
        _database = _user.getDatabase();

        // Headings describe the subscription rows shown under this user; each pairs sort-menu text
        // and short column text with a column id and width. The second array leaves out
        // COL_SUBSCRIPTION_ID, and COL_PUB_NAME is passed last.
        setHeadingInfo(new SQLAnyHeader []
            {
                // Subscriptions
                SQLAnyHeader.getInstance(Support.getString("SUBSCRIPT_TABP_SORT_MENU_PUBLICATION"),
                                         Support.getString("SUBSCRIPT_TABP_TBLH_ABRV_PUBLICATION"),
                                         COL_PUB_NAME, 100),
                SQLAnyHeader.getInstance(Support.getString("SUBSCRIPT_TABP_SORT_MENU_REMOTE_ID"),
                                         Support.getString("SUBSCRIPT_TABP_TBLH_ABRV_REMOTE_ID"),
                                         COL_REMOTE_ID, 250),
                SQLAnyHeader.getInstance(Support.getString("SUBSCRIPT_TABP_SORT_MENU_SUBSCRIPTION_ID"),
                                         Support.getString
                                         ("SUBSCRIPT_TABP_TBLH_ABRV_SUBSCRIPTION_ID"),
                                         COL_SUBSCRIPTION_ID, 60, true),
                SQLAnyHeader.getInstance(Support.getString("SUBSCRIPT_TABP_SORT_MENU_PROGRESS"),
                                         Support.getString("SUBSCRIPT_TABP_TBLH_ABRV_PROGRESS"),
                                         COL_PROGRESS, 75, true),
                SQLAnyHeader.getInstance(Support.getString("SUBSCRIPT_TABP_SORT_MENU_LAST_UPLOAD_TIME"),
                                         Support.getString
                                         ("SUBSCRIPT_TABP_TBLH_ABRV_LAST_UPLOAD_TIME"),
                                         COL_LAST_UPLOAD_TIME, 150),
                SQLAnyHeader.getInstance(Support.getString("SUBSCRIPT_TABP_SORT_MENU_LAST_DOWNLOAD_TIME"),
                                         Support.getString
                                         ("SUBSCRIPT_TABP_TBLH_ABRV_LAST_DOWNLOAD_TIME"),
                                         COL_LAST_DOWNLOAD_TIME, 150)
            }, new int []
            {
                COL_PUB_NAME, COL_REMOTE_ID, COL_PROGRESS, COL_LAST_UPLOAD_TIME, COL_LAST_DOWNLOAD_TIME
            }, COL_PUB_NAME);
    }

    // for internal MobiLink Plugin use: getters

    UserSetBO getUserSetBO()
    {
        return _userSetBO;
    }

    User getUser()
    {
        return _user;
    }

    // get the string value of commitState
    
    String getDisplayCommitState()
    {
        // Databases without commit state and progress give an empty string, so the column shows
        // blank rather than a default value.
        if (!(_database.hasUserCommitStateAndProgress()))
        {
            return "";
        }

        return String.valueOf(_user.getCommitState());
    }
    
    // get the string value of progress
    
    String getDisplayProgress()
    {
        if (!(_database.hasUserCommitStateAndProgress()))
        {
            return "";
        }

        BigDecimal progress = _user.getProgress();
        // A null progress also shows as blank rather than the text "null".
        return progress != null ? progress.toString() : "";
    }
    
    // get the string value of timestamp
    
    String getDisplayTimestamp(Timestamp timestamp, boolean stripMillis)
    {
        // Without upload and download time support, both time columns show blank.
        if (!(_database.hasUserLastUploadAndDownloadTimes()))
        {
            return "";
        }

        // A null timestamp, or one equal to SubscriptionBO.TS_JAN_1_1900, shows the localized
        // "never" text; any other value is formatted, keeping milliseconds unless stripMillis is
        // set.
        return ((timestamp != null) && !(timestamp.equals(SubscriptionBO.TS_JAN_1_1900))) ?
               SQLAnyUtils.getDisplayTimestamp(timestamp, stripMillis) :
               Support.getString("TBLC_NEVER_PARENTHESIZED");   
    }

    // for MobiLink Plugin: implementations for SQLAnyBaseContainer

    public Icon getLargeImage()
    {
        return MLPluginImageConstants.ICON_USER_L;
    }

    /**
     * Gives sort keys only for progress (BigDecimal) and the two times (Timestamp), all Comparable
     * so the cast holds; every other column yields null.
     */
    public Comparable getComparable(int column)
    {
        Object result = null;

        switch(column)
        {
            case COL_PROGRESS:
                result = _user.getProgress();
                break;
            case COL_LAST_UPLOAD_TIME:
                result = _user.getLastUploadTime();
                break;
            case COL_LAST_DOWNLOAD_TIME:
                result = _user.getLastDownloadTime();
                break;
            default:
                result = null;
        }
        return (Comparable) result;
    }

    /**
     * Maps a policy menu id back to _authPolicyMenuList: command 6103 gives index 3, the third
     * policy added when the menu was built, while 6100 gives index 0, the null entry that clears
     * the policy. Each selected UserBO is modified on its own, and items that are not UserBO are
     * skipped. A failure shows an error for that user and the loop goes on with the next one.
     */
    private void setAuthPolicy( JFrame frame, int command, Enumeration e )
    {
        boolean updated = false;
        // menu item ids start at 6100, index 0 stands for "no policy"
        AuthenticationPolicy authPolicy = _authPolicyMenuList.get( command
                - 6100 );

        // A null policy passes a null name, which removes the user's authentication policy.
        String authPolicyName = authPolicy == null ? null : authPolicy.getName();

        while( e.hasMoreElements() )
        {
            Object obj = e.nextElement();

            if( obj instanceof UserBO )
            {
                UserBO userBO = (UserBO) obj;
                User user = userBO.getUser();
     
                // beginModify opens the change that setAuthenticationPolicy fills and doModify
                // writes, so this order must be kept.
                user.beginModify();

                userBO.getUser().setAuthenticationPolicy( authPolicyName );
                
                try
                {
                    user.doModify();

                    updated = true;
                }
                catch( MLException exc )
                {
                    // The message names the failing user so that, with several selected, the
                    // reporting is per user.
                    Support.showMLException(
                            exc,
                            SybMessageFormat.format(Support.getString("USER_ERRM_CANT_SET_AUTH_POLICY"),
                                    new Object [] {
                                user.getName()
                            } ) );
                }

            }
        }

        if( updated )
        {
            // The users folder is refreshed once, and only if at least one user was changed.
            _userSetBO.refresh();
        }
    }

    /**
     * Each item is cast to UserBO, deleted from the database and then removed from the tree. The
     * first MLException ends the loop: earlier users stay deleted and later ones are left
     * untouched.
     */
    public void deleteItems(JFrame frame, ArrayList items, boolean confirm)
    {
        if (confirm && !DeleteObjectsDialog.showDialog(frame, items))
        {
            return;
        }

        try
        {
            for (int i = 0, size = items.size(); i < size; i++)
            {
                UserBO userBO = (UserBO) items.get(i);

                userBO.getUser().delete();
                userBO.remove();
            }

        }
        catch (MLException exc)
        {
            Support.showMLException(frame, exc, Support.getString("USER_ERRM_DELETE_FAILED"));
        }
    }

    /**
     * Loads the subscriptions on first open. A load failure is shown to the user and reported as
     * false instead of being thrown.
     */
    public boolean open()
    {
        if(isOpened())
        {
            return true;
        }

        // populate the bo's folder structure
        try
        {
            populate();
            return true;
        }
        catch(SQLAnyException exc)
        {
            Support.showSQLAnyException(exc);
            return false;
        }
    }

    /**
     * The isOpened guard makes repeat calls cheap, and clearItems keeps a reload from duplicating
     * children.
     */
    public void populate() throws SQLAnyException
    {
        if(isOpened())
        {
            return;
        }

        clearItems();

        SubscriptionSet subscriptions = _user.getSubscriptions();

        try
        {
            subscriptions.open();
            while(subscriptions.hasNext())
            {
                Subscription subscription = subscriptions.next();
                addItem(new SubscriptionBO(this, subscription));
            }

            // Reached only on success; on an MLException the set is not closed here and the error
            // is rewrapped as SQLAnyException.
            subscriptions.close();
        }
        catch(MLException exc)
        {
            throw new SQLAnyException(
                Support.getString("SUBSCRIPT_ERRM_LOAD_SET_FAILED"), exc);
        }

        // flag that the items have accurate data
        setOpened(true);
    }

    public SCProfile getSCProfile()
    {
        return Support.getProfile();
    }

    /**
     * Built once and cached. Its id 4006 is the same one onCommand turns into the new-user wizard.
     */
    public SCMenu getCreationMenu()
    {
        if(_creationMenu != null)
        {
            return _creationMenu;
        }

        _creationMenu = new SQLAnyMenu();

        _creationMenu.addItem(new SQLAnyMenuItem(
            4006,
            MLPluginImageConstants.ICON_NEW_USER,
            Support.getString("SUBSCRIPT_TABP_CREA_MENE_USER"),
            Support.getString("CREA_MHNT_NEW_USER")));

        return _creationMenu;
    }

    /**
     * Cached like the creation menu and sends the same command 4006.
     */
    public SCToolBarButton[] getCreationToolBarButtons()
    {
        if(_creationToolBar != null)
        {
            return (SCToolBarButton[]) _creationToolBar;
        }

        SQLAnyToolBarButton tbb = new SQLAnyToolBarButton(4006,
            MLPluginImageConstants.ICON_NEW_USER,
            Support.getString("CREA_TTIP_NEW_USER"));

        _creationToolBar = new SQLAnyToolBarButton [] { tbb };

        return (SCToolBarButton[]) _creationToolBar;

    }

    /**
     * A single list panel titled for subscriptions, built once and reused.
     */
    public Object [] getDetailsPanels(JFrame frame)
    {
        if(_detailsPanels != null)
        {
            return _detailsPanels;
        }

        Object panel = Support.createDetailsListPanel(
            Support.getString("TABP_SUBSCRIPTIONS"));

        Object [] result = { panel };

        _detailsPanels = result;

        return result;
    }

    /**
     * Rebuilt on every call. Task 4502 selects the owning database in onCommand, and 4413 opens
     * subscription help.
     */
    public SCTaskList [] getSCTaskLists()
    {
        DefaultSCTaskItem goToDatabase = new DefaultSCTaskItem(4502,
                                              MessageText.format(Support.getString("TASK_WORK_WITH_DB"),
                                                                 new Object [] { _database.getDisplayName() }),
                                              _userSetBO.getDatabaseBO().getImage(),
                                              null);

        DefaultSCTaskList otherTasks =
                                    ProviderBO.getOtherTaskList(goToDatabase,
                                                                new DefaultSCTaskItem(4413,
                                                                                 Support.getString("TASK_HELP_ON_SUBSCRIPTIONS"),
                                                                                 MLPluginImageConstants.ICON_HELP,
                                                                                 null));

        DefaultSCTaskList [] result =
            {
                otherTasks
            };
        return result;
    }

    public Icon getImage(boolean large)
    {
        return MLPluginImageConstants.ICON_USER;
    }

    /**
     * Answers for the parent users list, whose column ids share these values. For example, 3
     * (COL_SUBSCRIPTION_ID) matches UserSetBO.COL_COMMIT_STATE and yields the commit state, and 7
     * matches COL_AUTH_POLICY. Columns 0 and 1 both give the name, and unlisted columns give "".
     */
    public String getDisplayName(int columnIndex)
    {
        String result = "";

        switch(columnIndex)
        {
            case 0:
            case COL_PUB_NAME:
                result = _user.getName();
                break;
            case COL_REMOTE_ID:
                result = String.valueOf(_user.getId());
                break;
            case COL_SUBSCRIPTION_ID:
                result = getDisplayCommitState();
                break;
            case COL_PROGRESS:
                result = getDisplayProgress();
                break;
            case COL_LAST_UPLOAD_TIME:
                result = getDisplayTimestamp(_user.getLastUploadTime(), false);
                break;
            case COL_LAST_DOWNLOAD_TIME:
                result = getDisplayTimestamp(_user.getLastDownloadTime(), false);
                break;
            case 7:
                result = _user.getAuthenticationPolicy();
                break;
        }
        return result;
    }

    /**
     * Built once and then returned from the cache, so the policy list and submenu reflect the
     * policies present at that first build.
     */
    public SCMenu getContextMenu(boolean multipleSelected, Enumeration en)
    {
        if(_contextMenu != null)
        {
            return _contextMenu;
        }

        _contextMenu = new SQLAnyMenu();

        _contextMenu.addItem(new SQLAnyMenuItem(SCItem.COPY,
                               Support.ICON_COPY,
                               Support.getString("USER_CTXT_MENU_COPY"),
                               Support.getString("MHNT_COPY")));

        _contextMenu.addItem(new SQLAnyMenuItem(SCItem.DELETE,
                               Support.ICON_DELETE,
                               Support.getString("USER_CTXT_MENU_DELETE"),
                               Support.getString("MHNT_DELETE")));
        
        try
        {
            // Cleared so that list positions match the submenu's item order, with position i
            // belonging to id 6100 + i.
            _authPolicyMenuList.clear();
            
            SQLAnyMenu rootMenuItemAuthPolicies = new SQLAnyMenu(Support.getString("USER_CTXT_MENU_SET_AUTH_POLICY"));
            
            //
            // allow the removal of an authentication policy from the user
            // and build menu item list with authentication policies 
            //
            
            _authPolicyMenuList.add( null );

            rootMenuItemAuthPolicies.addItem(
                    new SQLAnyMenuItem( 6100 + 0,
                            null, 
                            Support.getString( "USER_CTXT_MENU_NO_AUTH_POLICY" ),
                            Support.getString( "USER_CTXT_MHNT_NO_AUTH_POLICY" ) ) );
           
            
            // If the policy folder cannot be opened, the submenu holds only the "no policy" entry.
            if( _policySetBO.open() )
            {
                int childIndex = 1;
                
                for( Iterator itr = _policySetBO.getItems( 1 ); itr.hasNext(); childIndex++ )
                {
                    // Stops after 500 policies, so the ids used run from 6101 to at most 6600.
                    if( childIndex > 500 )
                        break; // too many auth policies
                    
                    AuthenticationPolicyBO authPolicyBO = (AuthenticationPolicyBO)itr.next();
                    AuthenticationPolicy    authPolicy = authPolicyBO.getAuthenticationPolicy();
                    
                    rootMenuItemAuthPolicies.addItem( new SQLAnyMenuItem( 
                            6100 + childIndex,
                            null, 
                            authPolicyBO.getDisplayName(),
                            SybMessageFormat.format( Support.getString( "USER_CTXT_MHNT_SET_AUTH_POLICY" ),
                            new Object [] { authPolicyBO.getDisplayName() } ) ) );

                    // Added right after its menu item, so this policy's index equals childIndex.
                    _authPolicyMenuList.add( authPolicy );
                }
            }

            _contextMenu.addItem( rootMenuItemAuthPolicies );
        }
        catch(SQLAnyException exc)
        {
            // On failure the error is shown and the submenu is left out, but Copy, Delete and
            // Properties are still added.
            Support.showSQLAnyException( exc );
        }

        _contextMenu.addItem(new SQLAnyMenuItem());

        _contextMenu.addItem(new SQLAnyMenuItem(SCItem.PROPERTIES,
                               Support.ICON_PROPERTIES,
                               Support.getString("USER_CTXT_MENU_PROPERTIES"),
                               Support.getString("MHNT_PROPERTIES")));

        return _contextMenu;
    }

    /**
     * The same flags are returned whatever the selection.
     */
    public int getEnabledViewerToolBarButtons(Enumeration en)
    {
        // bit flags of the enabled viewer toolbar buttons
        return 104;
    }

    /**
     * Policy ids are checked before the switch and return early, so they never reach the
     * provider's default handling.
     */
    public void onCommand(JFrame frame, int command, Enumeration e, int invokedFrom)
    {
        // ids of the "set authentication policy" menu items
        if( command >= 6100 &&
            command <  6600 )
        {
            setAuthPolicy( frame, command, e );
            return;
        }
        
        switch(command)
        {
            case 4502:
                _userSetBO.getDatabaseBO().select();
                break;
            case 4006:
                // Opens the user wizard for the users folder; the users folder passes 2 here
                // instead of 1.
                UserWizard.showDialog(frame, _userSetBO, (byte) 1);
                break;
            case SCItem.COPY:
                copyItems(frame, e);
                break;
            case SCItem.DELETE:
                deleteItems(frame, e);
                break;
            case SCItem.PROPERTIES:
                UserProperties.showDialog(frame, this);
                break;
            case 4413:
                Support.showHelpIndex("HELP_ML_SUBSCRIPTION_TASK", frame);
                break;
            case 4405:
            case 4504:
                Support.getProviderBO().onCommand(frame, command, e, invokedFrom);
                break;
            default:
                Support.getProviderBO().defaultOnCommand(this, frame, command, e, invokedFrom);
        }
    }

    /**
     * The item returned as its own duplicate.
     */
    public SCItem4 getDuplicateItem()
    {
        return this;
    }

    public String getSCItemType()
    {
        return Support.getString("TBLC_USER");
    }

    /**
     * Drops the parent, user and database references before base cleanup. Display and command
     * methods dereference these fields, so they are not to be called afterwards.
     */
    public void releaseResources()
    {
        _userSetBO = null;
        _user = null;
        _database = null;
        super.releaseResources();
    }
}
// EOF UserBO
