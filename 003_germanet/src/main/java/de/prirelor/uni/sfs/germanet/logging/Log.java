/*
 * JPA entity for one row of log_table, holding the changed object's id, the table cell it was
 * changed in, and its old and new string values. The modifier and the modification time are never
 * inserted by JPA, so they hold values only on instances loaded from the database.
 * getModificationType combines the cell with the old value to describe the change as a creation, a
 * deletion or a modification. Hashing and equality rest on the generated id alone.
 */
package de.prirelor.uni.sfs.germanet.logging;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Stores log data of modified objects which are persistently saved in the
 * database. Log instances represent the modified object's cell, modification
 * type (creation, deletion, or modification), as well as old and new values
 * of the object. Furthermore, an instance stores the user which initiated the
 * modification and the time when the modification occurred.
 *
 */
@Entity
@Table(name = "log_table")
@NamedQueries({
    // findByModifier selects the distinct modifier strings rather than Log rows; both time-range
    // queries include their bounds and sort by ascending time.
    @NamedQuery(name = "Log.findAll", query = "SELECT l FROM Log l"),
    @NamedQuery(name = "Log.findById", query = "SELECT l FROM Log l WHERE l.id = :id"),
    @NamedQuery(name = "Log.findByModifiedObjectId", query = "SELECT l FROM Log l WHERE l.modifiedObjectId = :modifiedObjectId"),
    @NamedQuery(name = "Log.findByOldValue", query = "SELECT l FROM Log l WHERE l.oldValue = :oldValue"),
    @NamedQuery(name = "Log.findByModifier", query = "SELECT DISTINCT l.modifier FROM Log l"),
    @NamedQuery(name = "Log.findByFromModTime", query = "SELECT l FROM Log l WHERE l.modTime >= :fromModTime ORDER BY l.modTime"),
    @NamedQuery(name = "Log.findByFromToModTime", query = "SELECT l FROM Log l WHERE l.modTime >= :fromModTime AND l.modTime <= :toModTime ORDER BY l.modTime") 
})
public class Log implements Serializable {

    private static final long serialVersionUID = 1L;

    // unique ID for the log instance
    @Id
    @Basic(optional = false)
    @TableGenerator(name = "id_gen_log", table = "id_generation_table", pkColumnName = "generated_key", valueColumnName = "generated_value", pkColumnValue = "log_id", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "id_gen_log")
    @Column(name = "id", nullable = false)
    private Integer id;
    
    // ID value of the modified instance
    @Basic(optional = false)
    @Column(name = "modified_object_id", nullable = false)
    private int modifiedObjectId;

    // string representation of the old object or its attribute
    @Column(name = "old_value", length = Integer.MAX_VALUE)
    private String oldValue;

    // string representation of the new object or its attribute
    @Column(name = "new_value", length = Integer.MAX_VALUE)
    private String newValue;

    // A required foreign key to log_cell_table.id; this side owns the column that LogCell's
    // loggerCollection maps by.
    @JoinColumn(name = "modified_cell", referencedColumnName = "id", nullable = false)
    @ManyToOne(optional = false)
    private LogCell modifiedCell;

    // insertable = false keeps JPA from writing this column on insert, and with no setter the
    // value is whatever the database holds for the row.
    @Column(name = "modifier", length = Integer.MAX_VALUE, insertable = false)
    private String modifier;

    // Also never inserted by JPA; it is mapped as a timestamp and filled when the row is loaded.
    @Column(name = "mod_time", length = Integer.MAX_VALUE, insertable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date modTime;
    
    
    
    public Log() {
    }

    public Log(Integer id) {
        this.id = id;
    }

    public Log(Integer id, Timestamp modTime, int modifiedObjectId) {
        this.id = id;

        this.modifiedObjectId = modifiedObjectId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getModifiedObjectId() {
        return modifiedObjectId;
    }

    public void setModifiedObjectId(int modifiedObjectId) {
        this.modifiedObjectId = modifiedObjectId;
    }

    public String getOldValue() {
        return oldValue;
    }

    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }

    public String getNewValue() {
        return newValue;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    public String getModifier() {
        return modifier;
    }

    public Date getModTime() {
        return modTime;
    }

    public LogCell getModifiedCell() {
        return modifiedCell;
    }

    public void setModifiedCell(LogCell modifiedCell) {
        this.modifiedCell = modifiedCell;
    }

    // Cell name "all" stands for the whole object: a stored old value means a deletion and a null
    // one a creation, e.g. table "lex_unit_table" with a null old value gives "LexUnit created".
    // Any other cell gives its name plus " modified". Throws a NullPointerException when
    // modifiedCell is unset.
    public String getModificationType() {
        if (modifiedCell.getCellName().equals("all")) {
            if (oldValue != null)
                return modifiedCell.getModifiedObjectType() + " deleted";
            else
                return modifiedCell.getModifiedObjectType() + " created";
        }
        else
            return modifiedCell.getCellName() + " modified";
    }



    // Hashes the id only, so an unsaved instance hashes to 0 and its hash changes once an id is
    // assigned.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Log)) {
            return false;
        }
        Log other = (Log) object;
        // Two logs are equal when both ids are null or the ids are equal; all other fields are
        // ignored.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "germanet.logging.Log[id=" + id + "]";
    }

}
