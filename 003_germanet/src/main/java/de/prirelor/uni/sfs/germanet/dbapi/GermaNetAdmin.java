package de.prirelor.uni.sfs.germanet.dbapi;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import org.postgresql.core.Utils;

public class GermaNetAdmin {

    
    private Connection connection = null;
    
    /**
     * Constructor for creating the DbAdmin
     * @param userName
     * @param password
     * @param databaseUrl
     * @throws SQLException 
     */
    public GermaNetAdmin(String userName, String password, String databaseUrl) throws SQLException
    {
        if(connection == null)
            connection = DriverManager.getConnection(databaseUrl, userName, password);
    }
    
    
    /**
     * Method for returning all tables of a database
     * @return
     * @throws SQLException 
     */
    public ArrayList GetGermaNetTables() throws SQLException
    {
        Statement sql = connection.createStatement();
        
        ResultSet rs = sql.executeQuery("SELECT tablename FROM pg_tables WHERE tablename NOT LIKE 'pg\\_%' AND tablename NOT LIKE 'sql\\_%' AND schemaname = 'public'");
        
        ArrayList<String> tables = new ArrayList<String>();
        
        while (rs.next())
        {
            tables.add(rs.getString(1));
        }     
        sql.close();
        
        return tables;
    }
    
    
    /**
     * Get all groups
     * @return
     * @throws SQLException 
     */
    public ArrayList GetGroups() throws SQLException
    {
        Statement sql = connection.createStatement();
        
        ResultSet rs = sql.executeQuery("select groname from pg_group");
        
        ArrayList<String> groups = new ArrayList<String>();
        
        while (rs.next())
        {
            groups.add(rs.getString(1));
        }
        sql.close();
        
        return groups;
    }
    
    
    /**
     * Returns all permission of the specified group
     * @param groupName
     * @return
     * @throws SQLException 
     */
    public HashMap GetGroupPermissions(String groupName) throws SQLException
    {
        String query = "select relname as relation, "
                + "        privorder  "
                + "from pg_class join pg_namespace on pg_namespace.oid = pg_class.relnamespace, "
                + "      pg_group, "
                + "      (values('SELECT', 1),"
                + "('INSERT', 2),"
                + "('UPDATE', 3),"
                + "('DELETE', 4)) privs(priv, privorder) "
                + " where relkind in ('r') "
                + "       and has_table_privilege(pg_group.grosysid, pg_class.oid, priv) "
                + "       and not (nspname ~ '^pg_' or nspname = 'information_schema') "
                + "       and groname = ? "
                + " order by 2, 1, privorder;" ;
        
        PreparedStatement sql = connection.prepareStatement(query);
        sql.setString(1, groupName);
        ResultSet rs = sql.executeQuery();
        
        HashMap permissions = new HashMap();
        
        while(rs.next())
        {
            String key = rs.getString(1);
            
            if(!permissions.containsKey(key))
            {
                permissions.put(key, new Object[]{key, false,false,false,false});
            }
            
            ((Object[])permissions.get(key))[rs.getInt(2)] = true;
        }
        sql.close();
        
        return permissions;
    }
    
    
    /**
     * Sets all privileges for a group on the specified tables
     * @param groupName - name of the group
     * @param permissions - Object matrix with row structure (tableName, sel, ins, upd, del)
     * @throws SQLException 
     */
    public void SetGroupPermissions(String groupName, Object[][] permissions) throws SQLException
    {
        ArrayList<String> queries = new ArrayList<String>();
        
        // Set permissions
        for(Object[] table : permissions)
        {
            queries.add(String.format("REVOKE ALL PRIVILEGES ON %s FROM %s;", QuoteIdentifier((String)table[0]), QuoteIdentifier(groupName)) );  
            
            String privs = GetPrivileges(table);
            if(!privs.isEmpty())
            {
                queries.add(String.format("GRANT %s ON %s TO %s;", privs, QuoteIdentifier((String)table[0]), QuoteIdentifier(groupName)) );
            }
        }
        
        ExecuteUpdate(queries.toArray(new String[queries.size()]));
    }
     
    
    
    /**
     * Returns a list of users belonging to the group
     * @param groupName
     * @return
     * @throws SQLException 
     */
    public ArrayList GetUsersByGroup(String groupName) throws SQLException
    {
        PreparedStatement sql = connection.prepareStatement("SELECT usename from pg_group,pg_user where usesysid = any(grolist) and groname=?");
        sql.setString(1, groupName);
        
        ResultSet rs = sql.executeQuery();
        
        ArrayList<String> users = new ArrayList<String>();
        
        while (rs.next())
        {
            users.add(rs.getString(1));
        }
        sql.close();
        
        return users;
    }
    
    
    /**
     * Give create role rights to the specified users
     * @param users
     * @throws SQLException 
     */
    public void grantUsersCreateRole(String[] users) throws SQLException 
    {  
        String[] queries = new String[users.length];
        
        for (int i = 0; i < users.length; i++)
        {     
            queries[i] = String.format("ALTER ROLE %s CREATEROLE", QuoteIdentifier(users[i]));
        }
        
        ExecuteUpdate(queries);
    }
    
        /**
     * Revoke create role rights from the specified users
     * @param users
     * @throws SQLException 
     */
    public void revokeUsersCreateRole(String[] users) throws SQLException 
    {  
        String[] queries = new String[users.length];
        
        for (int i = 0; i < users.length; i++)
        {     
            queries[i] = String.format("ALTER ROLE %s NOCREATEROLE", QuoteIdentifier(users[i]));
        }
        
        ExecuteUpdate(queries);
    }
    
    
    /**
     * Creates a user with the specified settings
     * @param userName
     * @param password
     * @throws SQLException 
     */
    public void AddUser(String userName, String password) throws SQLException
    {       
        String query = String.format("CREATE USER %s WITH PASSWORD '%s'", QuoteIdentifier(userName), EscapeLiteral(password));
        ExecuteUpdate(query);        
    }
    
    
    /**
     * Changes password for a specified user
     * @param userName
     * @param password
     * @throws SQLException 
     */
    public void ChangeUserPassword(String userName, String password) throws SQLException
    {
        String query = String.format("ALTER USER %s WITH PASSWORD '%s'", QuoteIdentifier(userName), EscapeLiteral(password));
        ExecuteUpdate(query); 
    }
    
    
    /**
     * Removes the specified user
     * @param userName
     * @throws SQLException 
     */
    public void DropUser(String userName) throws SQLException
    {
        String query = String.format("DROP USER %s", QuoteIdentifier(userName));
        ExecuteUpdate(query);
    }
    
    
    /**
     * Get all users
     * @return
     * @throws SQLException 
     */
    public ArrayList GetUsers() throws SQLException
    {
        Statement sql = connection.createStatement();
        
        ResultSet rs = sql.executeQuery("select usename from pg_catalog.pg_user");
        
        ArrayList<String> users = new ArrayList<String>();
        
        while (rs.next())
        {
            users.add(rs.getString(1));
        }
        sql.close();
        
        return users;
    }
    
    
    /**
     * Get all groups the user is part of
     * @param userName The user 
     * @return Array of groups
     * @throws SQLException 
     */
    public ArrayList GetGroupsByUser(String userName) throws SQLException
    {
        PreparedStatement sql = connection.prepareStatement("SELECT groname from pg_group,pg_user where usesysid = any(grolist) and usename=?");
        sql.setString(1, userName);
        
        ResultSet rs = sql.executeQuery();
        
        ArrayList<String> groups = new ArrayList<String>();
        
        while (rs.next())
        {
            groups.add(rs.getString(1));
        }
        sql.close();
        
        return groups;
    }
    
    
    /**
     * Adds a specified group of users to a group
     * @param group The group 
     * @param users The usernames of the users to add to group
     * @throws SQLException 
     */
    public void AddUsersToGroup(String group, String[] users) throws SQLException
    {       
        
        String[] queries = new String[users.length];
        
        for (int i = 0; i < users.length; i++)
        {     
            queries[i] = String.format("ALTER GROUP %s ADD USER %s", QuoteIdentifier(group), QuoteIdentifier(users[i]));
            System.out.println(queries[i]);
        }
        
        ExecuteUpdate(queries);
    }
    
        /**
     * Removes a specified group of users from a group
     * @param group The group 
     * @param users The usernames of the users to remove from group
     * @throws SQLException 
     */
    public void RemoveUsersFromGroup(String group, String[] users) throws SQLException
    {       
        
        String[] queries = new String[users.length];
        
        for (int i = 0; i < users.length; i++)
        {     
            queries[i] = String.format("ALTER GROUP %s DROP USER %s", QuoteIdentifier(group), QuoteIdentifier(users[i]));
            System.out.println(queries[i]);
        }
        
        ExecuteUpdate(queries);
    }
    
    
    /**
     * Add a new group with the name specified by groupName
     * @param groupName
     * @throws SQLException 
     */
    public void AddGroup(String groupName) throws SQLException
    {        
        String query = String.format("CREATE GROUP %s", QuoteIdentifier(groupName));
        ExecuteUpdate(query);
    }
    
    
    /**
     * Common method for executing the update requests given by queries
     * @param queries
     * @throws SQLException 
     */
    public void ExecuteUpdate(String ...queries) throws SQLException
    {
        try (Statement sql = connection.createStatement())
        {
            for (String query : queries) 
            {
                sql.executeUpdate(query);
            }
        }
    }
    
    
    /**
     * Common method for executing a query request given by query
     * @param query
     * @return
     * @throws SQLException 
     */
    public ResultSet ExecuteQuery(String query) throws SQLException
    {
        Statement sql = connection.createStatement();
            
        ResultSet rs = sql.executeQuery(query);
        
        return rs;
    }
    
    
    /**
     * Helper method for generting list of privileges based on row object[]
     * @param table
     * @return 
     */
    private static String GetPrivileges(Object[] table)
    {
        String sep = ",";
        String[] privs = new String[]{"SELECT", "INSERT", "UPDATE", "DELETE"};
        
        StringBuilder out = new StringBuilder();
        boolean first = true;
        for(int i = 1; i < 5; ++i)
        {
            if((Boolean)table[i])
            {
                if (!first)
                    out.append(sep);
                else 
                    first = false;
                
                out.append(privs[i-1]);
            }
        }
        
        return out.toString();
    }
    
    
    /**
     * Doubles single quotes so the value can be embedded in a SQL string literal
     * @param value
     * @return 
     */
    private static String EscapeLiteral(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }
    
    
    /**
     * Double-quotes a role or table name for DDL, doubling embedded double quotes; quoted names keep their case
     * @param name
     * @return 
     * @throws SQLException 
     */
    private static String QuoteIdentifier(String name) throws SQLException
    {
        return Utils.escapeIdentifier(null, name).toString();
    }
    
    
    
}
