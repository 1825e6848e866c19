/*
 * PostgreSQL statement templates for listing tables, users and groups, for managing users, group
 * membership, role rights and table privileges, and for creating or dropping prefixed copies of
 * tables. Templates with %s placeholders are filled with String.format, which inserts the
 * arguments verbatim in the order given.
 */
package de.prirelor.uni.sfs.germanet.dbapi.util;

public class GernAdminQueries {

    /**
     * In LIKE the backslash makes the underscore literal, so only names beginning with "pg_" or
     * "sql_" are excluded.
     */
    public static final String GET_GERMANET_TABLES =
            "SELECT tablename FROM pg_tables "
            + "WHERE tablename NOT LIKE 'pg\\_%' "
            + "AND tablename NOT LIKE 'sql\\_%' "
            + "AND schemaname = 'public'";

    public static final String GET_GROUPS = "select groname from pg_group";

    /**
     * Each ordinary table (relkind 'r') outside pg_ and information_schema schemas is paired with
     * the four privilege names, and only pairs the named group holds are kept; "order by 2, 1"
     * sorts by privilege rank, then by table name.
     */
    public static final String GET_GROUP_PERMISSIONS =
        "select relname as relation,         privorder  from pg_class join pg_namespace on pg_namespace.oid = pg_class.relnamespace,       pg_group,       (values('SELECT', 1),('INSERT', 2),('UPDATE', 3),('DELETE', 4)) privs(priv, privorder)  where relkind in ('r')        and has_table_privilege(pg_group.grosysid, pg_class.oid, priv)        and not (nspname ~ '^pg_' or nspname = 'information_schema')        and groname = '%s'  order by 2, 1, privorder;";

    public static final String REVOKE_ALL_PRIVILEGES = "REVOKE ALL PRIVILEGES ON %s FROM %s;";
    
    public static final String GRANT = "GRANT %s ON %s TO %s;";

    public static final String GET_USERS_BY_GROUP =
            "SELECT usename from pg_group,pg_user where usesysid = any(grolist) and groname='%s'";

    public static final String GRANT_USERS_CREATE_ROLE =
            "ALTER ROLE %s CREATEROLE";

    public static final String REVOKE_USERS_CREATE_ROLE =
            "ALTER ROLE %s NOCREATEROLE";

    public static final String ADD_USER =
            "CREATE USER %s WITH PASSWORD '%s'";

    public static final String CHANGE_USER_PASSWORD =
            "ALTER USER %s WITH PASSWORD '%s'";

    public static final String DROP_USER =
            "DROP USER %s";

    public static final String GET_USERS =
            "select usename from pg_catalog.pg_user";

    public static final String GET_GROUPS_BY_USER =
        "SELECT groname from pg_group,pg_user where usesysid = any(grolist) and usename='%s'";


    public static final String ADD_USERS_TO_GROUP =
           "ALTER GROUP %s ADD USER %s";

    public static final String REMOVE_USERS_FROM_GROUP =
           "ALTER GROUP %s DROP USER %s";

    public static final String ADD_GROUP =
           "CREATE GROUP %s";

    /**
     * %1$s is a name prefix and %2$s the source table, so prefix "exp_" and table "synset" give
     * public.exp_synset with the columns, defaults, constraints and indexes of public.synset.
     */
    public static final String CREATE_EXPORT_TABLE =
            "create table \"public\".%1$s%2$s (like \"public\".%2$s including defaults including constraints including indexes);";

    /**
     * Takes the prefix and then the table name, the same order CREATE_EXPORT_TABLE uses.
     */
    public static final String DROP_EXPORT_TABLES =
            "drop table \"public\".%s%s; ";
}
