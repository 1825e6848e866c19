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
 * Entity for the relation between a lex unit and its English WordNet word in an ILI record.
 */
@Entity
@Table(name = "ewn_rel_table")
@NamedQueries(
    {
        @NamedQuery(name = "EuroWordNetRel.findAll", query = "SELECT t FROM EuroWordNetRel t")
        , @NamedQuery(name = "EuroWordNetRel.findByName", query = "SELECT t FROM EuroWordNetRel t WHERE t.name = :name")
    })
public class EuroWordNetRel implements Serializable {

  private static final long serialVersionUID = 1L;
  // Preset rows of a vocabulary, never created by the code, so no generator.
  @Id
  @Basic(optional = false)
  @Column(name = "id", nullable = false)
  private Integer id;
  @Basic(optional = false)
  @Column(name = "name", nullable = false, length = Integer.MAX_VALUE)
  private String name;

  public EuroWordNetRel() {
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  @Override
  public int hashCode() {
    return id != null ? id.hashCode() : 0;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof EuroWordNetRel)) {
      return false;
    }
    EuroWordNetRel other = (EuroWordNetRel) object;
    return id == null ? other.id == null : id.equals(other.id);
  }

  @Override
  public String toString() {
    return name;
  }
}
