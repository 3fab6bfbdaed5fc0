/*
 * Produces a result set with one row per user from the registry. Each row holds the user name, the
 * stored authentication string without its scheme prefix, and a Y or N column for each of twelve
 * privileges.
 */
package WelneTia;

import java.util.ArrayList;
import java.util.List;

/**
 * Dump user settings
 */
final class UserPrivilegesDump extends AbstractCommand {
  
  private final UserRegistry            source;

  /**
   */
  public UserPrivilegesDump(
    UserRegistry source,
    Criterion[]    criteria
  ) {
    super(null, criteria);
    this.source = source;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public QueryResult execute(
  ) throws Exception{

    List rows = new ArrayList();

    // Rows follow the order of this array.
    String [] userList = source.getUserNames();

    RowBuilder rowBuilder = new DefaultRowBuilder();

    for (String userName: userList) {

      UserInfo user = source.getUser(userName);
      
      // strip the hash scheme prefix
      String password = user.getAuthenticationString();
      // Only these two prefixes are removed, tested in this order: "SHA1SHA1:abc" becomes "abc",
      // and any other value passes through as is.
      if (password.startsWith("SHA1SHA1:")) {
        password = password.substring("SHA1SHA1:".length());
      } else if (password.startsWith("aes256pk:")) {
        password = password.substring("aes256pk:".length());
      }

      rowBuilder
        .set("User", userName)
        .set("authentication_string", password)
        .set("Create_user_priv", user.hasPrivilege(Privilege.Create_user_priv)?"Y":"N")
        .set("Create_priv",      user.hasPrivilege(Privilege.Create_priv)    ?"Y":"N")
        .set("Drop_priv",        user.hasPrivilege(Privilege.Drop_priv)      ?"Y":"N")
        .set("Select_priv",      user.hasPrivilege(Privilege.Select_priv)    ?"Y":"N")
        .set("Insert_priv",      user.hasPrivilege(Privilege.Insert_priv)    ?"Y":"N")
        .set("Update_priv",      user.hasPrivilege(Privilege.Update_priv)    ?"Y":"N")
        .set("Delete_priv",      user.hasPrivilege(Privilege.Delete_priv)    ?"Y":"N")
        .set("Alter_priv",       user.hasPrivilege(Privilege.Alter_priv)    ?"Y":"N")
        .set("Show_db_priv",     user.hasPrivilege(Privilege.Show_db_priv)   ?"Y":"N")
        .set("Show_view_priv",   user.hasPrivilege(Privilege.Show_view_priv)   ?"Y":"N")
        .set("Execute_priv",     user.hasPrivilege(Privilege.Execute_priv)   ?"Y":"N")
        .set("Grant_priv",       user.hasPrivilege(Privilege.Grant_priv)    ?"Y":"N");

      // One builder serves every row; build is called once per user after all columns are set.
      rows.add(rowBuilder.build());
    }

    // The criteria given to the constructor go with the rows to the result set.
    return new ListResultSet(metadata, rows, criteria);
  }
}
