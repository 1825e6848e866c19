/*
 * Maps one row of compound_property_table, a fixed list of property strings, to an object whose
 * identity is its id alone. The two named queries load all rows, or the rows whose property text
 * equals the :property parameter exactly.
 */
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
 * Entity for a property of a compound or of one of its parts.
 */
@Entity
@Table(name = "compound_property_table")
@NamedQueries(
    {
        @NamedQuery(name = "CompoundProperty.findAll", query = "SELECT t FROM CompoundProperty t")
        , @NamedQuery(name = "CompoundProperty.findByProperty", query = "SELECT t FROM CompoundProperty t WHERE t.property = :property")
    })
public class CompoundProperty implements Serializable {

  private static final long serialVersionUID = 1L;
  // Preset rows of a vocabulary, never created by the code, so no generator.
  @Id
  @Basic(optional = false)
  @Column(name = "id", nullable = false)
  private Integer id;
  @Basic(optional = false)
  @Column(name = "property", nullable = false, length = Integer.MAX_VALUE)
  private String property;

  public CompoundProperty() {
  }

  // Unboxes id, so an instance built with the no-arg constructor, whose id is still null, throws
  // NullPointerException here.
  public int getId() {
    return id;
  }

  public String getProperty() {
    return property;
  }

  @Override
  public int hashCode() {
    return id != null ? id.hashCode() : 0;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof CompoundProperty)) {
      return false;
    }
    CompoundProperty other = (CompoundProperty) object;
    // Compares ids only, so two rows with the same property text but different ids are unequal,
    // and two instances that both have a null id are equal.
    return id == null ? other.id == null : id.equals(other.id);
  }

  @Override
  public String toString() {
    return property;
  }
}
