/*
 * JPA entity for a row of log_cell_table that names a database table and one of its columns, so
 * that Log rows can say where a change happened. Its id is not generated, so callers must set it.
 * getModifiedObjectType turns the table name into the object type name used in Log's change
 * descriptions. Hashing and equality use the id only.
 */
package de.prirelor.uni.sfs.germanet.logging;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Represents the modified table and cell (column) of a database table.
 * Log instances can refer to a LogCell instance to store which part of which
 * object was changed.
 *
 */
@Entity
@Table(name = "log_cell_table")
@NamedQueries({
    @NamedQuery(name = "LogCell.findAll", query = "SELECT l FROM LogCell l"),
    @NamedQuery(name = "LogCell.findById", query = "SELECT l FROM LogCell l WHERE l.id = :id"),
    @NamedQuery(name = "LogCell.findByTableName", query = "SELECT l FROM LogCell l WHERE l.tableName = :tableName"),
    @NamedQuery(name = "LogCell.findByCellName", query = "SELECT l FROM LogCell l WHERE l.cellName = :cellName"),
    @NamedQuery(name = "LogCell.findByTableAndCell", query = "SELECT l FROM LogCell l WHERE l.tableName = :tableName AND l.cellName = :cellName") 
})
public class LogCell implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Basic(optional = false)
    @Column(name = "id", nullable = false)
    private Integer id;

    @Basic(optional = false)
    @Column(name = "table_name", nullable = false, length = Integer.MAX_VALUE)
    private String tableName;

    @Basic(optional = false)
    @Column(name = "cell_name", nullable = false, length = Integer.MAX_VALUE)
    private String cellName;

    // Cascades every operation to its Log rows; mappedBy makes Log.modifiedCell the owner of the
    // foreign key, so changing this collection alone does not update it.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "modifiedCell")
    private Collection<Log> loggerCollection;



    public LogCell() {
    }

    public LogCell(Integer id) {
        this.id = id;
    }

    public LogCell(Integer id, String tableName, String cellName) {
        this.id = id;
        this.tableName = tableName;
        this.cellName = cellName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    // table name parts except the last one, each capitalised and joined
    public String getModifiedObjectType() {
        // For example, "lex_unit_table" splits into lex, unit and table, drops table and gives
        // "LexUnit". A name without an underscore yields "", and an empty part, as from a double
        // underscore, makes charAt(0) throw.
        String modifiedObjectName = "";

        String[] part = getTableName().split("_");
        for (int i = 0; i < part.length - 1; i++) {
            // Only the first character is upper-cased; the rest of each part is kept as it is.
            modifiedObjectName += (part[i].toUpperCase().charAt(0) + part[i].substring(1));
        }

        return modifiedObjectName;
    }

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public Collection<Log> getLoggerCollection() {
        return loggerCollection;
    }

    public void setLoggerCollection(Collection<Log> loggerCollection) {
        this.loggerCollection = loggerCollection;
    }

    // As in Log, only the id counts: two cells without ids are equal and both hash to 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof LogCell)) {
            return false;
        }
        LogCell other = (LogCell) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "germanet.logging.LogCell[id=" + id + "]";
    }

}
