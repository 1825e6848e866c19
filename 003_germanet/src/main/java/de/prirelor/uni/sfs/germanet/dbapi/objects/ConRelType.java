package de.prirelor.uni.sfs.germanet.dbapi.objects;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Entity for a type of conceptual relation between synsets; id 0 is hypernymy.
 */
@Entity
@Table(name = "con_rel_type_table")
@NamedQueries(
    {
        // findByInv finds the type whose inverse has the given name.
        @NamedQuery(name = "ConRelType.findAll", query = "SELECT t FROM ConRelType t")
        , @NamedQuery(name = "ConRelType.findByName", query = "SELECT t FROM ConRelType t WHERE t.name = :name")
        , @NamedQuery(name = "ConRelType.findByInv", query = "SELECT t FROM ConRelType t WHERE t.inverse = :inv")
    })
public class ConRelType implements Serializable {

  private static final long serialVersionUID = 1L;
  // Preset rows with fixed ids, which ConnectionAPI counts by.
  @Id
  @Basic(optional = false)
  @Column(name = "id", nullable = false)
  private Integer id;
  @Basic(optional = false)
  @Column(name = "name", nullable = false, length = Integer.MAX_VALUE)
  private String name;
  // 'one' (no back relation), 'both' or 'revert'.
  @Column(name = "direction", length = Integer.MAX_VALUE)
  private String direction;
  // Name of the relation read from the target side; null if it has none.
  @Column(name = "inverse", length = Integer.MAX_VALUE)
  private String inverse;

  public ConRelType() {
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getDirection() {
    return direction;
  }

  public String getInverse() {
    return inverse;
  }

  @Override
  public int hashCode() {
    return id != null ? id.hashCode() : 0;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof ConRelType)) {
      return false;
    }
    ConRelType other = (ConRelType) object;
    return id == null ? other.id == null : id.equals(other.id);
  }

  @Override
  public String toString() {
    return name;
  }
}
